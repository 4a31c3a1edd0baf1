// Stand-in for the live service's status and chat socket.io server (status.live.example:80), for
// tests and the example: login with a room token (and forced logout), heartbeat, user list, room
// and private chat with muting and chat targets, and the room's live status, kept in RoomState.
package com.taldelor.live.stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.taldelor.live.stubs.RoomState.Member;
import com.taldelor.live.stubs.RoomState.Room;
import com.taldelor.live.stubs.RoomState.Token;

import org.json.JSONArray;
import org.json.JSONObject;

final class StatusSocketStub {
    private final RoomState state;
    private final SocketIOServer server;

    StatusSocketStub(RoomState state) {
        this.state = state;
        server = LiveStubs.socketServer("status.live.example", 80, state, this::handle);
        server.addDisconnectListener(client -> {
            synchronized (state) {
                state.members.remove(client.getSessionId());
            }
        });
    }

    void start() {
        server.start();
    }

    private JSONObject handle(SocketIOClient client, int id, JSONObject in) throws Exception {
        if (id == 1001) {
            return login(client.getSessionId(), in);
        }
        Member me = state.members.get(client.getSessionId());
        if (me == null) {
            return null;
        }
        Room room = state.rooms.get(me.token.roomId);
        List<Member> members = state.membersOf(room.roomId);
        switch (id) {
            case 1002:
                return new JSONObject();
            case 1011: {
                int type = in.optInt("type");
                List<Member> matched = new ArrayList<>();
                for (Member m : members) {
                    if (type <= 0 || m.token.role == type) {
                        matched.add(m);
                    }
                }
                int size = in.optInt("pageSize");
                int from = size <= 0 ? 0 : Math.min(matched.size(), Math.max(0, in.optInt("page")) * size);
                int to = size <= 0 ? matched.size() : Math.min(matched.size(), from + size);
                JSONArray users = new JSONArray();
                for (Member m : matched.subList(from, to)) {
                    users.put(new JSONObject().put("account", m.token.account)
                            .put("nickName", m.token.nickName).put("role", m.token.role));
                }
                return new JSONObject().put("count", matched.size()).put("users", users);
            }
            case 1013: {
                int from = Math.min(room.chat.size(), Math.max(0, in.optInt("index")));
                int to = Math.min(room.chat.size(), from + Math.max(0, in.optInt("total")));
                return new JSONObject().put("total", room.chat.size()).put("list", new JSONArray(room.chat.subList(from, to)));
            }
            case 2001:
                return sendMessage(me, room, members, in);
            case 2003:
                return new JSONObject().put("count", room.chat.size());
            case 2008:
                room.liveUntil = in.optInt("status") == 1 ? System.currentTimeMillis() + in.optLong("type") * 1000L : 0;
                return new JSONObject();
            case 2009:
                return new JSONObject().put("status", state.isLive(room.roomId) ? 1 : 0);
            case 4007:
                if (me.token.role != RoomState.PRESENTER && me.token.role != RoomState.ASSISTANT) {
                    return null;
                }
                if (in.optInt("enable") == 0) {
                    room.chatDisabled.add(in.optString("targetId"));
                } else {
                    room.chatDisabled.remove(in.optString("targetId"));
                }
                return new JSONObject();
            case 4009:
                me.chatTarget = in.optString("targetId");
                return new JSONObject();
            default:
                return null;
        }
    }

    private JSONObject login(UUID conn, JSONObject in) throws Exception {
        Token token = state.token(in.optString("token"));
        if (token == null || token.roomId == null) {
            return null;
        }
        Member old = state.member(token.roomId, token.account);
        if (old != null && !old.conn.equals(conn)) {
            if (!in.optBoolean("forceLogin")) {
                return null;
            }
            state.members.remove(old.conn);
            SocketIOClient client = server.getClient(old.conn);
            if (client != null) {
                LiveStubs.notify(client, 1003, new JSONObject());
            }
        }
        state.members.put(conn, new Member(conn, token));
        return new JSONObject().put("account", token.account).put("nickName", token.nickName).put("role", token.role);
    }

    private JSONObject sendMessage(Member me, Room room, List<Member> members, JSONObject in) throws Exception {
        String recvId = in.optString("recvId");
        boolean toRoom = recvId.isEmpty() && me.chatTarget.isEmpty();
        JSONObject message = new JSONObject().put("type", in.has("type") ? in.get("type") : 0)
                .put("sendId", me.token.account).put("sendName", me.token.nickName)
                .put("recvId", recvId.isEmpty() ? me.chatTarget : recvId)
                .put("text", in.optString("text")).put("extra", in.has("extra") ? in.get("extra") : "");
        if (toRoom) {
            if (room.chatDisabled.contains(me.token.account)) {
                return null;
            }
            room.chat.add(message);
            for (Member m : members) {
                if (m != me) {
                    send(m, message);
                }
            }
        } else {
            Member to = state.member(room.roomId, message.getString("recvId"));
            if (to == null) {
                return null;
            }
            send(to, message);
        }
        return new JSONObject();
    }

    private void send(Member to, JSONObject message) {
        SocketIOClient client = server.getClient(to.conn);
        if (client != null) {
            LiveStubs.notify(client, 2002, message);
        }
    }
}
