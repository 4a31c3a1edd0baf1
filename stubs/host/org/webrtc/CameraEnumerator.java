/*
 * Stand-in for WebRTC's CameraEnumerator (org.webrtc), compiled with the SDK: only the members the SDK calls.
 */
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
