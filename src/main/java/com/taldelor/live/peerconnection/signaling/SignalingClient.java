/*
 * Connects to a Socket.IO signaling server, joins a room, relays text messages to peers and hands
 * room events to a listener on the main thread. join() builds a fresh socket and connects;
 * onConnected sends the join request, and its ack marks the client joined and starts draining the
 * queue of relay requests, each ack or failure triggering the next send. A connect failure,
 * reconnect error or disconnect goes through onJoinFailed, which tears down the socket and clears
 * the queue. Incoming notifies are built from the packet IDs registered in the static block and
 * dispatched by that same ID.
 */
package com.taldelor.live.peerconnection.signaling;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.socketIO.SocketIOClient;
import com.taldelor.live.core.socketIO.packet.BaseSocketACK;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.PacketFactory;
import com.taldelor.live.core.utils.LogUtil;
import com.taldelor.live.peerconnection.signaling.packet.JoinRoomRequest;
import com.taldelor.live.peerconnection.signaling.packet.RelayNotify;
import com.taldelor.live.peerconnection.signaling.packet.RelayRequest;
import com.taldelor.live.peerconnection.signaling.packet.UserJoinNotify;
import com.taldelor.live.peerconnection.signaling.packet.UserLeaveNotify;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class SignalingClient implements SocketIOClient.Listener {
    private SocketIOClient socketClient;
    private Handler mainHandler;
    private RoomListener listener;
    private String roomId;
    private String userId;
    private String serverUrl;
    /**
     * FIFO of relay requests not yet emitted; a request leaves it when popped for sending, not
     * when acknowledged.
     */
    private LinkedList<RelayRequest> pendingPackets;
    /**
     * Set true only by a successful join ack and false on every reset or failure; while false,
     * sendMessage only queues.
     */
    private boolean joined;

    static {
        // These IDs must match the cases in onReceiveNotify, which casts the notify to the class
        // registered here for each ID.
        PacketFactory.addNotifyPacketMapping(2006, UserJoinNotify.class);
        PacketFactory.addNotifyPacketMapping(2007, UserLeaveNotify.class);
        PacketFactory.addNotifyPacketMapping(2005, RelayNotify.class);
    }

    public SignalingClient(String serverUrl) {
        this.serverUrl = serverUrl;
        // Bound to the main looper so every listener callback runs on the main thread, whatever
        // thread the socket reports on.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public void join(String roomId, String user) {
        this.roomId = roomId;
        this.userId = user;
        // The queue is created here, before connect() can report a failure; sendMessage and
        // resetConnection use it without a null check, so join must be called before either.
        this.pendingPackets = new LinkedList<>();
        // A join while an earlier connection is open closes that one first.
        resetConnection();
        this.socketClient = new SocketIOClient(serverUrl);
        // The listener is attached before connect() so the connection events that drive the join
        // reach this client.
        this.socketClient.setListener(this);
        this.socketClient.connect();
    }

    private void sendJoinRequest() {
        JoinRoomRequest request = new JoinRoomRequest();
        request.roomId = getRoomId();
        request.userId = getUserId();
        request.appKey = GLConfig.appkey;
        socketClient.emitPacket(request, new SocketIOClient.SocketClientCallback<BaseSocketACK>() {
            @Override
            public void onSuccess(final SocketIOClient client, BaseSocketACK response) {
                // The ack body is not inspected; any success callback counts as a completed join.
                onJoinAck(client, response);
            }

            public void onJoinAck(final SocketIOClient client, BaseSocketACK response) {
                onJoinSucceeded();
            }

            @Override
            public void onFailure(SocketIOClient client, int responseCode, final String message) {
                onJoinFailed(message);
            }
        });
    }

    private void onJoinFailed(final String reason) {
        // resetConnection detaches this client from the socket first, so the old socket's later
        // events do not trigger a second failure report.
        joined = false;
        resetConnection();
        if (listener != null){
            final RoomListener listener = this.listener;
            // Listener and room are captured before posting, so a leave() that nulls roomId before
            // the runnable runs does not change the reported room.
            final String roomId = this.roomId;
            final SignalingClient client = this;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailedToJoinRoom(client, roomId, reason);
                }
            });
        }
    }

    private void onJoinSucceeded() {
        joined = true;
        // Messages queued before the join completed start sending here, before the listener hears
        // of the join.
        flushPendingPackets();
        if (listener != null){
            final RoomListener listener = this.listener;
            final String roomId = this.roomId;
            final SignalingClient client = this;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onJoinRoom(client, roomId);
                }
            });
        }
    }

    /**
     * Wraps the message in a JSON envelope with event 100 and the receiver and sender IDs; isGroup
     * is passed through unchanged as the request type.
     */
    public synchronized void sendMessage(String message, int isGroup, String receiverId) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("event", 100);
            jsonData.put("p2pRecvId", receiverId);
            jsonData.put("p2pSendId", userId);
            jsonData.put("data", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RelayRequest request = new RelayRequest();
        request.type = isGroup;
        request.data = jsonData.toString();
        pendingPackets.add(request);

        // pending packets. wait for joined then send
        if (pendingPackets.size() == 1 && isJoined()) {
            sendNextPacket();
        }
    }

    private synchronized void flushPendingPackets() {
        if(pendingPackets.size() > 0 && isJoined()) {
            sendNextPacket();
        }
    }

    /**
     * Not synchronized itself; it is reached from the synchronized sendMessage and
     * flushPendingPackets. The request is popped before emitting, and the failure callback does
     * not put it back, so a failed request is dropped and the queue moves on.
     */
    private void sendNextPacket() {
        RelayRequest request = pendingPackets.pop();
        socketClient.emitPacket(request, new SocketIOClient.SocketClientCallback<BaseSocketACK>() {
            @Override
            public void onSuccess(SocketIOClient client, BaseSocketACK response) {
                onPacketAck(client, response);
            }

            public void onPacketAck(SocketIOClient client, BaseSocketACK response) {
                flushPendingPackets();
            }

            @Override
            public void onFailure(SocketIOClient client, int responseCode, String message) {
                flushPendingPackets();
            }
        });
    }

    public void leave() {
        // Because resetConnection detaches the listener before disconnecting, a deliberate leave
        // produces no onDisconnected and so no failure callback.
        resetConnection();
        roomId = null;
        userId = null;
    }

    /**
     * Needs join() to have run once, since the queue is created there. Clearing the queue drops
     * any unsent messages.
     */
    private synchronized void resetConnection(){
        if(socketClient != null) {
            socketClient.setListener(null);
            socketClient.disconnect();
            socketClient = null;
        }
        pendingPackets.clear();
        joined = false;
    }

    /**
     * A relay is passed on only if its data parses as JSON, is addressed to the current user,
     * carries event 100 and has non-empty data; anything else is logged or printed and dropped.
     * Example: a relay whose p2pRecvId names another user is logged as ignored.
     */
    private void handleRelayMessage(final RelayNotify notify){
        JSONObject relayJson = null;
        try {
            relayJson = new JSONObject(notify.getData());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String recvId = relayJson.optString("p2pRecvId");
        if(recvId == null || !recvId.equals(getUserId())){
            LogUtil.warn(SignalingClient.class.getSimpleName(),
                    "ignore recvId " + recvId + ". current user is " + getUserId());
            return;
        }
        final int event = relayJson.optInt("event");
        if(event != 100) {
            LogUtil.warn(SignalingClient.class.getSimpleName(), "ignore event: " + event);
            return;
        }
        final String data = relayJson.optString("data");
        if(TextUtils.isEmpty(data)){
            LogUtil.warn(SignalingClient.class.getSimpleName(), "ignore empty msg");
            return;
        }
        if(listener != null) {
            final RoomListener listener = this.listener;
            final SignalingClient client = this;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The type and sender come from the notify packet itself, not from the JSON
                    // payload.
                    listener.onReceiveMsg(client, data, notify.getType(), notify.getFrom());
                }
            });
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setListener(RoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConnected(SocketIOClient client) {
        // Runs after each successful connect, so a new connection sends the join request again.
        sendJoinRequest();
    }

    @Override
    public void onConnectFailed(SocketIOClient client) {
        // The failure paths here and below all report through onJoinFailed, which also resets the
        // socket, even if the room was already joined.
        onJoinFailed("connect failed");
    }

    @Override
    public void onReconnecting(SocketIOClient client) {
        // ignore reconnecting
    }

    @Override
    public void onReconnectError(SocketIOClient client, String error) {
        onJoinFailed("connect error. " + error);
    }

    @Override
    public void onDisconnected(SocketIOClient client, String reason) {
        onJoinFailed("connection lost");
    }

    @Override
    public void onForceLogout(SocketIOClient client) {
        // ignore logout
    }

    @Override
    public void onReceiveNotify(SocketIOClient client, final BaseSocketNotify notify) {
        LogUtil.info(SignalingClient.class.getSimpleName(), "onReceiveNotify(): " + notify.getPacketID());
        // Packet IDs not listed below are only logged.
        switch (notify.getPacketID()){
            case 2006:
                if(listener != null) {
                    final RoomListener listener = this.listener;
                    final String roomId = this.roomId;
                    final SignalingClient signalingClient = this;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUserJoinRoomNotify(signalingClient, roomId, ((UserJoinNotify) notify).getUserId());
                        }
                    });
                }
                break;
            case 2007:
                if(listener != null) {
                    final RoomListener listener = this.listener;
                    final String roomId = this.roomId;
                    final SignalingClient signalingClient = this;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUserLeaveRoomNotify(signalingClient, roomId, ((UserLeaveNotify) notify).getUserId());
                        }
                    });
                }
                break;
            case 2005:
                handleRelayMessage((RelayNotify) notify);
                break;
        }
    }

    /**
     * Every callback is posted through the main-thread handler and receives values captured when
     * the event was handled.
     */
    public interface RoomListener {
        void onJoinRoom(SignalingClient client, String roomId);

        void onFailedToJoinRoom(SignalingClient client, String roomId, String reason);

        void onUserJoinRoomNotify(SignalingClient client, String roomId, String userId);

        void onUserLeaveRoomNotify(SignalingClient client, String roomId, String userId);

        void onReceiveMsg(SignalingClient client, String msg, int type, String from);
    }
}
