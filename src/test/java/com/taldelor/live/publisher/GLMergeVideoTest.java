package com.taldelor.live.publisher;

import static com.taldelor.live.LiveTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.taldelor.live.LiveTestSupport.Result;
import com.taldelor.live.publisher.sdk.FFMediaInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GLMergeVideoTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Code 200 with [path, thumbnail, duration] on complete, -1 on error. */
    private final Result<Object[]> result = new Result<>();

    private GLMergeVideo merge(String... inputs) {
        GLMergeVideo merge = new GLMergeVideo();
        merge.setMergeVideoCallback(new OnVideoMergeInterface() {
            public void onVideoMergeComplete(String path, String bg, long duration) {
                result.set(200, new Object[] {path, bg, duration});
            }

            public void onVideoMergeError() {
                result.set(-1, null);
            }
        });
        merge.setMergeVideoUrl(Arrays.asList(inputs), new File(dir.getRoot(), "merged.mp4").getPath());
        merge.mergeVideo();
        await(result);
        return merge;
    }

    private static String clip(String name) {
        return GLMergeVideoTest.class.getResource(name).getPath();
    }

    @Test
    public void mergeConcatenatesClipsAndWritesThumbnail() {
        String first = clip("clip1.mp4"), second = clip("clip2.mp4");
        long sum = FFMediaInfo.getMediaInfo(first).getDuration() + FFMediaInfo.getMediaInfo(second).getDuration();
        GLMergeVideo merge = merge(first, second);

        assertEquals(200, result.code);
        assertEquals(new File(dir.getRoot(), "merged.mp4").getPath(), result.data[0]);
        assertEquals(2400L, sum);
        assertEquals(sum, result.data[2]);
        assertEquals(sum, merge.getDuration());
        assertEquals(new File(dir.getRoot(), "merged.jpg").getPath(), result.data[1]);
        Bitmap thumbnail = BitmapFactory.decodeFile((String) result.data[1]);
        assertEquals(64, thumbnail.getWidth());
        assertEquals(48, thumbnail.getHeight());
    }

    @Test
    public void missingInputReportsMergeError() {
        merge(clip("clip1.mp4"), new File(dir.getRoot(), "missing.mp4").getPath());
        assertEquals(-1, result.code);
    }
}
