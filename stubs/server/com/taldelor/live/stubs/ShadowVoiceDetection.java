// Stand-in for the native methods of com.taldelor.live.publisher.sdk.VoiceDetection (in the maker's
// TaldelorLivePublisher library): a Robolectric shadow that detects voice by the samples' RMS energy.
package com.taldelor.live.stubs;

import com.taldelor.live.publisher.sdk.VoiceDetection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VoiceDetection.class)
public class ShadowVoiceDetection {

    // RMS level (of 32767) above which a buffer counts as speech, about -36 dBFS.
    private static final double SPEECH_RMS = 500;

    private boolean initialized;
    private boolean speech;

    @Implementation
    protected boolean vadInit(int frequency, int channelCount) {
        initialized = frequency > 0 && channelCount > 0;
        return initialized;
    }

    @Implementation
    protected boolean detectVoiceActiviy(short[] audioSamples, int audioSamplesCount) {
        if (!initialized || audioSamplesCount <= 0) {
            return false;
        }
        double sum = 0;
        for (int i = 0; i < audioSamplesCount; i++) {
            sum += (double) audioSamples[i] * audioSamples[i];
        }
        speech = Math.sqrt(sum / audioSamplesCount) > SPEECH_RMS;
        return true;
    }

    @Implementation
    protected int isSpeech() {
        return speech ? 1 : 0;
    }

    @Implementation
    protected void vadRelease() {
        initialized = false;
        speech = false;
    }
}
