/*
 * Shows video from a weakly held GLPlayer in a TextureView that fills this layout, and scales the
 * picture with a transform matrix so that it fits, fills, stretches or sits at pixel size. The
 * texture listener records the surface size and attaches the player once a SurfaceTexture exists.
 * Window visibility and detaching from the window drive reattaching and detaching. The first
 * SurfaceTexture is kept and not released on destroy, so it can be handed back to the view when
 * the window is visible again.
 */
package com.taldelor.live.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.RelativeLayout;

import com.taldelor.live.core.utils.TaldelorLog;

import java.lang.ref.WeakReference;

public class GLPlayerSurfaceView extends RelativeLayout {
    private static final String TAG = "GLPlayerSurfaceView";

    public static final int SCREEN_FIT = 0;
    public static final int SCREEN_STRETCH = 1;
    public static final int SCREEN_FILL = 2;
    public static final int SCREEN_CENTER = 3;

    /**
     * One of the SCREEN_ constants, read each time the scale is recomputed; other values leave the
     * scale at 1.
     */
    private int mDisplayMode;

    private TextureView mTextureView;
    private SurfaceTextureListener mListener;

    private int mVideoWidth;
    private int mVideoHeight;

    private int mSurfaceWidth;
    private int mSurfaceHeight;

    /**
     * Held weakly so this view does not keep the player alive; get() may return null once it is
     * collected.
     */
    private WeakReference<GLPlayer> mLivePlayer = null;
    /**
     * Set when the window turns visible with no texture to attach; cleared by every completed
     * attachSurface.
     */
    private boolean mRequestNewAttach;
    private SurfaceTexture mSavedSurfaceTexture;
    /**
     * Once the view has destroyed its texture, the saved one can be given back on the next visible
     * change.
     */
    private boolean mLastTextureDestroyed;

    public GLPlayerSurfaceView(Context context) {
        super(context);

        mListener = new SurfaceTextureListener();

        commonInit();
    }

    public GLPlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mListener = new SurfaceTextureListener();

