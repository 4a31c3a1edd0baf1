// Stand-in for android.media.MediaMetadataRetriever, whose own Robolectric shadow answers only what a
// test registers with it: this shadow reads the file's duration and video size through the SDK's
// FFMediaInfo (isoparser, see ShadowFFMediaInfo) and gives a plain frame of the video's size.
package com.taldelor.live.stubs;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.taldelor.live.publisher.sdk.FFMediaInfo;
import com.taldelor.live.publisher.sdk.MediaInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaMetadataRetriever.class)
public class ShadowMp4MetadataRetriever {

    private MediaInfo info;

    @Implementation
    protected void setDataSource(String path) {
        info = FFMediaInfo.getMediaInfo(path);
        if (info == null) {
            throw new IllegalArgumentException(path + " is not a readable MP4 file");
        }
    }

    @Implementation
    protected String extractMetadata(int keyCode) {
        // Only duration is answered; Android also reports video width and height, null here.
        if (keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION) {
            return String.valueOf(info.getDuration());
        }
        return null;
    }

    @Implementation
    protected Bitmap getFrameAtTime() {
        if (info.getWidth() == 0) {
            return null;
        }
        return Bitmap.createBitmap(info.getWidth(), info.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
