/*
 * Drives a GLPlayer from a room's live status. play logs in to a status server over a socket,
 * fetching and caching its address first, then asks the status at once and every 10 s through the
 * handler. Each status feeds handleLiveStatus, which fetches the room's quality URLs once, plays
 * the chosen one when the live starts and stops the stream when it ends. The flags playRequested
 * and streamStarted let late async results see that stop ran in between. The same socket carries
 * peer-connection events in message extras. Invites are kept in remoteUser until they are
 * accepted, denied or ended.
 */
package com.taldelor.live.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.ServerUrl;
import com.taldelor.live.core.model.VideoQualityUrl;
import com.taldelor.live.core.model.VideoUrl;
import com.taldelor.live.core.socketIO.SocketIOClient;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.LoginAck;
import com.taldelor.live.core.socketIO.packet.PacketFactory;
import com.taldelor.live.core.socketIO.packet.ReceiveMsgNotify;
import com.taldelor.live.core.socketIO.packet.SendMsgACK;
import com.taldelor.live.core.socketIO.packet.SendMsgReq;
import com.taldelor.live.core.utils.LogUtil;
import com.taldelor.live.player.status.StatusAck;
import com.taldelor.live.player.status.StatusHolder;
import com.taldelor.live.player.status.StatusReq;
import com.taldelor.live.player.status.ValueCallback;
import com.taldelor.live.publisher.packet.AckCallback;
import com.taldelor.live.publisher.packet.AckResult;
import com.taldelor.live.publisher.packet.LoginRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Player bound to a room session; a socket to the status server carries login, the live status
 * (asked at once and then every 10 s) and peer-connection events. The stream plays while the live
 * is on, from the room's video URL of the chosen quality.
 */
public class GLRoomPlayer extends GLPlayer implements SocketIOClient.Listener {

    private static final String TAG = "GLRoomPlayer";

    private static final int STATUS_CHECK_INTERVAL = 10000;

    public enum LiveState {
        STARTING, // 直播中
        STOPPED,  // 直播未开始或已结束
    }

    public interface Listener extends GLPlayer.Listener {
        void onLiveStateChanged(GLRoomPlayer player, LiveState state);

        //观看端，收到主播邀请的回调
        void onPConnectEventInviteCallback(GLPlayer player, String sendId, String sendName);

        //观看端，发送接受邀请的回调，code 200 为成功
        void onPConnectSentAcceptEventCallback(int code);

        //观看端，主播断开点对点通话的回调
        void onPConnectEventEndCallback();
    }

    /**
     * The only message this handler acts on.
     */
    private static final int MSG_STATUS_CHECK = 32;

    /**
     * Values of the "event" field in a message's JSON extra. Invite and end are read from incoming
     * messages; accept, deny and end are sent.
     */
    final int EVENT_INVITE = 101;
    final int EVENT_ACCEPT = 102;
    final int EVENT_DENY = 103;
    final int EVENT_END = 104;

    private SocketIOClient socketClient;
    private String statusServerUrl; // 状态服务器地址
    /**
     * True only after the login ack, not when the socket connects; disconnectSocket,
     * onConnectFailed and onDisconnected clear it.
     */
    private boolean connected;

    private GLRoomSession roomSession;
    /**
     * Kept with the subclass type so the room callbacks can be called; the parent keeps its own
     * copy for player events.
     */
    private GLRoomPlayer.Listener listener;
    private Handler handler;

    private boolean playRequested; // 已调用play，直到stop
    private boolean streamStarted; // 已开始播放直播流
    /**
     * Null means unknown, so the next status always counts as a change and is reported.
     */
    private LiveState liveState;
    /**
     * Fetched once and kept across stop, so later starts and quality switches skip the fetch.
     */
    private VideoQualityUrl videoQualityUrl;
    private VideoQuality videoQuality = VideoQuality.Original;

    /**
     * The sender of the last invite. Non-null means an invite or call is open, and accept, deny
     * and end need it.
     */
    private String remoteUser = null;

