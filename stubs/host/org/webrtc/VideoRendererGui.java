/*
 * Stand-in for WebRTC's VideoRendererGui (org.webrtc) with the maker's picture hook (OnPictureCallback,
 * setOnFrameCallback), compiled with the SDK: only the members the SDK calls. It draws nothing: it only
 * gives an EGL context once it has a view.
 */
package org.webrtc;

import android.opengl.GLSurfaceView;

public class VideoRendererGui {
    public interface OnPictureCallback {
        void OnPictureDecoded(VideoRenderer.I420Frame frame);
    }

    private static EglBase.Context eglContext;

    /**
     * Never runs the callback, while WebRTC's runs it once EGL is ready.
     */
    public static synchronized void setView(GLSurfaceView view, Runnable eglContextReadyCallback) {
        eglContext = new EglBase.Context();
    }

    public static synchronized EglBase.Context getEglBaseContext() {
        return eglContext;
    }

    public static VideoRenderer.Callbacks create(int x, int y, int width, int height,
            RendererCommon.ScalingType scalingType, boolean mirror) {
        return frame -> {
        };
    }

    public static void update(VideoRenderer.Callbacks renderer, int x, int y, int width, int height,
            RendererCommon.ScalingType scalingType, boolean mirror) {
    }

    public static synchronized void dispose() {
        eglContext = null;
    }

    public static void setOnFrameCallback(OnPictureCallback callback) {
    }
}
