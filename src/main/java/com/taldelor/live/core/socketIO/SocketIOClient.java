/*
 * Wraps one socket.io connection, tracks its state and passes socket events and decoded server
 * packets to a Listener. Socket events arrive on the socket library's own thread; each handler
 * updates the state at once and posts the listener call to the main looper through one Handler.
 * Entering Connected starts a 30-second heartbeat, and any other state stops it. Requests go out
 * as "msg" events, and when a callback is given they are numbered and the Base64 JSON
 * acknowledgement is decoded into the request's ACK type. Call connect before sending, since
 * sendEvent fails with SOCKET_NOT_INIT while no socket exists.
 */
package com.taldelor.live.core.socketIO;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import com.taldelor.live.core.socketIO.packet.BaseSocketACK;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.BaseSocketReq;
import com.taldelor.live.core.socketIO.packet.ForceLogoutNotify;
import com.taldelor.live.core.socketIO.packet.HeartbeatReq;
import com.taldelor.live.core.socketIO.packet.PacketFactory;
import com.taldelor.live.core.utils.TaldelorLog;
import com.taldelor.live.core.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A wrapper for the socket.io client
 */
public class SocketIOClient {

    /**
     * Socket连接状态
     */
    public enum State {
        /**
         * NotConnected holds only before the first connect; every error, server disconnect or
         * explicit disconnect lands in Closed, from which connect may start again.
         */
        NotConnected, Closed, Connecting, Connected, Reconnecting
    }

    /**
     * Socket状态回调接口
     * 
     */
    public interface Listener {

        /**
         * Every method runs on the main thread, posted by the handler after the state has already
         * changed.
         */
        void onConnected(SocketIOClient socketClient);

        void onConnectFailed(SocketIOClient socketClient);

        void onDisconnected(SocketIOClient socketClient, String info);

        void onReceiveNotify(SocketIOClient socketClient, BaseSocketNotify notify);

        void onReconnectError(SocketIOClient socketClient, String error);

        void onReconnecting(SocketIOClient socketClient);

        void onForceLogout(SocketIOClient socketClient);

    }

    /**
     * Task result callback
     * 
     * @param <T>
     */
    public interface SocketClientCallback<T> {

        /**
         * Both methods are delivered on the main thread through the handler; code is one of the
         * constants below, or -1 for an empty acknowledgement.
         */
        void onFailure(SocketIOClient soicketClient, int code, String message);

        void onSuccess(SocketIOClient soicketClient, T result);

    }

    /**
     * Runnable posted to the main thread that delivers one outcome: whichever of setError or
     * setResult was called last before it runs decides which callback method fires.
     */
    private static class CallbackTask<T> implements Runnable {

        private SocketIOClient client;

        private SocketClientCallback<T> callback;

        private int errorCode;
        private String errorMessage;
        private T result;
        private boolean succeeded;

        public CallbackTask(SocketIOClient client, SocketClientCallback<T> callback) {
            super();
            this.client = client;
            this.callback = callback;
        }

        public void setError(int errorCode, String errorMessage) {
            this.succeeded = false;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public void setResult(T result) {
            this.succeeded = true;
            this.result = result;
        }

        @Override
        public void run() {
            if (callback != null) {
                if (succeeded) {
                    callback.onSuccess(client, result);
                } else {
                    callback.onFailure(client, errorCode, errorMessage);
                }
            }
        }

    }

    /**
     * Failure codes: CONNECT_ERROR and CONNECT_TIMEOUT go to onConnectError, SOCKET_NOT_INIT is
     * used when sending without a socket, and EXCEPTION when an acknowledgement cannot be read.
     */
    public final static int OK = 200;
    public final static int CONNECT_ERROR = 300;
    public final static int CONNECT_TIMEOUT = 301;
    public final static int SOCKET_NOT_INIT = 302;
    public final static int EXCEPTION = 500;

    /**
     * Bound to the main looper; every listener and callback call, and the heartbeat, runs through
     * it.
     */
    private Handler handler;
    private String url;
    private Socket socket;
    private Listener listener;
    private State state;
    /**
     * Incremented only for requests that expect an acknowledgement, so the first such request gets
     * index 1.
     */
    private int packetIndex;
    /**
     * Sends a HeartbeatReq without acknowledgement and reschedules itself every 30 seconds until
     * stopHeartbeat removes it.
     */
    private Runnable heartbeatTask = new Runnable() {

        @Override
        public void run() {
            HeartbeatReq req = new HeartbeatReq();
            emitPacket(req, null);
            handler.postDelayed(this, 30000L);
        }

    };

