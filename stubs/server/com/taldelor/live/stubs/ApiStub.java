// Stand-in for the live service's HTTPS API (api.live.example:443), for tests and the example:
// access tokens, server and client URLs, live context, video URLs, live/stream/recording state,
// play records and GET /GetServerStatus, all computed from and stored in the shared RoomState.
package com.taldelor.live.stubs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;

import com.taldelor.live.stubs.RoomState.Room;
import com.taldelor.live.stubs.RoomState.Token;

import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD;

final class ApiStub extends NanoHTTPD {
    private static final String[][] QUALITIES = {{"high", "urlsHigh"}, {"medium", "urlsMiddle"}, {"low", "urlsLow"}};
    private final RoomState state;

    ApiStub(RoomState state) throws Exception {
        super("api.live.example", 443);
        this.state = state;
        LiveStubs.secure(this);
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            String path = LiveStubs.path(session);
            if (path.equals("GetServerStatus")) {
                return serverStatus(session.getParameters().get("token"));
            }
            JSONObject body = LiveStubs.readJson(session);
            JSONObject reply;
            synchronized (state) {
                reply = path.equals("AccessToken") ? accessToken(body)
                        : call(path, state.token(session.getHeaders().get("authorization")), body);
            }
            return reply == null ? LiveStubs.json(Response.Status.NOT_FOUND, LiveStubs.status(404))
                    : LiveStubs.json(Response.Status.OK, reply);
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.toString());
        }
    }

    private Response serverStatus(List<String> token) throws Exception {
        if (token == null || !token.contains(state.statusToken())) {
            return LiveStubs.json(Response.Status.UNAUTHORIZED, LiveStubs.status(401));
        }
        synchronized (state) {
            int live = 0;
            for (Room room : state.rooms.values()) {
                live += state.isLive(room.roomId) ? 1 : 0;
            }
            return LiveStubs.json(Response.Status.OK, LiveStubs.status(200).put("rooms", state.rooms.size())
                    .put("liveRooms", live).put("connections", state.members.size()));
        }
    }

    private JSONObject accessToken(JSONObject in) throws Exception {
        String scope = in.optString("scope");
        Token token = null;
        if (scope.equals("virtual") && in.optString("appkey").equals(state.appKey())) {
            token = state.newToken(null, RoomState.NONE, "", "");
        } else if (scope.equals("room")) {
            String password = in.optString("password");
            Room room;
            if (in.has("roomKey")) {
                String key = in.optString("roomKey");
                int at = key.lastIndexOf('@');
                boolean company = at >= 0 && key.substring(at + 1).equals(state.companyId());
                room = company ? state.roomByName(key.substring(0, at)) : null;
            } else {
                room = state.rooms.get(in.optString("roomId"));
                String secretKey = room == null ? "" : md5(room.roomId + password + state.accessSecret());
                room = secretKey.equals(in.optString("secretKey")) ? room : null;
            }
            Integer role = room == null ? null : room.roleByPassword.get(password);
            if (role != null) {
                String nickName = in.optString("nickName");
                String account = in.optString("account");
                token = state.newToken(room.roomId, role, nickName, account.isEmpty() ? nickName : account);
            }
        }
        if (token == null) {
            return LiveStubs.status(401);
        }
        return LiveStubs.status(200).put("accessToken", token.value).put("expiresIn", RoomState.TOKEN_SECONDS)
                .put("userStatus", 0).put("role", token.role).put("systime", System.currentTimeMillis());
    }

    private JSONObject call(String path, Token token, JSONObject in) throws Exception {
        if (token != null && path.equals("GetServerUrl")) {
            return LiveStubs.status(200).put("entity", new JSONObject()
                    .put("chatWebServer", "http://status.live.example")
                    .put("statusWebServer", "http://status.live.example")
                    .put("statiWebServer", "https://api.live.example/GetServerStatus"));
        }
        if (token == null || token.roomId == null) {
            return LiveStubs.status(401);
        }
        Room room = state.rooms.get(token.roomId);
        boolean manager = token.role == RoomState.PRESENTER || token.role == RoomState.ASSISTANT;
        long now = System.currentTimeMillis();
        switch (path) {
            case "GetLiveContext": {
                int viewers = 0;
                for (RoomState.Member m : state.membersOf(room.roomId)) {
                    viewers += m.token.role == RoomState.VIEWER ? 1 : 0;
                }
                boolean recording = room.recordingStart <= now && now < room.recordingEnd;
                return LiveStubs.status(200).put("entity", new JSONObject().put("recordingStatus", recording ? 1 : 0)
                        .put("playUserCount", viewers).put("virPlayUserCount", viewers + room.virtualUsers)
                        .put("stopType", room.stopType));
            }
            case "GetVideoUrls": {
                boolean presenter = token.role == RoomState.PRESENTER;
                JSONObject entity = videoUrls(room.roomId, presenter).put("cdnCount", 1);
                for (String[] q : QUALITIES) {
                    if (room.qualities.contains(q[0])) {
                        entity.put(q[1], videoUrls(room.roomId + "_" + q[0], presenter));
                    }
                }
                return LiveStubs.status(200).put("entity", entity);
            }
            case "GetClientUrls":
                return LiveStubs.status(200).put("entity", new JSONObject()
                        .put("educVisitorUrl", "http://live.example/edu/" + room.roomId)
                        .put("modVisitorShareUrl", "http://live.example/share/" + room.roomId));
            case "SetLiveStatus":
                if (!manager) {
                    return LiveStubs.status(403);
                }
                if (in.optInt("status") == 1) {
                    room.liveUntil = now + in.optLong("timeout") * 1000L;
                } else {
                    room.liveUntil = 0;
                    room.stopType = in.optInt("stopType", room.stopType);
                }
                return LiveStubs.status(200).put("systime", now);
            case "SetPubStreamState":
                room.pubStreamState = in.optInt("state");
                return LiveStubs.status(200);
            case "SetRecordingTime":
                if (!manager) {
                    return LiveStubs.status(403);
                }
                room.recordingStart = in.optLong("startDate");
                room.recordingEnd = in.optLong("endDate");
                return LiveStubs.status(200);
            case "AddRoomPlayRecord":
                room.playRecords.add(new JSONObject().put("startPlayTime", in.optLong("startPlayTime"))
                        .put("endPlayTime", in.optLong("endPlayTime")));
                return LiveStubs.status(200);
            default:
                return null;
        }
    }

    private static JSONObject videoUrls(String name, boolean presenter) throws Exception {
        return new JSONObject().put("uploadUrl", presenter ? "rtmp://live.cdn.example/publish/" + name : "")
                .put("rtmpUrl", "rtmp://live.cdn.example/live/" + name)
                .put("httpUrl", "http://live.cdn.example/live/" + name + ".m3u8")
                .put("flvUrl", "http://live.cdn.example/live/" + name + ".flv");
    }

    static String md5(String text) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }
}
