/*
 * Stand-in for the maker's audio hooks in WebRTC's voiceengine.WebRtcAudioManager (org.webrtc), compiled
 * with the SDK: only the members the SDK calls. No audio device: it keeps the callbacks it is given.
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

    private static AudioTrackInterface audioTrackCallback;
    private static RecorderInterface recorderCallback;

    public static synchronized void setAudioTrackCallback(AudioTrackInterface callback) {
        audioTrackCallback = callback;
    }

    public static synchronized void setRecorderCallback(RecorderInterface callback) {
        recorderCallback = callback;
    }
}
