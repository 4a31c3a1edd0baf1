/*
 * Stand-in for WebRTC's AudioTrack (org.webrtc), compiled with the SDK: no media engine.
 */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }
}
