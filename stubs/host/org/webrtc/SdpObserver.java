/*
 * Stand-in for WebRTC's SdpObserver (org.webrtc), compiled with the SDK: the callbacks the stand-in
 * PeerConnection makes.
 */
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
