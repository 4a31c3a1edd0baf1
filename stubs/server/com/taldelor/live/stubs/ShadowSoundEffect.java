// Stand-in for the native methods of com.taldelor.live.publisher.sdk.SoundEffect (in the maker's
// TaldelorLivePublisher library): a Robolectric shadow whose only effect is a volume gain.
package com.taldelor.live.stubs;

import com.taldelor.live.publisher.sdk.SoundEffect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoundEffect.class)
public class ShadowSoundEffect {

    // Parameter type 1 is the volume: its value is the gain in percent (100 leaves samples as they are).
    private static final int TYPE_VOLUME = 1;

    private boolean initialized;
    private int volume = 100;

    @Implementation
    protected boolean soundEffectInit(int sampleRateInHz, int channelCount) {
        initialized = sampleRateInHz > 0 && channelCount > 0;
        return initialized;
    }

    @Implementation
    protected void setParm(int type, int value) {
        if (type == TYPE_VOLUME) {
            volume = value;
        }
    }

    @Implementation
    protected boolean soundEffectProcess(short[] audioSamples, int audioSamplesCount) {
        if (!initialized) {
            return false;
        }
        for (int i = 0; i < audioSamplesCount; i++) {
            int sample = audioSamples[i] * volume / 100;
            audioSamples[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
        }
        return true;
    }

    @Implementation
    protected void soundEffectRelease() {
        initialized = false;
        volume = 100;
    }
}
