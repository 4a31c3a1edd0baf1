/*
 * Stand-in for WebRTC's StatsObserver (org.webrtc), compiled with the SDK: the callback the stand-in
 * PeerConnection makes.
 */
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
