/*
 * Stand-in for WebRTC's MediaSource (org.webrtc), compiled with the SDK: no media engine.
 */
package org.webrtc;

public class MediaSource {
    /**
     * Frees nothing here, while WebRTC's dispose releases the native source.
     */
    public void dispose() {
    }
}
