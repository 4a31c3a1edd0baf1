/*
 * Drives a native live-stream player through two Android handlers. Native calls that load, resume
 * and stop playback are posted to a private background looper thread, so they run one at a time in
 * the order requested, and each result is then posted to the main looper to reach the listener.
 * TaldelorLiveInit loads the native library and must succeed before mute and unmute do anything,
 * while the statistics getters call native code directly on the caller's thread. destroy clears
 * the listener, queues stop and release on the player thread, quits that thread and drops both
 * handlers.
 */
package com.taldelor.live.player.nativelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.player.nativelib.callback.TaldelorLiveListener;
import com.taldelor.live.player.nativelib.callback.PlayerException;

import java.util.Map;

public class TaldelorLivePlayerSDK {

    public static final int MUTE_ENABLE = 1;
    public static final int MUTE_DISABLE = 0;
    public static final int NO_STREAM = -2;
    public static final int NO_VIDEO = 0;
    public static final int UNKNOWN_STREAM = -1;
    private static final String TAG = "TaldelorLivePlayerSDK";
    private final Context activity;
    private long mVideoDurationUs;
    private long mCurrentTimeUs;
    private String JniPath;
    /**
     * Main-looper handler for listener callbacks; destroy sets it to null, which is why each
     * callback path checks it before posting.
     */
    private Handler mHandler;
    /**
     * Serial queue on the background thread where setDataSource, play, stop and the release in
     * destroy run in post order, so a play queued after setDataSource starts only once the native
     * load has returned.
     */
    private Handler mPlayerHandler;
    //初始化结束的标志位
    private boolean mInitFlag;
    private TaldelorLiveListener mTaldelorLiveListener = null;
    private long mNativePlayer;
    /**
     * Passed to initTaldelorLiveNative; stays 1 unless TaldelorLiveInit(int) replaces it before
     * Init runs.
     */
    private int mVideoFlag;
    /**
     * Holds the width and height of the most recent bitmap from prepareFrame; destroy's release
     * task sets it to null.
     */
    private FrameSize mRenderedFrame = new FrameSize();

    //构造函数
    public TaldelorLivePlayerSDK(final Context activity) {
        this.activity = activity;
        mVideoFlag = 1;
        mInitFlag = false;
        mHandler = new Handler(Looper.getMainLooper());

        HandlerThread handlerThread = new HandlerThread("com.taldelor.live.player");
        handlerThread.start();
        mPlayerHandler = new Handler(handlerThread.getLooper());
    }

    public void TaldelorLiveInit() {
        Init();
        // Set only after Init returns normally, so a failed init leaves mute and unmute returning
        // -1.
        mInitFlag = true;
    }

    public void TaldelorLiveInit(int video) {
        mVideoFlag = video;
        Init();
        mInitFlag = true;
    }

    /**
     * Returns -1 before a successful init, otherwise the native result for MUTE_ENABLE; unmute
     * does the same with MUTE_DISABLE.
     */
    public int mute() {
        if (!mInitFlag) {
            return -1;
        }
        return muteTaldelorLiveNative(MUTE_ENABLE);
    }

    public int unmute() {
        if (!mInitFlag) {
            return -1;
        }

        return muteTaldelorLiveNative(MUTE_DISABLE);
    }

    //jni中native函数映射
    private void Init() {
        // The native library must be loaded before any native method is called, including
        // initTaldelorLiveNative.
        System.loadLibrary("TaldelorLivePlayer");
        // Any nonzero code becomes a RuntimeException carrying it, e.g. "Could not initialize
        // player: 3", which propagates out of TaldelorLiveInit.
        int ret = initTaldelorLiveNative(mVideoFlag);
        if (ret != 0) {
            throw new RuntimeException(String.format("Could not initialize player: %d", ret));
        }
    }

