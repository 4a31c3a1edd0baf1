/*
 * Stand-in for WebRTC's VideoCapturer (org.webrtc), compiled with the SDK: only the members the SDK calls.
 */
package org.webrtc;

public interface VideoCapturer {
    interface CapturerObserver {
        void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp);

        void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix,
                int rotation, long timestamp);
    }

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
