/*
 * Drives GLMergeVideo end to end on real clip fixtures under Robolectric. The merge helper
 * registers a callback that writes into the shared result, points the merge at an output in a
 * temporary folder, starts it and blocks until a callback fires, so each test reads result only
 * after the merge has finished. The queued-merge test installs its own callback that holds the
 * merge thread instead. That lets several setMergeVideoUrl/mergeVideo pairs pile up, and shows
 * that each merge keeps the inputs and output given with it.
 */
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class GLMergeVideoTest {

    /**
     * A fresh folder per test, so merged.mp4 and its thumbnail never carry over between tests.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Code 200 with [path, thumbnail, duration] on complete, -1 on error. */
    private final Result<Object[]> result = new Result<>();

    private GLMergeVideo merge(String... inputs) {
        GLMergeVideo merge = new GLMergeVideo();
        merge.setMergeVideoCallback(new OnVideoMergeInterface() {
            public void onVideoMergeComplete(String path, String thumbnailPath, long duration) {
                result.set(200, new Object[] {path, thumbnailPath, duration});
            }

            public void onVideoMergeError() {
                result.set(-1, null);
            }
        });
        // The output is always merged.mp4 in the temporary folder; the first test relies on that
        // name to find the thumbnail beside it.
        merge.setMergeVideoUrl(Arrays.asList(inputs), new File(dir.getRoot(), "merged.mp4").getPath());
        merge.mergeVideo();
        await(result);
        return merge;
    }

    /**
     * Resolves the name relative to this class's package on the test classpath; a missing resource
     * makes getResource return null and this line throws.
     */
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
        // Pins the fixtures: clip1 alone is 1200 (see MediaHelpersTest), so clip2 is 2400 - 1200 =
        // 1200, and the merged duration must equal the plain sum of both.
        assertEquals(2400L, sum);
        assertEquals(sum, result.data[2]);
        assertEquals(sum, merge.getDuration());
        // The thumbnail sits beside the output with .jpg in place of .mp4, and is decoded to check
        // that it has the clips' 64x48 frame size.
        assertEquals(new File(dir.getRoot(), "merged.jpg").getPath(), result.data[1]);
        Bitmap thumbnail = BitmapFactory.decodeFile((String) result.data[1]);
        assertEquals(64, thumbnail.getWidth());
        assertEquals(48, thumbnail.getHeight());
    }

    @Test
    public void queuedMergesKeepTheirOwnPathsAndReplaceAnOlderOutput() {
        String first = clip("clip1.mp4"), second = clip("clip2.mp4");
        String a = new File(dir.getRoot(), "a.mp4").getPath(), b = new File(dir.getRoot(), "b.mp4").getPath();
        String c = new File(dir.getRoot(), "c.mp4").getPath();
        CountDownLatch hold = new CountDownLatch(1);
        // The callback appends on the merge thread while the test thread polls the size, so the
        // list has to be safe for that.
        List<Object[]> done = new CopyOnWriteArrayList<>();
        GLMergeVideo merge = new GLMergeVideo();
        merge.setMergeVideoCallback(new OnVideoMergeInterface() {
            public void onVideoMergeComplete(String path, String thumbnailPath, long duration) {
                done.add(new Object[] {path, duration});
                try {
                    hold.await(); // the first merge holds the merge thread while the rest are queued
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }

            public void onVideoMergeError() {
                done.add(new Object[] {null, -1L});
            }
        });
        merge.setMergeVideoUrl(Arrays.asList(first, second), a);
        merge.mergeVideo();
        merge.setMergeVideoUrl(Arrays.asList(first), b);
        merge.mergeVideo();
        merge.setMergeVideoUrl(Arrays.asList(second), a); // over the longer first output
        merge.mergeVideo();
        merge.setMergeVideoUrl(Arrays.asList(second), c);
        merge.mergeVideo();
        // Releasing the latch lets the first callback return, after which the three queued merges
        // run in turn.
        hold.countDown();
        await(() -> done.size() == 4);

        long one = FFMediaInfo.getMediaInfo(first).getDuration(), two = FFMediaInfo.getMediaInfo(second).getDuration();
        // Each completion must report the path and duration of its own request, in call order, not
        // those of the last setMergeVideoUrl.
        Object[][] expected = {{a, one + two}, {b, one}, {a, two}, {c, two}};
        for (int i = 0; i < 4; i++) {
            assertEquals(Arrays.asList(expected[i]), Arrays.asList(done.get(i)));
        }
        // a was rewritten from the two-clip merge to a clip2-only merge; matching the length of c,
        // made from the same input, shows that no tail of the longer file is left.
        assertEquals(new File(c).length(), new File(a).length());
    }

    @Test
    public void missingInputReportsMergeError() {
        // The second input does not exist, so the merge must end in onVideoMergeError and the
        // helper sees code -1.
        merge(clip("clip1.mp4"), new File(dir.getRoot(), "missing.mp4").getPath());
        assertEquals(-1, result.code);
    }
}
