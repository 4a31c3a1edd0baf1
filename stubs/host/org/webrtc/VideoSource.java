/*
 * Stand-in for WebRTC's VideoSource (org.webrtc), compiled with the SDK: only the members the SDK calls.
 * No media engine: the frames handed to its capturer observer end here.
 */
package org.webrtc;

public class VideoSource extends MediaSource {
    private final VideoCapturer.CapturerObserver capturerObserver = new VideoCapturer.CapturerObserver() {
        @Override
        public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp) {
        }

        @Override
        public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix,
                int rotation, long timestamp) {
        }
    };

    public VideoCapturer.CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
