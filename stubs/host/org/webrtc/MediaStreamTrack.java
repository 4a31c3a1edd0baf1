/*
 * Stand-in for WebRTC's MediaStreamTrack (org.webrtc), compiled with the SDK: a track's id; no media.
 */
package org.webrtc;

public class MediaStreamTrack {
    final String id;

    MediaStreamTrack(String id) {
        this.id = id;
    }
}