        commonInit();
    }

    public GLPlayerSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mListener = new SurfaceTextureListener();

        commonInit();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GLPlayerSurfaceView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        mListener = new SurfaceTextureListener();

        commonInit();
    }

    /**
     * Runs after mListener is created, so the TextureView is given a non-null listener; the early
     * setDisplayMode call returns without scaling because every size is still zero.
     */
    private void commonInit() {
        setDisplayMode(SCREEN_FILL);

        mTextureView = new TextureView(getContext());
        mTextureView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        mTextureView.setSurfaceTextureListener(mListener);
        addView(mTextureView);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Three cases: the view already has a texture, the saved one can be reinstalled, or
        // attaching must wait for a later callback.
        if (visibility == VISIBLE) {
            if (mTextureView.isAvailable()) {
                mSavedSurfaceTexture = mTextureView.getSurfaceTexture();
                attachSurface();
            } else if (mSavedSurfaceTexture != null && mLastTextureDestroyed) {
                // Hand the saved SurfaceTexture back to the view instead of waiting for a new one;
                // no availability callback follows, so the player is attached to it here.
                mTextureView.setSurfaceTexture(mSavedSurfaceTexture);
                attachSurface();
            } else {
                mRequestNewAttach = true;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        detachSurface();
    }

    public void setDisplayMode(final int mode) {
        TaldelorLog.d(TAG, "setDisplayMode " + mode);

        mDisplayMode = mode;
        updateTextureViewSize();
    }

    public int getDisplayMode() {
        return mDisplayMode;
    }

    /**
     * Acts only when the player differs from the current one, detaching the old player before the
     * new one gets the surface; null only clears the reference.
     */
    protected void setLivePlayer(GLPlayer livePlayer) {
        if (mLivePlayer == null || mLivePlayer.get() != livePlayer) {
            detachSurface();

            if (livePlayer != null) {
                mLivePlayer = new WeakReference<GLPlayer>(livePlayer);
                attachSurface();
            } else {
                mLivePlayer = null;
            }
        }
    }

    protected void setVideoSize(int videoWidth, int videoHeight) {
        TaldelorLog.d(TAG, "setVideoSize " + videoWidth + " " + videoHeight);

        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        updateTextureViewSize();
    }

    private void updateTextureViewSize(int surfaceWidth, int surfaceHeight) {
        mSurfaceWidth = surfaceWidth;
        mSurfaceHeight = surfaceHeight;

        updateTextureViewSize();
    }

    private void updateTextureViewSize() {
        // Until both the surface and the video sizes are known, the transform is left unchanged.
        if (mSurfaceWidth == 0 || mSurfaceHeight == 0
                || mVideoWidth == 0 || mVideoHeight == 0) {
            return;
        }

        float sx = 1.0f;
        float sy = 1.0f;
        // Ratio of surface aspect to video aspect; e.g. a 1080x1920 surface and 1920x1080 video
        // give 1166400/3686400 = 0.316.
        float vr = (float) (mSurfaceWidth * mVideoHeight) / (mSurfaceHeight * mVideoWidth);

        switch (mDisplayMode) {
            case SCREEN_FILL:
                // With vr 0.316, sx = 3.16, so the width grows until the video covers the whole
                // height and the sides are cropped.
                if (vr > 1.0f) {
                    sy = vr;
                } else if (vr < 1.0f) {
                    sx = 1.0f / vr;
                }
                break;

            case SCREEN_FIT:
                // With vr 0.316, sy = 0.316, so the height shrinks to 607 of 1920 pixels and the
                // whole frame stays visible.
                if (vr > 1.0f) {
                    sx = 1.0f / vr;
                } else if (vr < 1.0f) {
                    sy = vr;
                }
                break;

            case SCREEN_STRETCH:
                sx = sy = 1.0f;
                break;

            case SCREEN_CENTER:
                // Shows the video at its own pixel size; a 640x360 video on a 1280x720 surface
                // gives 0.5 for both scales.
                sx = mVideoWidth * 1.0f / mSurfaceWidth;
                sy = mVideoHeight * 1.0f / mSurfaceHeight;
                break;

            default:
                break;
        }

        TaldelorLog.d(TAG, "updateTextureViewSize: scaleX "
                + sx + " scaleY " + sy);

        Matrix tm = new Matrix();
        // Scaling about the surface centre keeps the picture centred whatever the mode.
        tm.setScale(sx, sy, mSurfaceWidth / 2, mSurfaceHeight / 2);
        mTextureView.setTransform(tm);
    }

    private class SurfaceTextureListener implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            TaldelorLog.d(TAG, "onSurfaceTextureAvailable " + width + " " + height);

            updateTextureViewSize(width, height);

            // Only the first texture is kept, so a later available texture does not replace the
            // one handed back on visibility.
            if (mSavedSurfaceTexture == null) {
                mSavedSurfaceTexture = surface;
            }

            attachSurface();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            TaldelorLog.d(TAG, "onSurfaceTextureSizeChanged " + width + " " + height);

            updateTextureViewSize(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            TaldelorLog.d(TAG, "onSurfaceTextureDestroyed");

            mLastTextureDestroyed = true;

            // Returning false keeps the SurfaceTexture alive while it is saved for reuse.
            return mSavedSurfaceTexture == null;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    private void detachSurface() {
        if (mLivePlayer != null) {
            // The player may already have been collected, so the referent is checked before
            // detaching.
            GLPlayer livePlayer = mLivePlayer.get();

            if (mLivePlayer != null && livePlayer != null) {
                livePlayer.detachSurface();
            }
        }
    }

    private void attachSurface() {
        // Without both a player and a texture this does nothing; the next available texture or
        // setLivePlayer call tries again.
        if (mLivePlayer == null || mSavedSurfaceTexture == null) {
            return;
        }

        GLPlayer livePlayer = mLivePlayer.get();

        if (livePlayer != null) {
            // A new Surface wraps the saved texture on every attach.
            livePlayer.attachSurface(new Surface(mSavedSurfaceTexture));
        }

        mRequestNewAttach = false;
    }
}
