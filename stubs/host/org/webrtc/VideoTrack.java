/*
 * Stand-in for WebRTC's VideoTrack (org.webrtc), compiled with the SDK: no media engine; it renders
 * nothing.
 */
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    VideoTrack(String id) {
        super(id);
    }

    public void addRenderer(VideoRenderer renderer) {
    }
}
