/*
 * Publishes a room's live stream while keeping a Socket.IO connection to a status server. login
 * fetches the status server URL through GLConfig when none is known, then connects. onConnected
 * sends a LoginRequest, and its ack sets connected and reports once to the stored connect
 * callback. publish must follow login: it checks the room's live context, fetches the upload URL,
 * hands it to the base publisher and starts a main-thread loop. Every 10 seconds that loop reports
 * live status over the socket when it can, or else straight to the room session. The same socket
 * carries user-list queries and the peer-connection invite and end messages, with the peer tracked
 * in remoteUser.
 */
package com.taldelor.live.publisher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.LiveContext;
import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.model.LiveStopType;
import com.taldelor.live.core.model.ServerUrl;
import com.taldelor.live.core.model.VideoQualityUrl;
import com.taldelor.live.core.socketIO.SocketIOClient;
import com.taldelor.live.core.socketIO.packet.BaseSocketACK;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.LoginAck;
import com.taldelor.live.core.socketIO.packet.PacketFactory;
import com.taldelor.live.core.socketIO.packet.ReceiveMsgNotify;
import com.taldelor.live.core.socketIO.packet.SendMsgACK;
import com.taldelor.live.core.socketIO.packet.SendMsgReq;
import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.core.utils.LogUtil;
import com.taldelor.live.publisher.packet.AckCallback;
import com.taldelor.live.publisher.packet.AckResult;
import com.taldelor.live.publisher.packet.LoginRequest;
import com.taldelor.live.publisher.packet.StatusPacket;
import com.taldelor.live.publisher.packet.UserListAck;
import com.taldelor.live.publisher.packet.UserListRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GLRoomPublisher extends GLPublisher implements SocketIOClient.Listener {

    private static final String TAG = "GLRoomPublisher";

    /**
     * Equals 2 * 60 * 1000 = 120,000 ms and is shared by endRecording and recordPlayback; a
     * shorter span is not submitted.
     */
    private static final int MIN_RECORD_DURATION = 2 * 60 * 1000; // 可录制的直播，时长至少两分钟

    /**
     * Sent as the type field of every StatusPacket that reportStatus emits.
     */
    private static final int HEARTBEAT_TYPE = 30;

    /**
     * Extends the base listener with forced logout, which onForceLogout delivers on the main
     * thread, and the peer events raised from onReceiveNotify.
     */
    public interface Listener extends GLPublisher.Listener {
        void onPublisherForcelogout(GLPublisher publisher);

        //邀请端，接受请求的回调
        void onPConnectEventAcceptCallback(final String peer);

        //邀请端，拒绝请求的回调
        void onPConnectEventDenyCallback(final String peer);

        //主播端，断开点对点通话的回调
        void onPConnectEventEndCallback();
    }

    /**
     * Carries a result code plus a value; callers typed with Void always receive null as the
     * value.
     */
    public interface Callback<T> {
        void onCallback(final int code, final T result);
    }

    /**
     * The field stays null until publish first runs. publish sets Checking, the upload URL arrival
     * sets Checked, postError sets Error and unpublish sets Stopped.
     */
    enum PublishState{
        Checking, // 正在检查直播间
        Checked,  // 已经检查过直播间
        Stopped,  // 直播已停止
        Error,    // 发生错误
    }

    /**
     * These are the message what values that PublisherHandler handles; MSG_CALLBACK carries the
     * callback in obj and the result code in arg1.
     */
    private static final int MSG_STATUS_CHECK = 32;
    private static final int MSG_FORCE_LOGOUT = 33;
    private static final int MSG_CALLBACK = 34;

    /**
     * Replaced on each socket login and set to null by disconnectSocket.
     */
    private SocketIOClient socketClient;
    /**
     * Filled from GLConfig on the first successful lookup and kept afterwards, so later logins
     * skip the lookup.
     */
    private String statusServerUrl; // 状态服务器地址

    private GLRoomPublisher.Listener listener;
    /**
     * Pending login result receiver, guarded by this object's monitor and cleared after the first
     * result is posted, so later disconnects do not reach it.
     */
    private Callback<Void> connectCallback;
    /**
     * Set only when login sees a valid session, before the socket has connected; publish checks
     * this flag, not connected.
     */
    private boolean loginRequested; // 防止未调用login却调publish的错误
    private boolean forceLogin; // 强制登录
    /**
     * Zero means no span is counted; postConnect sets it and stop resets it to 0 after recording
     * playback.
     */
    private long publishStartTime; // 直播开始时间

    /**
     * True only between a login ack and the next disconnect, failed connect or disconnectSocket;
     * it gates user-list queries and socket status reports.
     */
    private boolean connected;

    private GLRoomPublisher.PublishState state;

    private GLRoomSession roomSession;
    /**
     * Starts true so the first check can report. It is set false when a report is sent and back to
     * true on its ack or failure, so at most one report is in flight and checks in between go to
     * the room session.
     */
    private boolean heartbeatAcked = true;

    /**
     * Bound to the main looper and set to null by release; the callback-posting paths check it for
     * null before posting.
     */
    private Handler handler;

    //可录制的起始时间
    private boolean recording;
    /**
     * Taken from GLConfig's clock and compared against that same clock in endRecording.
     */
    private long recordStartTime;

    /**
     * Account name from the login ack; null until the first successful login.
     */
    private String account;

    /**
     * Runs status checks, forced-logout notices and login results on the main thread, in the order
     * they were posted.
     */
    private class PublisherHandler extends Handler {
        public PublisherHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_STATUS_CHECK:
                    handleStatusResult(msg.arg1, msg.arg2);
                    // The handled status goes back into the next message, so the loop repeats the
                    // same value every 10 seconds until cancelStatusCheck removes the pending
                    // message.
                    scheduleStatusCheck(msg.arg1, false);
                    break;
                case MSG_FORCE_LOGOUT:
                    if (listener != null) {
                        listener.onPublisherForcelogout(GLRoomPublisher.this);
                    }
                    break;
                case MSG_CALLBACK:
                    if (msg.obj != null) {
                        // postCallback is the only sender of MSG_CALLBACK, and it always stores a
                        // Callback<Void> here.
                        GLRoomPublisher.Callback<Void> callback = (GLRoomPublisher.Callback<Void>) msg.obj;
                        callback.onCallback(msg.arg1, null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    static {
        // Registers ReceiveMsgNotify with PacketFactory under notify id 2002 once, when the class
        // loads; onReceiveNotify only acts on notifies of that class.
        PacketFactory.addNotifyPacketMapping(2002, ReceiveMsgNotify.class);
    }

    public GLRoomPublisher(GLRoomSession roomSession) {
        super(null);
        this.roomSession = roomSession;
        // Because the handler uses the main looper, every posted callback and status check runs on
        // the main thread.
        this.handler = new GLRoomPublisher.PublisherHandler(Looper.getMainLooper());
    }

    public String getAccount() {
        return account;
    }

    /**
     * Any pending check is removed first, so only one loop exists. The delay is 0 ms when
     * immediate is true, otherwise 10,000 ms.
     */
    private void scheduleStatusCheck(int status, boolean immediate) {
        cancelStatusCheck();
        Message msg = new Message();
        msg.what = MSG_STATUS_CHECK;
        msg.arg1 = status;
        // Every scheduled check uses stop type 1, which handleStatusResult receives as
        // liveStopType.
        msg.arg2 = 1;
        handler.sendMessageDelayed(msg, immediate ? 0 : 10000);
    }

    private void cancelStatusCheck() {
        handler.removeMessages(MSG_STATUS_CHECK);
    }

    @Override
    public void setListener(GLPublisher.Listener listener) {
        // A listener that does not implement GLRoomPublisher.Listener throws ClassCastException
        // here.
        this.listener = (GLRoomPublisher.Listener) listener;
    }

    @Override
    protected Listener getListener() {
        return listener;
    }

    // 直播间的url是动态的
    @Override
    public void setUrl(String url) {
        // publish sets the upload URL from the room session through super.setUrl, which bypasses
        // this override.
        throw new UnsupportedOperationException("不能设置url");
    }

    /**
     * The result arrives later through callback on the main thread. It can be VERIFY_FAILED for an
     * invalid session, GET_LOGIN_URL_FAILED, a network or login error code, or SUCCESS after the
     * login ack.
     */
    public void login(final boolean forceLogin, final Callback<Void> callback) {
        this.forceLogin = forceLogin;
        // Shares the monitor with notifyConnectResult, so storing and consuming the callback
        // cannot interleave.
        synchronized (this) {
            connectCallback = callback;
        }
        if (roomSession != null && roomSession.isValid()) {
            loginRequested = true;
            if (TextUtils.isEmpty(statusServerUrl)) {
                // On success login calls itself with the same arguments; the URL is now set, so
                // that call takes the connect branch.
                GLConfig.getServerUrl(roomSession, new GLConfig.Callback() {
                    @Override
                    public void onCallback(Object result, final int errCode) {
                        final ServerUrl serverUrls = (ServerUrl) result;
                        if (serverUrls != null) {
                            statusServerUrl = serverUrls.getStatusWebServer();
                            if(TextUtils.isEmpty(statusServerUrl)) {
                                // An empty URL leaves the field unset, so the next login tries the
                                // lookup again.
                                notifyConnectResult(Code.GET_LOGIN_URL_FAILED);
                            } else {
                                login(forceLogin, callback);
                            }
                        } else {
                            notifyConnectResult(Code.GET_LOGIN_URL_FAILED);
                        }
                    }
                });
            } else {
                // Drops any earlier socket first, so only one client sends events to this
                // listener.
                disconnectSocket();
                LogUtil.info(TAG, "connecting to status server: " + statusServerUrl);
                socketClient = new SocketIOClient(statusServerUrl);
                socketClient.setListener(this);
                socketClient.connect();
            }
        } else {
            // 房间无效
            notifyConnectResult(Code.VERIFY_FAILED);
        }
    }

    /**
     * Clearing loginRequested makes publish answer NOT_LOGIN until login runs again.
     */
    public void logout() {
        loginRequested = false;
        disconnectSocket();
    }

    private void disconnectSocket() {
        if (socketClient != null) {
            socketClient.disconnect();
            socketClient = null;
        }
        connected = false;
    }

    /**
     * Posts at most one result per login. For example, a login ack followed by a disconnect
     * reports only SUCCESS, because the callback is already null by then.
     */
    private void notifyConnectResult(int code) {
        synchronized (this) {
            if (connectCallback != null) {
                postCallback(connectCallback, code);
                connectCallback = null;
            }
        }
    }

    /**
     * Emits the status with HEARTBEAT_TYPE. The ack sets heartbeatAcked back to true, so the next
     * scheduled check may report again.
     */
    private void reportStatus(int status) {
        if (socketClient != null) {
            StatusPacket packet = new StatusPacket();
            packet.status = status;
            packet.type = HEARTBEAT_TYPE;
            socketClient.emitPacket(packet, new SocketIOClient.SocketClientCallback(){

                @Override
                public void onSuccess(SocketIOClient client, Object packet) {
                    onHeartbeatAck(client, (BaseSocketACK) packet);
                }

                public void onHeartbeatAck(SocketIOClient client, BaseSocketACK packet) {
                    heartbeatAcked = true;
                }

                @Override
                public void onFailure(SocketIOClient client, int errorCode, String errorMessage) {
                    // A failed report ends the wait too, so the next check reports again.
                    heartbeatAcked = true;
                }
            });
        }

    }


    /**
     * Maps both ints through LiveStatus and LiveStopType and writes them straight to the room
     * session, with no completion callback.
     */
    private void applyLiveStatus(int liveStatus, int liveStopType) {
        if (roomSession != null) {
            roomSession.setLiveStatus(LiveStatus.getLiveStatus(liveStatus),
                    LiveStopType.getLiveStopType(liveStopType), null);
        }
    }

    /**
     * Reports through the socket only when all three conditions hold. For example, status 1 while
     * a report is awaiting its ack goes to the room session, and status 0 always does.
     */
    private void handleStatusResult(int liveStatus, int liveStopType) {
        if (connected && heartbeatAcked && liveStatus > 0) {
            // 已连接且上次上报已确认时，通过状态服务器上报
            heartbeatAcked = false;
            reportStatus(liveStatus);
        } else {
            // 否则直接写入RoomSession
            applyLiveStatus(liveStatus, liveStopType);
        }
    }

    /**
     * Posted instead of called, so the listener hears of the forced logout on the main thread
     * after logout and unpublish have finished.
     */
    private void scheduleForceLogout() {
        handler.sendEmptyMessage(MSG_FORCE_LOGOUT);
    }

    /**
     * Message.obtain reuses pooled messages; the code travels in arg1 and the callback in obj.
     */
    private void postCallback(Callback<Void> callback, int code) {
        Message msg = Message.obtain();
        msg.what = MSG_CALLBACK;
        msg.obj = callback;
        msg.arg1 = code;
        handler.sendMessage(msg);
    }

    @Override
    protected void postError(int errCode) {
        // Error also makes isClientIdle false, so publish answers ILLEGAL_STATE until unpublish
        // sets Stopped.
        state = PublishState.Error;
        super.postError(errCode);
    }

    @Override
    protected boolean isClientIdle() {
        // Both parts must hold: no publish started or the last one stopped, and the base publisher
        // idle. Checking, Checked and Error all count as busy.
        return (state == null || state == PublishState.Stopped) && super.isClientIdle();
    }

    @Override
    protected void postConnect() {
        super.postConnect();

        // Runs on every base connect, reconnects included, and restarts the 10-second loop with an
        // immediate check.
        scheduleStatusCheck(1, true);

        if (publishStartTime == 0) {
            // 重连的时候不要改变startTime
            publishStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Order of checks: busy gives -106, invalid session 401, no prior login -107.
     * Then the live context is fetched; a recording status of 1 gives -101, and a failed fetch
     * gives -103.
     */
    @Override
    public void publish() {
        if (!isClientIdle()) {
            postError(Code.ILLEGAL_STATE);
        } else if (roomSession == null || !roomSession.isValid()) {
            postError(Code.VERIFY_FAILED);
        } else if (!loginRequested) {
            postError(Code.NOT_LOGIN);
        } else {
            state = PublishState.Checking;
            // Halts the status loop and any base reconnect during the async checks; the loop
            // restarts once the upload URL is set.
            cancelStatusCheck();
            stopReconnect();

            roomSession.getLiveContext(new GLRoomSession.Callback() {
                @Override
                public void onFinish(final int errCode, final Object result) {
                    final LiveContext liveContext = (LiveContext) result;
                    if (liveContext != null && errCode == Code.SUCCESS) {
                        if (liveContext.getRecordingStatus() == 1) {
                            postError(Code.ALREADY_PUBLISHED);
                        } else {
                            roomSession.getVideoUrl(false, new GLRoomSession.Callback() {
                                @Override
                                public void onFinish(final int errCode, final Object result) {
                                    VideoQualityUrl videoQualityUrl = (VideoQualityUrl) result;
                                    // The URL callback may arrive after unpublish set Stopped; in
                                    // that case the result is dropped.
                                    if (isClientIdle()) {
                                        // 获取url操作在主线程进行，状态可能会有改变
                                    } else if (errCode != Code.SUCCESS) {
                                        // A failed URL fetch gives GET_UPLOADURL_FAILED, which the
                                        // javadoc above does not list.
                                        postError(Code.GET_UPLOADURL_FAILED);
                                    } else {
                                        state = PublishState.Checked;
                                        // Calls the base setter directly because this class's
                                        // setUrl always throws.
                                        GLRoomPublisher.super.setUrl(videoQualityUrl.getOriginal().getUploadUrl());
                                        scheduleStatusCheck(1, true);

                                        // initPublisher and doPublish run only after the upload
                                        // URL is in place.
                                        initPublisher();
                                        doPublish(false);
                                    }
                                }
                            });
                        }
                    } else {
                        postError(Code.GET_PUBLISH_STATE_FAILED);
                    }
                }
            });

            // Runs at once, before either fetch completes, so the stream state is 1 even if the
            // checks fail later.
            updatePubStreamState(1);
        }
    }

    @Override
    public void unpublish() {
        super.unpublish();
        state = PublishState.Stopped;
        cancelStatusCheck();
        // A liveStatus of 0 fails the > 0 test, so this always writes status 0 with stop type 1
        // straight to the room session.
        handleStatusResult(0, 1);
        updatePubStreamState(0);
    }

    //返回true相当于处于直播状态
    public boolean beginRecording() {
        // Returns false without starting while idle. Calling it again during a recording restarts
        // the span from now.
        boolean flag = true;
        if (isClientIdle()) {
            flag = false;
        } else {
            recording = true;
            recordStartTime = GLConfig.getCurrentTImeMills();
        }
        return flag;
    }

    public void setLiveStatus(LiveStatus status, LiveStopType liveStopType, final Callback<Void> callback) {
        roomSession.setLiveStatus(status, liveStopType, new GLRoomSession.Callback() {
            @Override
            public void onFinish(int errCode, Object result) {
                if (callback != null) {
                    callback.onCallback(errCode, null);
                }
            }
        });
    }

    /**
     * With no recording active it reports SUCCESS. Otherwise it clears the flag before the length
     * check, so a short span is discarded. For example, a start at 1,000,000 and an end at
     * 1,090,000 give 90,000 < 120,000, which returns DURATION_TOO_SHORT.
     */
    public void endRecording(final Callback<Void> callback) {
        if (!recording) {
            if (callback != null && handler != null) handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCallback(Code.SUCCESS, null);
                }
            });
        } else {
            recording = false;
            long recordEndTime = GLConfig.getCurrentTImeMills();
            if(recordEndTime - recordStartTime < MIN_RECORD_DURATION) {
                if (callback != null && handler != null) handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCallback(Code.DURATION_TOO_SHORT, null);
                    }
                });
            } else {
                // Here the callback runs from the room session's callback without going through
                // handler, unlike the two paths above.
                roomSession.setRecordingTime(recordStartTime, recordEndTime, new GLRoomSession.Callback() {
                    @Override
                    public void onFinish(int errCode, Object result) {
                        if (callback != null) {
                            callback.onCallback(errCode, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Uses System.currentTimeMillis, the same clock that postConnect used for publishStartTime. A
     * span of 119,999 ms is only logged; 120,000 ms or more is sent as a play record.
     */
    private void recordPlayback() {
        if (publishStartTime != 0) {
            long endTime = System.currentTimeMillis();
            if (endTime - publishStartTime < MIN_RECORD_DURATION) {
                TaldelorLog.d(TAG, "ignore current publish record");
                // 两分钟内的回放视频不提交服务器
            } else {
                roomSession.addPlayRecord(publishStartTime, endTime, new GLRoomSession.Callback() {
                    @Override
                    public void onFinish(int errCode, Object result) {
                        TaldelorLog.d(TAG, "addPlayRecord " + errCode);
                    }
                });
            }
        }
    }

    /**
     * The result is only logged; publish sends 1 and unpublish sends 0.
     */
    private void updatePubStreamState(int state) {
        roomSession.setPubStreamState(state, new GLRoomSession.Callback() {
            @Override
            public void onFinish(int errCode, Object result) {
                TaldelorLog.d(TAG, "setPubStreamState " + errCode);
            }
        });
    }

    @Override
    public void stop() {
        super.stop();

        // The span is recorded before the start time is cleared, so the next postConnect begins a
        // new span.
        if (publishStartTime > 0) {
            recordPlayback();
            publishStartTime = 0;
        }

        logout();
    }

    @Override
    public void release() {
        // After this, handler and roomSession are null, and the posting paths that check handler
        // do nothing.
        super.release();
        roomSession = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        connectCallback = null;
    }

    /**
     * Needs a logged-in socket, otherwise it returns NOT_LOGIN. The success list holds the count
     * at index 0 and the users at index 1. Both results are delivered on the main thread.
     */
    public void queryUserList(int accountType, int pageSize, int pageId, final Callback<List<Object>> callback) {
        if(!connected) {
            if (callback != null && handler != null) handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCallback(Code.NOT_LOGIN, null);
                }
            });
        } else {
            UserListRequest packet = new UserListRequest();
            packet.type = accountType;
            packet.pageSize = pageSize;
            packet.page = pageId;
            socketClient.emitPacket(packet, new SocketIOClient.SocketClientCallback() {
                @Override
                public void onSuccess(SocketIOClient client, Object packet) {
                    onUserListAck(client, (UserListAck) packet);
                }

                public void onUserListAck(SocketIOClient client, final UserListAck packet) {
                    if (callback != null && handler != null) handler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<Object> result = new ArrayList<>();
                            result.add(packet.getCount());
                            result.add(packet.getUsers());
                            callback.onCallback(Code.SUCCESS, result);
                        }
                    });
                }

                @Override
                public void onFailure(SocketIOClient client, final int errorCode, String errorMessage) {
                    if (callback != null && handler != null) handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCallback(errorCode, null);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onConnected(SocketIOClient client) {
        LogUtil.info(TAG, "onConnected");
        LoginRequest request = new LoginRequest();
        request.token = roomSession.getAuthToken().getAccessToken();
        // With no caller waiting, for example after the first result was already reported, the
        // login is forced; otherwise the forceLogin value from login decides.
        request.forceLogin = connectCallback == null || forceLogin;
        socketClient.emitPacket(request, new SocketIOClient.SocketClientCallback(){

            @Override
            public void onSuccess(SocketIOClient client, Object packet) {
                onLoginAck(client, (LoginAck) packet);
            }

            public void onLoginAck(SocketIOClient client, LoginAck packet) {
                // Set before the result is posted, so the caller's callback on the main thread
                // already sees connected and account.
                connected = true;
                account = packet.getAccount();
                notifyConnectResult(Code.SUCCESS);
            }

            @Override
            public void onFailure(SocketIOClient client, int errorCode, String errorMessage) {
                // A rejected login drops the socket but leaves loginRequested set.
                disconnectSocket();
                notifyConnectResult(errorCode);
            }
        });
    }

    @Override
    public void onConnectFailed(SocketIOClient client) {
        LogUtil.error(TAG, "onConnectFailed");
        connected = false;
        notifyConnectResult(Code.NETWORK_DISCONNECT);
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
        connected = false;
        // After a successful login the callback is already cleared, so a later disconnect only
        // resets connected.
        notifyConnectResult(Code.NETWORK_DISCONNECT);
    }

    @Override
    public void onForceLogout(SocketIOClient client) {
        LogUtil.warn(TAG, "onForceLogout");
        // logout runs first so that unpublish's final status, which has liveStatus 0, goes to the
        // room session; the listener is told last.
        logout();
        unpublish();
        scheduleForceLogout();
    }

    //收到通知事件call back到对应的listener
    @Override
    public void onReceiveNotify(SocketIOClient client, BaseSocketNotify notify) {
        // Only a ReceiveMsgNotify with a non-empty extra is read, and that extra must be JSON
        // holding an integer event, or the JSONException is logged. With no listener every event
        // is ignored, and remoteUser is not cleared either.
        if (notify != null) {
            if (notify instanceof ReceiveMsgNotify) {
                ReceiveMsgNotify msgNotify = (ReceiveMsgNotify) notify;
                if (!TextUtils.isEmpty(msgNotify.getExtra())) {
                    try {
                        JSONObject extra = new JSONObject(msgNotify.getExtra());
                        int event = extra.getInt("event");
                        if (listener != null) {
                            switch (event) {
                                case EVENT_INVITE:
                                    LogUtil.info(TAG, "GLRoomPublisherPCEventInvite");
                                    break;
                                case EVENT_ACCEPT:
                                    LogUtil.info(TAG, "GLRoomPublisherPCEventAccept");
                                    listener.onPConnectEventAcceptCallback(msgNotify.getSendName());
                                    break;
                                case EVENT_DENY:
                                    LogUtil.info(TAG, "GLRoomPublisherPCEventDeny");
                                    listener.onPConnectEventDenyCallback(msgNotify.getSendName());
                                    // A deny frees the slot so inviteUser can invite another peer.
                                    remoteUser = null;
                                    break;
                                case EVENT_END:
                                    LogUtil.info(TAG, "GLRoomPublisherPCEventEnd");
                                    // END reaches the listener only while a peer is tracked, so an
                                    // END arriving after endPeerConnection cleared the peer is
                                    // ignored.
                                    if(remoteUser != null) {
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
    }

    /**
     * Event codes sent as {"event": n} in the message extra by sendEventMessage and read back by
     * onReceiveNotify.
     */
    final int EVENT_INVITE = 101;
    final int EVENT_ACCEPT = 102;
    final int EVENT_DENY = 103;
    final int EVENT_END = 104;

    /**
     * Holds at most one peer at a time. inviteUser sets it, and endPeerConnection or an incoming
     * deny or end clears it.
     */
    private String remoteUser = null;

    /**
     * Does nothing while a peer is tracked. The peer is recorded before sending, and the ack code
     * is only logged.
     */
    public void inviteUser(final String peer) {
        if(remoteUser != null) {
            LogUtil.info(TAG, "had a remoteUser");
        } else {
            remoteUser = peer;
            sendEventMessage(EVENT_INVITE, peer, new AckCallback<AckResult>() {
                @Override
                public void onAck(AckResult result) {
                    LogUtil.info(TAG, "send PCEventInvite ack, code:" + result.getCode());
                }
            });
        }
    }

    /**
     * Clears the peer immediately, without waiting for the ack.
     */
    public void endPeerConnection() {
        if(remoteUser != null) {
            sendEventMessage(EVENT_END, remoteUser, new AckCallback<AckResult>() {
                @Override
                public void onAck(AckResult result) {
                    LogUtil.info(TAG, "send PCEventEnd ack, code:" + result.getCode());
                }
            });
            remoteUser = null;
        }
    }

    /**
     * Wraps the event in a SendMsgReq addressed to peer with empty text and type 3. It turns the
     * ack into an AckResult with SUCCESS, or with the socket error code on failure, and calls
     * callback directly without going through handler.
     */
    private void sendEventMessage(int event, final String peer, final AckCallback<AckResult> callback) {
        // Before login or after logout there is no socket, and nothing is sent.
        if (socketClient == null) {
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
                    if (callback != null) {
                        AckResult ackResult = new AckResult();
                        ackResult.setCode(Code.SUCCESS);
                        callback.onAck(ackResult);
                    }
                }

                @Override
                public void onFailure(SocketIOClient client, int errorCode, String errorMessage) {
                    if (callback != null) {
                        AckResult result = new AckResult();
                        result.setCode(errorCode);
                        callback.onAck(result);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
