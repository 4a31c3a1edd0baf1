package com.taldelor.live.publisher;

import android.os.Handler;
import android.os.Looper;

import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.utils.LogUtil;
import com.taldelor.live.publisher.sdk.MediaSession;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pushes the camera and microphone to an upload URL through the native MediaSession. Native calls
 * run one at a time on a private thread; listener calls are posted to the main thread.
 */
public class GLPublisher {

    private static final String TAG = "GLPublisher";

    private static final int RECONNECT_DELAY = 3000; // 推流失败后重连的间隔
    /**
     * Three retries after the first attempt, so a publish makes at most four starts before
     * NETWORK_DISCONNECT.
     */
    private static final int MAX_RECONNECT_TIMES = 3;

    public interface Listener {
        void onPublisherConnected(GLPublisher publisher);

        void onPublisherDisconnected(GLPublisher publisher);

        void onPublisherReconnecting(GLPublisher publisher);

        void onPublisherError(GLPublisher publisher, int errorCode);
    }

    enum ClientState {
        Idle,         // 未推流
        Connecting,   // 正在连接推流地址
        Reconnecting, // 推流失败，等待重连
        Connected,    // 正在推流
    }

    private String url;
    private Listener listener;
    private VideoPreset videoPreset = VideoPreset.VideoPreset640x360;
    private MediaSession mediaSession;
    private GLVideoView preview;

    private volatile ClientState clientState = ClientState.Idle;
    private int reconnectTimes;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread runs init's follow-ups in call order: start, stop and then release.
     */
    private ExecutorService sessionExecutor = Executors.newSingleThreadExecutor();

    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            doPublish(true);
        }
    };

    public GLPublisher(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected Listener getListener() {
        return listener;
    }

    /**
     * The camera preview, made on first use with the context given to GLCore.registerApp.
     */
    public GLVideoView getPreview() {
        if (preview == null) {
            preview = new GLVideoView(GLCore.getContext());
        }
        return preview;
    }

    protected boolean isClientIdle() {
        return clientState == ClientState.Idle;
    }

    public void publish() {
        // A publish while connecting, reconnecting or connected posts ILLEGAL_STATE.
        if (!isClientIdle()) {
            postError(Code.ILLEGAL_STATE);
        } else {
            initPublisher();
            doPublish(false);
        }
    }

    /**
     * Sets up the encoders once, sized by the video preset; stop releases them.
     */
    protected void initPublisher() {
        // Runs on the calling thread, unlike start, stop and release. stop nulls the session, so
        // the next publish makes a new one.
        if (mediaSession == null) {
            mediaSession = new MediaSession();
            int ret = mediaSession.init(videoPreset.getVideoWidth(), videoPreset.getVideoHeight(),
                    videoPreset.getBps(), videoPreset.getFps());
            LogUtil.info(TAG, "init media session: " + ret);
        }
    }

    /**
     * Starts the push on the session thread; the result comes back on the main thread.
     */
    protected void doPublish(final boolean reconnect) {
        // Captured now so that a later setUrl or stop can't change what this queued start uses.
        final MediaSession session = mediaSession;
        final String publishUrl = url;
        // Set before queuing so that a publish during the attempt is refused.
        clientState = reconnect ? ClientState.Reconnecting : ClientState.Connecting;
        LogUtil.info(TAG, "publish to " + publishUrl + (reconnect ? " (reconnect)" : ""));
        sessionExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final int ret = session.start(publishUrl);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPublishResult(ret);
                    }
                });
            }
        });
    }

    private void onPublishResult(int ret) {
        // Also drops results that arrive after release.
        if (clientState == ClientState.Idle) {
            // unpublish 已在推流线程上排在 start 之后停止推流
            return;
        }
        if (ret == 0) {
            reconnectTimes = 0;
            postConnect();
        } else if (reconnectTimes < MAX_RECONNECT_TIMES) {
            reconnectTimes++;
            clientState = ClientState.Reconnecting;
            LogUtil.warn(TAG, "publish failed: " + ret + ", reconnect " + reconnectTimes);
            postEvent(new Event() {
                @Override
                public void fire(Listener l) {
                    l.onPublisherReconnecting(GLPublisher.this);
                }
            });
            // Runs on the main thread after 3 s; unpublish removes it.
            mainHandler.postDelayed(reconnectTask, RECONNECT_DELAY);
        } else {
            LogUtil.error(TAG, "publish failed: " + ret);
            // Reset so that the next publish gets three retries again.
            reconnectTimes = 0;
            clientState = ClientState.Idle;
            postError(Code.NETWORK_DISCONNECT);
        }
    }

    protected void stopReconnect() {
        mainHandler.removeCallbacks(reconnectTask);
        reconnectTimes = 0;
    }

    protected void postConnect() {
        clientState = ClientState.Connected;
        postEvent(new Event() {
            @Override
            public void fire(Listener l) {
                l.onPublisherConnected(GLPublisher.this);
            }
        });
    }

    protected void postError(final int errCode) {
        postEvent(new Event() {
            @Override
            public void fire(Listener l) {
                l.onPublisherError(GLPublisher.this, errCode);
            }
        });
    }

    private interface Event {
        void fire(Listener l);
    }

    /**
     * The listener is read when the event runs, through getListener, so subclasses that keep
     * their own listener are called too.
     */
    private void postEvent(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Listener l = getListener();
                if (l != null) {
                    event.fire(l);
                }
            }
        });
    }

    /**
     * Stops the push and any pending reconnect; the encoders stay ready for the next publish.
     */
    public void unpublish() {
        stopReconnect();
        // When idle there is nothing to stop and no disconnected event.
        if (clientState != ClientState.Idle) {
            clientState = ClientState.Idle;
            final MediaSession session = mediaSession;
            // Queued after any pending start, so it stops what that start began.
            sessionExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    session.stop();
                }
            });
            postEvent(new Event() {
                @Override
                public void fire(Listener l) {
                    l.onPublisherDisconnected(GLPublisher.this);
                }
            });
        }
    }

    /**
     * Unpublishes if busy and releases the encoders.
     */
    public void stop() {
        if (!isClientIdle()) {
            // Called before the release is queued, so stop runs before release on the session
            // thread.
            unpublish();
        }
        if (mediaSession != null) {
            final MediaSession session = mediaSession;
            // Nulled now so that initPublisher makes a new session even before the old release
            // runs.
            mediaSession = null;
            sessionExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    session.release();
                }
            });
        }
    }

    /**
     * Stops, ends the session thread and drops pending listener calls; the publisher is not used
     * again afterwards.
     */
    public void release() {
        stop();
        // Tasks already queued, including stop and release, still run; tasks submitted later are
        // rejected.
        sessionExecutor.shutdown();
        // Also drops the disconnected event that stop just posted, and any pending reconnect.
        mainHandler.removeCallbacksAndMessages(null);
        preview = null;
    }
}
