/*
 * Stand-in for WebRTC's MediaStreamTrack (org.webrtc), compiled with the SDK: no media.
 */
package org.webrtc;

public class MediaStreamTrack {
    MediaStreamTrack(String id) {
    }
}