    private class PlayerHandler extends Handler {
        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_STATUS_CHECK:
                    // After each check the next one is scheduled 10 s later, so polling goes on
                    // until cancelStatusCheck.
                    checkLiveStatus();
                    scheduleStatusCheck(false);
                    break;
                default:
                    break;
            }
        }
    }

    static {
        // Registered once per class load, so 2002 notifies reach onReceiveNotify as
        // ReceiveMsgNotify.
        PacketFactory.addNotifyPacketMapping(2002, ReceiveMsgNotify.class);
    }

    public GLRoomPlayer(GLRoomSession roomSession) {
        // 直播间的url在直播开始后从房间获取
        super(null);
        this.roomSession = roomSession;
        this.handler = new PlayerHandler(Looper.getMainLooper());
    }

    @Override
    public void setListener(GLPlayer.Listener listener) {
        super.setListener(listener);
        // A listener that is not a GLRoomPlayer.Listener throws ClassCastException here. Null is
        // accepted.
        this.listener = (GLRoomPlayer.Listener) listener;
    }

    private void scheduleStatusCheck(boolean immediate) {
        // Cancelling first keeps at most one check pending, so calling play twice does not double
        // the polling.
        cancelStatusCheck();
        handler.sendEmptyMessageDelayed(MSG_STATUS_CHECK, immediate ? 0 : STATUS_CHECK_INTERVAL);
    }

    private void cancelStatusCheck() {
        handler.removeMessages(MSG_STATUS_CHECK);
    }

    @Override
    public boolean play() {
        // Reuses the last chosen quality, which starts as Original.
        return play(videoQuality);
    }

    /**
     * An invalid session gives 401 and false. Otherwise the player logs in to the status server
     * (-102 on failure) and asks the live status: -101 when that fails, -104 while the live has not
     * started, and it plays by itself once the live starts (-103 when the URL can't be had).
     */
    public boolean play(VideoQuality quality) {
        if (roomSession == null || !roomSession.isValid()) {
            postError(401);
            return false;
        }
        videoQuality = quality;
        playRequested = true;
        // Resetting the state makes the first answer trigger onLiveStateChanged, and -104 if the
        // live is off.
        liveState = null;
        // When already logged in, only the status is asked; otherwise the login ack in onConnected
        // schedules the first check.
        if (connected) {
            scheduleStatusCheck(true);
        } else {
            login();
        }
        return true;
    }

    private void login() {
        // First call: fetch the server address and call login again, which takes the connect
        // branch. The cached address is reused after stop.
        if (TextUtils.isEmpty(statusServerUrl)) {
            GLConfig.getServerUrl(roomSession, new GLConfig.Callback<ServerUrl>() {
                @Override
                public void onCallback(ServerUrl serverUrls, int errCode) {
                    // A stop during the fetch drops the result, and no error is posted.
                    if (!playRequested) {
                        return;
                    }
                    if (serverUrls != null && !TextUtils.isEmpty(serverUrls.getStatusWebServer())) {
                        statusServerUrl = serverUrls.getStatusWebServer();
                        login();
                    } else {
                        postError(-102);
                    }
                }
            });
        } else {
            // Any previous socket is dropped first, so only one client calls back into this
            // player.
            disconnectSocket();
            LogUtil.info(TAG, "connecting to status server: " + statusServerUrl);
            socketClient = new SocketIOClient(statusServerUrl);
            socketClient.setListener(this);
            socketClient.connect();
        }
    }

    private void disconnectSocket() {
        if (socketClient != null) {
            socketClient.disconnect();
            socketClient = null;
        }
        connected = false;
    }

    private void checkLiveStatus() {
        // Without a login the query is skipped, but the handler still schedules the next check.
        if (!connected) {
            return;
        }
        queryLiveStatus(new ValueCallback<StatusHolder>() {
            @Override
            public void onValue(StatusHolder value) {
                if (!playRequested) {
                    return;
                }
                if (value == null) {
                    postError(-101);
                } else {
                    handleLiveStatus(value.getValue());
                }
            }
        });
    }

    /**
     * Hands back the status server's live status (1 live, 0 not), or null when the request fails.
     */
    private void queryLiveStatus(final ValueCallback<StatusHolder> callback) {
        socketClient.emitPacket(new StatusReq(), new SocketIOClient.SocketClientCallback() {
            @Override
            public void onSuccess(SocketIOClient client, Object packet) {
                StatusHolder holder = new StatusHolder();
                // A successful StatusReq is answered by a StatusAck; its status is wrapped so
                // failure can be told apart by a null holder.
                holder.setValue(((StatusAck) packet).getStatus());
                callback.onValue(holder);
            }

            @Override
            public void onFailure(SocketIOClient client, int errorCode, String errorMessage) {
                LogUtil.warn(TAG, "StatusReq failed: " + errorCode + " " + errorMessage);
                callback.onValue(null);
            }
        });
    }

    /**
     * Reports a changed state; a live that starts is played, one that ends is stopped (and played
     * again when it starts again), and a live not started yet when play was called gives -104.
     */
    private void handleLiveStatus(int status) {
        // Any value but 1 counts as stopped; 0 or 2 both give STOPPED.
        LiveState state = status == 1 ? LiveState.STARTING : LiveState.STOPPED;
        if (state != liveState) {
            liveState = state;
            if (listener != null) {
                listener.onLiveStateChanged(this, state);
            }
            // Example: play while off gives null to STOPPED with no stream, so -104 once; later
            // polls still say STOPPED and stay silent. A change from 1 to 0 stops the running
            // stream with no error.
            if (state == LiveState.STOPPED) {
                if (streamStarted) {
                    streamStarted = false;
                    super.stop();
                } else {
                    postError(-104);
                }
            }
        }
        // Kept outside the change check so a failed start is retried. After -103 clears
        // streamStarted, the next poll that still says 1 calls startStream again.
        if (state == LiveState.STARTING && !streamStarted) {
            startStream();
        }
    }

    private void startStream() {
        // Set before the async fetch so polls during it do not start a second one, and so a stop
        // during it can be seen in onFinish.
        streamStarted = true;
        if (videoQualityUrl != null) {
            playQuality();
        } else {
            roomSession.getVideoUrl(GLConfig.ENABLE_URL_MODE, new GLRoomSession.Callback<VideoQualityUrl>() {
                @Override
                public void onFinish(int errCode, VideoQualityUrl result) {
                    // stop or release cleared streamStarted while the URLs were loading, so
                    // nothing is played.
                    if (!streamStarted) {
                        // 获取url期间已停止
                    } else if (errCode != 200 || result == null) {
                        streamStarted = false;
                        postError(-103);
                    } else {
                        videoQualityUrl = result;
                        playQuality();
                    }
                }
            });
        }
    }

    /**
     * Plays the chosen quality's URL, or the original one when the room has not that quality.
     */
    private void playQuality() {
        VideoUrl url = getVideoUrl(videoQuality);
        if (url == null) {
            // The quality falls back to Original, so getVideoQuality reports what actually plays.
            videoQuality = VideoQuality.Original;
            url = videoQualityUrl.getOriginal();
        }
        setUrl(url.getRtmpUrl());
        // GLPlayer.play returns false without loading when the RTMP URL is empty; the result is
        // not checked here.
        super.play();
    }

    private VideoUrl getVideoUrl(VideoQuality quality) {
        switch (quality) {
            case High:
                return videoQualityUrl.getHigh();
            case Medium:
                return videoQualityUrl.getMedium();
            case Low:
                return videoQualityUrl.getLow();
            default:
                // Original and any other value fall through to the original URL.
                return videoQualityUrl.getOriginal();
        }
    }

    /**
     * The qualities the room has, known once the live has started playing; null before.
     */
    public List<VideoQuality> getAvailableVideoQualities() {
        if (videoQualityUrl == null) {
            return null;
        }
        List<VideoQuality> qualities = new ArrayList<>();
        // Values are checked in declaration order, so the list runs Original, High, Medium, Low,
        // skipping those without a URL.
        for (VideoQuality quality : VideoQuality.values()) {
            if (getVideoUrl(quality) != null) {
                qualities.add(quality);
            }
        }
        return qualities;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    /**
     * A quality the room has not is ignored; while the stream plays it switches to the new URL.
     */
    public void setVideoQuality(VideoQuality quality) {
        // Before the URLs are known any quality is stored; playQuality later falls back to
        // Original if the room lacks it.
        if (quality == videoQuality
                || (videoQualityUrl != null && getVideoUrl(quality) == null)) {
            return;
        }
        videoQuality = quality;
        if (streamStarted && videoQualityUrl != null) {
            // Only the stream restarts; the socket, login and status polling stay up.
            super.stop();
            playQuality();
        }
    }

    @Override
    public void stop() {
        // The socket is dropped too, so the next play logs in again; the server address and URLs
        // stay cached.
        playRequested = false;
        streamStarted = false;
        cancelStatusCheck();
        disconnectSocket();
        super.stop();
    }

    @Override
    public void release() {
        playRequested = false;
        streamStarted = false;
        cancelStatusCheck();
        disconnectSocket();
        super.release();
        // With no session, play posts 401 and onConnected returns before logging in.
        roomSession = null;
    }

    @Override
    public void onConnected(SocketIOClient client) {
        LogUtil.info(TAG, "onConnected");
        if (roomSession == null) {
            return;
        }
        LoginRequest request = new LoginRequest();
        request.token = roomSession.getAuthToken().getAccessToken();
        // The token comes from the room session's auth token.
        request.forceLogin = true;
        socketClient.emitPacket(request, new SocketIOClient.SocketClientCallback() {
            @Override
            public void onSuccess(SocketIOClient client, Object packet) {
                LogUtil.info(TAG, "login: " + ((LoginAck) packet).getAccount());
                connected = true;
                // If stop ran while logging in, the socket stays logged in but no checks start.
                if (playRequested) {
                    scheduleStatusCheck(true);
                }
            }

            @Override
            public void onFailure(SocketIOClient client, int errorCode, String errorMessage) {
                // Dropping the socket clears connected, so the next play logs in again.
                disconnectSocket();
                postError(-102);
            }
        });
    }

    @Override
    public void onConnectFailed(SocketIOClient client) {
        LogUtil.error(TAG, "onConnectFailed");
        connected = false;
        // An error is reported only while play is pending.
        if (playRequested) {
            postError(-102);
        }
    }

    @Override
    public void onReconnecting(SocketIOClient client) {
        LogUtil.info(TAG, "onReconnecting");
    }

    @Override
    public void onReconnectError(SocketIOClient client, String errorMessage) {
        LogUtil.error(TAG, "onReconnectError: " + errorMessage);
    }

    @Override
    public void onDisconnected(SocketIOClient client, String reason) {
        LogUtil.info(TAG, "onDisconnected: " + reason);
        // connected stays false until a new login succeeds, so status checks skip the query in the
        // meantime.
        connected = false;
    }

    @Override
    public void onForceLogout(SocketIOClient client) {
        LogUtil.warn(TAG, "onForceLogout");
        // The socket is dropped and no new login is tried until play is called again.
        disconnectSocket();
        postError(-102);
    }

    //收到主播的通话事件call back到listener
    @Override
    public void onReceiveNotify(SocketIOClient client, BaseSocketNotify notify) {
        if (notify instanceof ReceiveMsgNotify) {
            ReceiveMsgNotify msgNotify = (ReceiveMsgNotify) notify;
            // Any ReceiveMsgNotify with a non-empty extra is parsed, whatever its type; those
            // without an extra are ignored.
            if (!TextUtils.isEmpty(msgNotify.getExtra())) {
                try {
                    JSONObject extra = new JSONObject(msgNotify.getExtra());
                    int event = extra.getInt("event");
                    // With no listener the event is dropped entirely and remoteUser is not
                    // updated.
                    if (listener != null) {
                        switch (event) {
                            case EVENT_INVITE:
                                LogUtil.info(TAG, "GLRoomPlayerPCEventInvite");
                                // A new invite replaces any earlier sender.
                                remoteUser = msgNotify.getSendId();
                                listener.onPConnectEventInviteCallback(this, msgNotify.getSendId(),
                                        msgNotify.getSendName());
                                break;
                            case EVENT_END:
                                LogUtil.info(TAG, "GLRoomPlayerPCEventEnd");
                                // An end is reported only when an invite was recorded, so a stray
                                // end is ignored.
                                if (remoteUser != null) {
                                    listener.onPConnectEventEndCallback();
                                    remoteUser = null;
                                }
                                break;
                            default:
                                LogUtil.warn(TAG, "unknown event: " + event);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.error(TAG, "JSONException: " + e.getMessage());
                }
            }
        }
    }

    public void acceptInvitation() {
        // remoteUser is kept after accepting so endPeerConnection can later end the call.
        if (remoteUser != null) {
            sendEventMessage(EVENT_ACCEPT, remoteUser, new AckCallback<AckResult>() {
                @Override
                public void onAck(AckResult result) {
                    LogUtil.info(TAG, "send PCEventAccept ack, code:" + result.getCode());
                    if (listener != null) {
                        listener.onPConnectSentAcceptEventCallback(result.getCode());
                    }
                }
            });
        }
    }

    public void denyInvitation() {
        if (remoteUser != null) {
            sendEventMessage(EVENT_DENY, remoteUser, new AckCallback<AckResult>() {
                @Override
                public void onAck(AckResult result) {
                    LogUtil.info(TAG, "send PCEventDeny ack, code:" + result.getCode());
                }
            });
            // Cleared at once, without waiting for the ack.
            remoteUser = null;
        }
    }

    public void endPeerConnection() {
        if (remoteUser != null) {
            sendEventMessage(EVENT_END, remoteUser, new AckCallback<AckResult>() {
                @Override
                public void onAck(AckResult result) {
                    LogUtil.info(TAG, "send PCEventEnd ack, code:" + result.getCode());
                }
            });
            // Cleared at once, so a later end from the other side is not reported.
            remoteUser = null;
        }
    }

    /**
     * Sends a type-3 message with empty text and the event in the JSON extra, as the publisher
     * does; without a socket the callback gets -102.
     */
    private void sendEventMessage(int event, final String peer, final AckCallback<AckResult> callback) {
        // Without a socket the callback runs at once, before this method returns.
        if (socketClient == null) {
            AckResult result = new AckResult();
            result.setCode(-102);
            callback.onAck(result);
            return;
        }
        try {
            JSONObject event_json = new JSONObject();
            event_json.put("event", event);
            SendMsgReq packet = new SendMsgReq();
            packet.setExtra(event_json.toString());
            packet.setRecvId(peer);
            packet.setText("");
            packet.setType(3);
            socketClient.emitPacket(packet, new SocketIOClient.SocketClientCallback() {
                @Override
                public void onSuccess(SocketIOClient client, Object result) {
                    onSendMsgAck(client, (SendMsgACK) result);
                }

                public void onSendMsgAck(SocketIOClient client, SendMsgACK result) {
                    AckResult ackResult = new AckResult();
                    // Any ack counts as success and becomes 200; onFailure passes the socket's
                    // error code instead.
                    ackResult.setCode(200);
                    callback.onAck(ackResult);
                }

                @Override
                public void onFailure(SocketIOClient client, int errorCode, String errorMessage) {
                    AckResult result = new AckResult();
                    result.setCode(errorCode);
                    callback.onAck(result);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
