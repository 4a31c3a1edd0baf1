/*
 * Stand-in for WebRTC's Camera1Enumerator (org.webrtc, in the two-flag form the SDK calls), compiled with
 * the SDK: it lists the device's cameras through android.hardware.Camera and returns a capturer that
 * does nothing (no camera is opened).
 */
package org.webrtc;

import android.hardware.Camera;

public class Camera1Enumerator implements CameraEnumerator {
    // The capturer it returns does nothing, so how it would capture is not kept.
    public Camera1Enumerator(boolean captureToByteBuffer, boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        // Names are "Camera <index>" only, which isFrontFacing parses back. WebRTC's names also
        // carry facing and orientation.
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = "Camera " + i;
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(deviceName.substring("Camera ".length())), info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            @Override
            public void switchCamera(CameraSwitchHandler switchEventsHandler) {
            }

            @Override
            public void startCapture(int width, int height, int framerate) {
            }

            @Override
            public void stopCapture() {
            }

            @Override
            public void dispose() {
            }
        };
    }
}
