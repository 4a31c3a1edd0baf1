/*
 * Stand-in for WebRTC's VideoTrack (org.webrtc), compiled with the SDK: no media engine; it only keeps
 * the renderers it is given.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoRenderer> renderers = new ArrayList<VideoRenderer>();

    VideoTrack(String id) {
        super(id);
    }

    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }
}