    public SocketIOClient(String url) {
        this.url = url;
        handler = new Handler(Looper.getMainLooper());
        setState(State.NotConnected);
    }

    private void initSocket() {
        // Builds a socket only when none is set; closeSocket sets the field to null so that a
        // later connect builds a fresh one.
        if (socket == null) {
            socket = SocketFactory.createSocket(url);
            // The handlers are registered before socket.connect() so the first connect or error
            // event is not missed.
            socket.on("connect", new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    handleConnected();
                }
            });

            socket.on("connect_error", new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    String msg = (args.length > 0) ? args[0].toString() : "connect error";
                    onConnectError(CONNECT_ERROR, msg);
                }
            });

            socket.on("connect_timeout", new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    onConnectError(CONNECT_TIMEOUT, "connect timeout");
                }
            });

            socket.on("disconnect", new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    String msg = (args.length > 0) ? args[0].toString() : "unknown error";
                    handleDisconnect(msg);
                }
            });

            socket.on("reconnecting", new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    handleReconnecting();
                }
            });

            socket.on("reconnect_error", new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    handleReconnectError(args[0].toString());
                }
            });

            // Server packets arrive on the "msg" event as Base64 text; an event with no arguments
            // is dropped.
            socket.on("msg", new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    if (args.length > 0) {
                        handleMessage(args[0].toString());
                    }
                }
            });

            socket.connect();
        }
    }

    /**
     * Moves to Closed, which stops the heartbeat, then tells the listener on the main thread; a
     * later connect builds a new socket.
     */
    private void onConnectError(int code, String message) {
        setState(State.Closed);
        if (listener != null) {
            // The listener is captured now, so a setListener call made before the post runs does
            // not redirect this callback.
            final Listener cur = listener;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    cur.onConnectFailed(SocketIOClient.this);
                }
            });
        }
    }

    private <T> void notifyCallbackFailure(SocketClientCallback<T> callback, int code, String message) {
        if (callback != null) {
            CallbackTask<T> task = new CallbackTask<T>(this, callback);
            task.setError(code, message);
            handler.post(task);
        }
    }

    private <T> void notifyCallbackSuccess(SocketClientCallback<T> callback, T result) {
        if (callback != null) {
            CallbackTask<T> task = new CallbackTask<T>(this, callback);
            task.setResult(result);
            handler.post(task);
        }
    }

    /**
     * Every transition passes through here: Connected schedules the first heartbeat 30 seconds
     * later, and any other state cancels pending heartbeats.
     */
    private void setState(State state) {
        this.state = state;
        if (state == State.Connected) {
            startHeartbeat();
        } else {
            stopHeartbeat();
        }
    }

    private void dispatchNotify(final BaseSocketNotify notify) {
        if (listener != null) {
            final Listener cur = listener;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    cur.onReceiveNotify(SocketIOClient.this, notify);
                }

            });
        }
    }

    private void handleDisconnect(final String error) {
        setState(State.Closed);
        if (listener != null) {
            final Listener cur = listener;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    cur.onDisconnected(SocketIOClient.this, error);
                }

            });
        }
    }

    /**
     * off() removes all handlers before disconnect(), so a close started here raises no disconnect
     * callback; clearing the field lets initSocket build a new socket.
     */
    private void closeSocket() {
        if (socket != null) {
            socket.off();
            socket.disconnect();
            socket = null;
        }
    }

    private void handleReconnectError(final String error) {
        setState(State.Closed);
        if (listener != null) {
            final Listener cur = listener;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    cur.onReconnectError(SocketIOClient.this, error);
                }

            });
        }
    }

    private void handleConnected() {
        setState(State.Connected);
        if (listener != null) {
            final Listener current = listener;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    current.onConnected(SocketIOClient.this);
                }
            });
        }
    }

    /**
     * Decodes a server packet in three steps: Base64 text to a string, then to JSON, then to a
     * typed notify through PacketFactory. Empty, non-Base64 and non-JSON messages are logged or
     * dropped and never reach the listener.
     */
    private void handleMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            TaldelorLog.d("SocketIO", "ignore empty msg");
            return;
        }
        String content;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input; that is mapped to
            // null so the check below drops the message.
            content = StringUtil.getString(Base64.decode(msg, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            content = null;
        }
        if (TextUtils.isEmpty(content)) {
            TaldelorLog.d("SocketIO", "ignore not-base64 msg: " + msg);
            return;
        }
        TaldelorLog.d("SocketIO", "handle msg: " + content);
        JSONObject json;
        try {
            json = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        BaseSocketNotify notify = PacketFactory.decodeNotifyPacket(json);
        // A force-logout packet does not go to onReceiveNotify; instead it closes the socket and
        // raises onForceLogout.
        if (notify instanceof ForceLogoutNotify) {
            handleForceLogout();
        } else {
            dispatchNotify(notify);
        }
    }

    private void handleReconnecting() {
        setState(State.Reconnecting);
        if (listener != null) {
            final Listener current = listener;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    current.onReconnecting(SocketIOClient.this);
                }
            });
        }
    }

    /**
     * disconnect() removes the socket handlers first, so no onDisconnected follows and the
     * listener sees only onForceLogout.
     */
    private void handleForceLogout() {
        disconnect();
        if (listener != null) {
            Listener cur = listener;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    cur.onForceLogout(SocketIOClient.this);
                }

            });
        }
    }

    /**
     * The first beat comes 30 seconds after connecting, not at once.
     */
    private void startHeartbeat() {
        handler.postDelayed(heartbeatTask, 30000L);
    }

    private void stopHeartbeat() {
        handler.removeCallbacks(heartbeatTask);
    }

    /**
     * Does nothing in Connecting, Connected or Reconnecting, so repeated calls while a connection
     * is live or pending have no effect.
     */
    public void connect() {
        if (getState() == State.NotConnected || getState() == State.Closed) {
            setState(State.Connecting);
            // A socket left by a failure or disconnect is dropped, so a fresh one connects.
            closeSocket();
            initSocket();
        }
    }

    /**
     * Works in any state. Because the handlers are removed first, no onDisconnected is delivered
     * for this call, and the client ends in Closed.
     */
    public void disconnect() {
        closeSocket();
        setState(State.Closed);
    }

    /**
     * Without a callback, the packet is sent with no index and no acknowledgement. With one, the
     * request gets the next index, and the string acknowledgement is decoded from Base64, then
     * parsed as JSON, and its "data" object is handed to request.decodeACK.
     */
    public <T extends BaseSocketACK> void emitPacket(final BaseSocketReq<T> request, final SocketClientCallback<T> callback) {
        if (callback == null) {
            sendEvent("msg", request.encodePacket(), null);
        } else {
            request.setIndex(++packetIndex);
            // sendEvent posts this inner callback to the main thread, so decoding runs there and
            // the outer callback is then posted once more.
            sendEvent("msg", request.encodePacket(), new SocketClientCallback<String>() {

                public void onEventAck(SocketIOClient soicketClient, String result) {
                    if (TextUtils.isEmpty(result)) {
                        notifyCallbackFailure(callback, -1, "empty response");
                    } else {
                        try {
                            String content = StringUtil.getString(Base64.decode(result, Base64.DEFAULT));
                            TaldelorLog.d("SocketIO", "event ack: " + content);
                            JSONObject jObject = new JSONObject(content);
                            // optJSONObject gives null when "data" is absent or not an object, and
                            // decodeACK then receives null.
                            JSONObject dataObject = jObject.optJSONObject("data");
                            T ack = request.decodeACK(dataObject);
                            notifyCallbackSuccess(callback, ack);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any decode or parse failure, including one thrown by decodeACK,
                            // reaches the caller as EXCEPTION with the exception text.
                            notifyCallbackFailure(callback, EXCEPTION, "exception occurred. " + e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(SocketIOClient soicketClient, int code, String message) {
                    notifyCallbackFailure(callback, code, message);
                }

                @Override
                public void onSuccess(SocketIOClient soicketClient, String result) {
                    onEventAck(soicketClient, result);
                }
            });
        }
    }

    public Listener getListener() {
        return listener;
    }

    public State getState() {
        return state;
    }

    /**
     * With no socket yet, only the callback learns of it through SOCKET_NOT_INIT; without a
     * callback the message is dropped without notice.
     */
    public void sendEvent(final String event, String msg, final SocketClientCallback<String> callback) {
        if (socket == null) {
            notifyCallbackFailure(callback, SOCKET_NOT_INIT, "You must initialize socket before sending msg");
        } else {
            if (callback == null) {
                socket.emit(event, msg);
            } else {
                socket.emit(event, new Object[] {
                    msg
                }, new Ack() {

                    @Override
                    public void call(Object... args) {
                        try {
                            // A missing first argument, or one that is not a String, throws here
                            // and becomes an EXCEPTION failure.
                            String result = (String) args[0];
                            notifyCallbackSuccess(callback, result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            notifyCallbackFailure(callback, EXCEPTION, "exception occurred. " + e.getMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Takes effect for events raised after this call; callbacks already posted keep the listener
     * they captured.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
