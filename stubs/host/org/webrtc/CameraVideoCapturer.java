/*
 * Stand-in for WebRTC's CameraVideoCapturer (org.webrtc), compiled with the SDK: only the members the
 * SDK calls (it passes no handlers, so the handler types have none of their callbacks here).
 */
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
    }

    interface CameraSwitchHandler {
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