    /**
     * These statistics getters call native code on the caller's thread, with no init check and
     * without going through the player thread.
     */
    public long GetStreamDelayTime() {
        return getStreamDelayTimeInfoNative();
    }

    public long GetStreamLoadingTime() {
        return getStreamLoadingTimeInfoNative();
    }

    public long GetVideoBufferCount() {
        return getVideoBufferCountNative();
    }

    public long GetAudioBufferCount() {
        return getAudioBufferCountNative();
    }

    public long GetStreamBitrate() {
        return getStreamBitrateNative();
    }

    public long GetStreamTotalSize() {
        return getStreamTotalSizeNative();
    }

    public void stop() {
        TaldelorLog.d(TAG, "stopping sdk");
        // Posting puts the native stop behind any load or resume already queued;
        // onTaldelorLiveStop reaches the main thread only after the native call returns.
        mPlayerHandler.post(new Runnable() {
            @Override
            public void run() {
                TaldelorLog.d(TAG, "stopTaldelorLiveNative");
                stopTaldelorLiveNative();
                TaldelorLog.d(TAG, "stopTaldelorLiveNative done");
                // Copied to locals so a listener or handler cleared by destroy is checked and used
                // as one value, and a listener cleared before the posted runnable runs is still the
                // one notified.
                final TaldelorLiveListener listener = mTaldelorLiveListener;
                final Handler handler = mHandler;
                if (listener != null && handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onTaldelorLiveStop();
                        }
                    });
                }
            }
        });

    }

    //此处为异常停止
    private void TaldelorLiveExceptionStop() {
        // Only forwards an interrupt notice to the listener on the main thread; no player state
        // changes here.
        final TaldelorLiveListener listener = mTaldelorLiveListener;
        final Handler handler = mHandler;
        if (listener != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onTaldelorLiveInterruptDone();
                }
            });
        }
    }

    private void TaldelorLiveFindVideoSize(final int width, final int height) {
        // Passes the width and height unchanged to onGetVideoSize on the main thread.
        final TaldelorLiveListener listener = mTaldelorLiveListener;
        final Handler handler = mHandler;
        if (listener != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onGetVideoSize(width, height);
                }
            });
        }
    }

    public void play() {
        mPlayerHandler.post(new Runnable() {
            @Override
            public void run() {
                TaldelorNotLivePlayingException exp = null;
                try {
                    resumeTaldelorLiveNative();
                } catch (TaldelorNotLivePlayingException e) {
                    // The exception is kept rather than rethrown, so the listener always gets a
                    // play callback: null when resume succeeded, the exception when it did not.
                    exp = e;
                }
                final TaldelorLiveListener listener = mTaldelorLiveListener;
                final Handler handler = mHandler;
                if (listener != null && handler != null) {
                    final TaldelorNotLivePlayingException finalExp = exp;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onTaldelorLivePlay(finalExp);
                        }
                    });
                }
            }
        });
    }

    private native int initTaldelorLiveNative(int videoFlag);

    /**
     * @param mute 1: MUTE_ENABLE, 0: MUTE_DISABLE
     */
    private native int muteTaldelorLiveNative(int mute);

    private native long getStreamDelayTimeInfoNative();

    private native long getStreamLoadingTimeInfoNative();

    private native long getVideoBufferCountNative();

    private native long getAudioBufferCountNative();

    private native long getStreamBitrateNative();

    private native long getStreamTotalSizeNative();

    private native void stopTaldelorLiveNative();

    private native void pauseTaldelorLiveNative();

    private native void resumeTaldelorLiveNative() throws TaldelorNotLivePlayingException;

    private native void releaseTaldelorLiveNative();

    private native int setTaldelorLiveDataNative(String path, Map<String, String> headers, int startMs, int endMs);

    public native void attachTaldelorLiveSurface(Surface surface);

    public native void stopTaldelorLiveRenderFrame(); // Stop the frame

    private Bitmap prepareFrame(int w, int h) {
        // ARGB_8888 uses four bytes per pixel, so a 1280x720 frame takes 1280 × 720 × 4 =
        // 3,686,400 bytes; the size is recorded before the bitmap is returned.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mRenderedFrame.height = h;
        mRenderedFrame.width = w;
        return bitmap;
    }

    private AudioTrack prepareAudioTrack(int sampleRateInHZ, int channel) {
        int channelConfig = 0;
        do {
            // One channel maps to mono; two, and every other count such as 0 or 6, map to stereo.
            if (channel == 1) {
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
            } else if (channel == 2) {
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
            } else {
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
            }

            // On IllegalArgumentException the count steps down and the loop retries: 6 tries
            // stereo, then as 2 tries stereo again, then as 1 tries mono; a count of 1 or less
            // rethrows at once.
            try {
                int size = AudioTrack.getMinBufferSize(sampleRateInHZ, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
                // The buffer is twice the platform minimum, e.g. a 3,528-byte minimum gives 7,056
                // bytes.
                return new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHZ, channelConfig, AudioFormat.ENCODING_PCM_16BIT, size * 2, AudioTrack.MODE_STREAM);
            } catch (IllegalArgumentException e) {
                // retry with fewer channels before giving up
                if (channel > 2) {
                    channel = 2;
                    continue;
                } else if (channel > 1) {
                    channel = 1;
                    continue;
                }
                throw e;
            }
        } while (true);
    }

    public void setDataSource(String path) {
        // Null headers and -1 for both start and end go unchanged to the native loader.
        setDataSource(path, null, -1, -1);
    }

    public void setDataSource(final String path, final Map<String, String> headers, final int startAt, final int endAt) {
        mPlayerHandler.post(new Runnable() {
            @Override
            public void run() {
                TaldelorLog.d("TaldelorLivePlayer", "setDataSource " + path);
                int ret = setTaldelorLiveDataNative(path, headers, startAt, endAt);
                // A nonnegative code counts as success and reaches the listener as null; a
                // negative one, e.g. -5, becomes a PlayerException with that code in its message.
                final PlayerException error = (ret >= 0) ? null : new PlayerException(ret);
                TaldelorLog.d("TaldelorLivePlayer", "setDataSource end");
                final TaldelorLiveListener listener = mTaldelorLiveListener;
                final Handler handler = mHandler;
                if (listener != null && handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onTaldelorLiveDataSourceLoaded(error);
                        }
                    });
                }
            }
        });
    }

    public TaldelorLiveListener getTaldelorLiveListener() {
        return mTaldelorLiveListener;
    }

    public void setListener(TaldelorLiveListener callback) {
        // Callbacks read this field when their player-thread task runs, so a listener set before
        // that moment receives the result of an earlier request.
        mTaldelorLiveListener = callback;
    }

    public void cleanListener() {
        mTaldelorLiveListener = null;
    }

    public void destroy() {
        TaldelorLog.d(TAG, "destroying sdk");
        cleanListener();
        // Kept in a local because the field is set to null right after posting, before the task
        // runs.
        final Handler handler = mPlayerHandler;
        if (mPlayerHandler != null) {
            mPlayerHandler.post(new Runnable() {
                @Override
                public void run() {
                    TaldelorLog.d(TAG, "releaseTaldelorLiveNative");
                    // Native stop runs before release, and both run after any task already queued
                    // on the player thread.
                    stopTaldelorLiveNative();
                    releaseTaldelorLiveNative();
                    mRenderedFrame = null;
                    TaldelorLog.d(TAG, "quit thread");
                    // Quitting ends the background thread; tasks still queued behind this one are
                    // discarded and never run.
                    handler.getLooper().quit();
                }
            });
            mPlayerHandler = null;
        }

        if (mHandler != null) {
            // Drops listener callbacks already waiting on the main thread, so none of those run
            // after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    static class FrameSize {
        public int width;
        public int height;
    }
}
