/*
 * Wraps one native player around a URL and turns its callbacks into Listener events. play only
 * hands the URL to setDataSource. The SDK's loaded callback then calls sdk.play, and the play
 * callback reports connected and starts a task that fires onPlayerStatusUpdate every second. The
 * playing flag is set by play and cleared by stop, release or a failed step. It gates these
 * callbacks, so results that arrive after stop are dropped. After release the SDK is null:
 * SDK-backed calls do nothing, play returns false and the getters return 0.
 */
package com.taldelor.live.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.utils.LogUtil;
import com.taldelor.live.player.nativelib.TaldelorLivePlayerSDK;
import com.taldelor.live.player.nativelib.TaldelorNotLivePlayingException;
import com.taldelor.live.player.nativelib.callback.PlayerException;
import com.taldelor.live.player.nativelib.callback.TaldelorLiveListener;

/**
 * Player of one stream URL over TaldelorLivePlayerSDK; every listener call happens on the main
 * thread.
 */
public class GLPlayer {

    private static final String TAG = "GLPlayer";

    /**
     * Milliseconds between status updates, so 1000 gives one update per second while connected.
     */
    private static final int STATUS_UPDATE_INTERVAL = 1000;

    public interface Listener {
        void onPlayerConnected(GLPlayer player);

        void onPlayerReconnecting(GLPlayer player);

        void onPlayerDisconnected(GLPlayer player);

        void onPlayerError(GLPlayer player, int errorCode);

        // 播放中每秒回调一次，可读取 getBps 等播放信息
        void onPlayerStatusUpdate(GLPlayer player);
    }

    private TaldelorLivePlayerSDK sdk;
    private String url;
    private Listener listener;
    private GLPlayerSurfaceView surfaceView;
    private boolean mute;
    private boolean playing; // 已请求播放，直到 stop

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself after each run, so it keeps running until removeCallbacks or
     * removeCallbacksAndMessages takes it off the handler.
     */
    private Runnable statusUpdateTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onPlayerStatusUpdate(GLPlayer.this);
            }
            handler.postDelayed(this, STATUS_UPDATE_INTERVAL);
        }
    };

    /**
     * The SDK is created and initialised right away, so every instance holds a native player until
     * release.
     */
    public GLPlayer(String url) {
        this.url = url;
        sdk = new TaldelorLivePlayerSDK(GLCore.getContext());
        sdk.TaldelorLiveInit();
        sdk.setListener(new SDKListener());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected void setUrl(String url) {
        this.url = url;
    }

    /**
     * Posting moves the error onto the main thread, and release drops it if it has not run yet.
     */
    protected void postError(final int errCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayerError(GLPlayer.this, errCode);
                }
            }
        });
    }

    /**
     * Loads the URL and plays it once loaded; false when there is nothing to play.
     */
    public boolean play() {
        if (sdk == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // Set before setDataSource because onTaldelorLiveDataSourceLoaded drops results while
        // playing is false.
        playing = true;
        sdk.setDataSource(url);
        return true;
    }

    public void stop() {
        // Clearing playing makes late load, play and interrupt callbacks return early.
        // onTaldelorLiveStop still reports a disconnect.
        playing = false;
        handler.removeCallbacks(statusUpdateTask);
        if (sdk != null) {
            sdk.stop();
        }
    }

    public void release() {
        playing = false;
        // A null token removes the status task and any error posts still waiting.
        handler.removeCallbacksAndMessages(null);
        if (sdk != null) {
            sdk.destroy();
            // Nulling the field is what turns the later null checks into no-ops.
            sdk = null;
        }
    }

    public void setSurfaceView(GLPlayerSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        // The view is linked back to this player, so a null view throws here.
        surfaceView.setLivePlayer(this);
    }

    public GLPlayerSurfaceView getSurfaceView() {
        return surfaceView;
    }

    void attachSurface(Surface surface) {
        if (sdk != null) {
            sdk.attachTaldelorLiveSurface(surface);
        }
    }

    void detachSurface() {
        if (sdk != null) {
            sdk.stopTaldelorLiveRenderFrame();
        }
    }

    public void setMute(boolean mute) {
        // The flag is stored even when the SDK is already released, so isMute reflects the last
        // request.
        this.mute = mute;
        if (sdk != null) {
            if (mute) {
                sdk.mute();
            } else {
                sdk.unmute();
            }
        }
    }

    public boolean isMute() {
        return mute;
    }

    public long getConnectionTime() {
        // Each getter reads the native player directly and returns 0 once release has nulled the
        // SDK.
        return sdk != null ? sdk.GetStreamLoadingTime() : 0;
    }

    public long getBps() {
        return sdk != null ? sdk.GetStreamBitrate() : 0;
    }

    public long getNumOfVideoBuffer() {
        return sdk != null ? sdk.GetVideoBufferCount() : 0;
    }

    public long getNumOfAudioBuffer() {
        return sdk != null ? sdk.GetAudioBufferCount() : 0;
    }

    public long getDelay() {
        return sdk != null ? sdk.GetStreamDelayTime() : 0;
    }

    /**
     * The SDK posts these to the main thread: loaded -> play -> connected; a stop ends the status
     * updates; an interruption while playing loads the URL again.
     */
    private class SDKListener implements TaldelorLiveListener {

        @Override
        public void onGetVideoSize(int w, int h) {
            if (surfaceView != null) {
                surfaceView.setVideoSize(w, h);
            }
        }

        @Override
        public void onTaldelorLiveStop() {
            // Stops the per-second updates before the disconnect is reported, so no status update
            // follows onPlayerDisconnected.
            handler.removeCallbacks(statusUpdateTask);
            if (listener != null) {
                listener.onPlayerDisconnected(GLPlayer.this);
            }
        }

        @Override
        public void onTaldelorLivePlay(TaldelorNotLivePlayingException exception) {
            // After stop or release the play result is ignored.
            if (!playing) {
                return;
            }
            if (exception != null) {
                LogUtil.warn(TAG, "play: " + exception.getMessage());
                // A failed play clears playing, so a later interrupt does not reload the URL.
                playing = false;
                postError(-104);
            } else {
                if (listener != null) {
                    listener.onPlayerConnected(GLPlayer.this);
                }
                // Removing before posting keeps a single status chain even if the play callback
                // comes twice.
                handler.removeCallbacks(statusUpdateTask);
                handler.postDelayed(statusUpdateTask, STATUS_UPDATE_INTERVAL);
            }
        }

        @Override
        public void onTaldelorLiveDataSourceLoaded(PlayerException error) {
            // The SDK check covers a release that happened while loading.
            if (!playing || sdk == null) {
                return;
            }
            if (error != null) {
                LogUtil.warn(TAG, "setDataSource: " + error.getMessage());
                playing = false;
                postError(-102);
            } else {
                // Playback starts only after a successful load; its result arrives in
                // onTaldelorLivePlay.
                sdk.play();
            }
        }

        @Override
        public void onTaldelorLiveInterruptDone() {
            // Only a player that is still meant to play reloads. The status task stops until the
            // next play result restarts it.
            if (playing && sdk != null) {
                handler.removeCallbacks(statusUpdateTask);
                if (listener != null) {
                    listener.onPlayerReconnecting(GLPlayer.this);
                }
                sdk.setDataSource(url);
            }
        }
    }
}
