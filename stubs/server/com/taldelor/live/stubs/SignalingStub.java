// Stand-in for the peer-connection signaling socket.io server (p2p.signaling.example:28800), for
// tests and the example: members join a room with the app key, relay packets to the room's other
// members, and the others are told when someone joins or leaves.
package com.taldelor.live.stubs;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import org.json.JSONException;
import org.json.JSONObject;

final class SignalingStub {
    /** A joined connection: its client, room and user id. */
    private record Peer(SocketIOClient client, String roomId, String userId) {
    }

    private final RoomState state;
    private final SocketIOServer server;
    private final Map<UUID, Peer> peers = new HashMap<>();

    SignalingStub(RoomState state) {
        this.state = state;
        server = LiveStubs.socketServer("p2p.signaling.example", 28800, state, this::handle);
        server.addDisconnectListener(client -> {
            synchronized (state) {
                Peer gone = peers.remove(client.getSessionId());
                if (gone != null) {
                    tellOthers(gone, 2007, userIdOf(gone));
                }
            }
        });
    }

    void start() {
        server.start();
    }

    private JSONObject handle(SocketIOClient client, int id, JSONObject in) throws Exception {
        Peer me = peers.get(client.getSessionId());
        if (id == 2006) {
            if (!in.optString("appKey").equals(state.appKey())) {
                return null;
            }
            me = new Peer(client, in.optString("roomId"), in.optString("userId"));
            peers.put(client.getSessionId(), me);
            tellOthers(me, 2006, userIdOf(me));
            return new JSONObject();
        }
        if (id == 2005 && me != null) {
            tellOthers(me, 2005, new JSONObject().put("type", in.opt("type"))
                    .put("data", in.opt("data")).put("from", me.userId()));
            return new JSONObject();
        }
        return null;
    }

    private static JSONObject userIdOf(Peer peer) {
        try {
            return new JSONObject().put("userId", peer.userId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void tellOthers(Peer from, int id, JSONObject data) {
        for (Peer p : peers.values()) {
            if (p.roomId().equals(from.roomId()) && !p.client().getSessionId().equals(from.client().getSessionId())) {
                LiveStubs.notify(p.client(), id, data);
            }
        }
    }
}
