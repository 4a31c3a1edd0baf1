/*
 * Stand-in for the maker's audio hooks in WebRTC's voiceengine.WebRtcAudioManager (org.webrtc), compiled
 * with the SDK: only the members the SDK calls. No audio device: it calls no hook.
 */
package org.webrtc.voiceengine;

import java.nio.ByteBuffer;

public class WebRtcAudioManager {
    // Hands the peer's decoded PCM on, in place of the speaker.
    public interface AudioTrackInterface {
        void onPCM(ByteBuffer byteBuffer, int bufferSize);
    }

    // Gives the local PCM to send, in place of the microphone.
    public interface RecorderInterface {
        int getPCM(ByteBuffer byteBuffer, int bufferSize);
    }

    public static void setAudioTrackCallback(AudioTrackInterface callback) {
    }

    public static void setRecorderCallback(RecorderInterface callback) {
    }
}
