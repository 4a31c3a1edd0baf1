/*
 * Checks three native media helpers on small inputs: FFMediaInfo reading a clip fixture and giving
 * null for bad paths, SoundEffect applying gain with clipping, and VoiceDetection telling a tone
 * from silence.
 */
package com.taldelor.live.publisher.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaHelpersTest {

    @Test
    public void mediaInfoReadFromClip() {
        MediaInfo info = FFMediaInfo.getMediaInfo(getClass().getResource("/com/taldelor/live/publisher/clip1.mp4").getPath());
        assertEquals(1200, info.getDuration());
        assertEquals(64, info.getWidth());
        assertEquals(48, info.getHeight());
        assertNull(FFMediaInfo.getMediaInfo("/no/such/clip.mp4"));
        // A nonexistent path and an empty one both give null rather than throwing.
        assertNull(FFMediaInfo.getMediaInfo(""));
    }

    @Test
    public void soundEffectGainAppliedToSamples() {
        SoundEffect effect = new SoundEffect();
        assertTrue(effect.init(8000, 1));
        effect.setParameter(1, 200); // volume, in percent
        short[] samples = {100, -300, 20000, -20000, 7};
        // Only the first 4 samples are processed, so the fifth, 7, stays as it was.
        assertTrue(effect.process(samples, 4));
        // The gain doubles each sample: 100 becomes 200 and -300 becomes -600. 20000 would become
        // 40000 and -20000 would become -40000, both beyond a short, so they clip to 32767 and
        // -32768.
        assertArrayEquals(new short[] {200, -600, Short.MAX_VALUE, Short.MIN_VALUE, 7}, samples);
        effect.release();
    }

    @Test
    public void voiceDetectionTellsLoudFromSilence() {
        VoiceDetection vad = new VoiceDetection();
        assertTrue(vad.init(8000, 1));
        short[] loud = new short[800];
        for (int i = 0; i < loud.length; i++) {
            // A 440 Hz sine at amplitude 8000, sampled at 8000 per second: the 800 samples span
            // 0.1 s, or 44 cycles.
            loud[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000));
        }
        assertTrue(vad.detect(loud, loud.length));
        assertEquals(1, vad.getSpeech());
        // detect returns true for the silent buffer too; getSpeech then reports 0 for this latest
        // buffer.
        assertTrue(vad.detect(new short[800], 800));
        assertEquals(0, vad.getSpeech());
        vad.release();
    }
}
