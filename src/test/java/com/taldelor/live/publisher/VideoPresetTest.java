/*
 * Checks that setting a size on a fixed VideoPreset leaves its 640x360 as it was while
 * VideoPresetCustom takes the new size, and that authpack's array keeps a fixed length and sha1_32
 * value.
 */
package com.taldelor.live.publisher;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VideoPresetTest {

    @Test
    public void onlyTheCustomPresetChangesSize() {
        VideoPreset fixed = VideoPreset.VideoPreset640x360;
        fixed.setVideoWidth(100);
        fixed.setVideoHeight(100);
        assertEquals(640, fixed.getVideoWidth());
        assertEquals(360, fixed.getVideoHeight());

        VideoPreset custom = VideoPreset.VideoPresetCustom;
        custom.setVideoWidth(320);
        custom.setVideoHeight(180);
        assertEquals(320, custom.getVideoWidth());
        assertEquals(180, custom.getVideoHeight());
    }

    @Test
    public void authPackIsBuiltToItsLastCheckedDigest() {
        byte[] pack = authpack.A();
        // Length and digest are checked together, so a change in size fails here, as do most edits
        // to the content.
        assertEquals(1099, pack.length);
        assertEquals(-782215722, authpack.sha1_32(pack));
    }
}
