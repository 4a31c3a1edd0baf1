/*
 * Stand-in for WebRTC's VideoRendererGui (org.webrtc) with the maker's picture hook (OnPictureCallback,
 * setOnFrameCallback), compiled with the SDK: only the members the SDK calls. It draws nothing: it keeps
 * the view, the renderers' layouts and the callback it is given.
 */
package org.webrtc;

import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

public class VideoRendererGui {
    public interface OnPictureCallback {
        void OnPictureDecoded(VideoRenderer.I420Frame frame);
    }

    private static class Renderer implements VideoRenderer.Callbacks {
        int x;
        int y;
        int width;
        int height;
        RendererCommon.ScalingType scalingType;
        boolean mirror;

        void setLayout(int x, int y, int width, int height, RendererCommon.ScalingType scalingType, boolean mirror) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.scalingType = scalingType;
            this.mirror = mirror;
        }

        @Override
        public void renderFrame(VideoRenderer.I420Frame frame) {
        }
    }

    private static GLSurfaceView surface;
    private static Runnable eglContextReady;
    private static EglBase.Context eglContext;
    private static OnPictureCallback onPictureCallback;
    private static final List<Renderer> renderers = new ArrayList<Renderer>();

    public static synchronized void setView(GLSurfaceView view, Runnable eglContextReadyCallback) {
        surface = view;
        eglContextReady = eglContextReadyCallback;
        eglContext = new EglBase.Context();
    }

    public static synchronized EglBase.Context getEglBaseContext() {
        return eglContext;
    }

    public static synchronized VideoRenderer.Callbacks create(int x, int y, int width, int height,
            RendererCommon.ScalingType scalingType, boolean mirror) {
        Renderer renderer = new Renderer();
        renderer.setLayout(x, y, width, height, scalingType, mirror);
        renderers.add(renderer);
        return renderer;
    }

    public static synchronized void update(VideoRenderer.Callbacks renderer, int x, int y, int width, int height,
            RendererCommon.ScalingType scalingType, boolean mirror) {
        if (renderer instanceof Renderer) {
            ((Renderer) renderer).setLayout(x, y, width, height, scalingType, mirror);
        }
    }

    public static synchronized void dispose() {
        renderers.clear();
        surface = null;
        eglContextReady = null;
        eglContext = null;
    }

    public static synchronized void setOnFrameCallback(OnPictureCallback callback) {
        onPictureCallback = callback;
    }
}
