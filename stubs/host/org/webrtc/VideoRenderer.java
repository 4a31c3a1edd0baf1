/*
 * Stand-in for WebRTC's VideoRenderer (org.webrtc), compiled with the SDK: only the members the SDK calls.
 */
package org.webrtc;

import java.nio.ByteBuffer;

public class VideoRenderer {
    public static class I420Frame {
        public final int width;
        public final int height;
        public final int[] yuvStrides;
        public ByteBuffer[] yuvPlanes;
        public int rotationDegree;

        public I420Frame(int width, int height, int rotationDegree, int[] yuvStrides, ByteBuffer[] yuvPlanes) {
            this.width = width;
            this.height = height;
            this.rotationDegree = rotationDegree;
            this.yuvStrides = yuvStrides;
            this.yuvPlanes = yuvPlanes;
        }
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    /**
     * Drops the callbacks, so no frame reaches renderFrame, unlike WebRTC's renderer.
     */
    public VideoRenderer(Callbacks callbacks) {
    }
}
