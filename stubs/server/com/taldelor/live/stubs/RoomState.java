// Stand-in for the live service's data store, for tests and the example: the rooms of
// stubs/rooms.json plus everything the stub servers change (tokens, live and recording state,
// play records, log events, chat and the status server's logged-in connections).
// The servers lock this object for each request; the public readers lock it too.
package com.taldelor.live.stubs;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RoomState {
    public static final int NONE = 0, PRESENTER = 1, ASSISTANT = 2, VIEWER = 3;
    static final int TOKEN_SECONDS = 7200;

    /** A room of rooms.json and its changing state. */
    public static final class Room {
        public final String roomId;
        public final String name;
        public final List<String> qualities = new ArrayList<>();
        public final int virtualUsers;
        final Map<String, Integer> roleByPassword = new HashMap<>();
        long liveUntil;
        int stopType;
        int pubStreamState;
        long recordingStart;
        long recordingEnd;
        final List<JSONObject> playRecords = new ArrayList<>();
        final List<JSONObject> chat = new ArrayList<>();
        final Set<String> chatDisabled = new HashSet<>();

        Room(JSONObject json) throws JSONException {
            roomId = json.getString("roomId");
            name = json.getString("name");
            virtualUsers = json.optInt("virtualUsers");
            JSONArray q = json.getJSONArray("qualities");
            for (int i = 0; i < q.length(); i++) {
                qualities.add(q.getString(i));
            }
            JSONObject pw = json.getJSONObject("passwords");
            roleByPassword.put(pw.getString("presenter"), PRESENTER);
            roleByPassword.put(pw.getString("assistant"), ASSISTANT);
            roleByPassword.put(pw.getString("viewer"), VIEWER);
        }

        /** The password that gives the role (PRESENTER, ASSISTANT or VIEWER), or null. */
        public String password(int role) {
            for (Map.Entry<String, Integer> e : roleByPassword.entrySet()) {
                if (e.getValue() == role) {
                    return e.getKey();
                }
            }
            return null;
        }
    }

    /** An issued access token; roomId is null for an app token. */
    static final class Token {
        final String value;
        final String roomId;
        final int role;
        final String nickName;
        final String account;
        long expiry;

        Token(String value, String roomId, int role, String nickName, String account, long expiry) {
            this.value = value;
            this.roomId = roomId;
            this.role = role;
            this.nickName = nickName;
            this.account = account;
            this.expiry = expiry;
        }
    }

    /** A logged-in connection of the status server. */
    static final class Member {
        final UUID conn;
        final Token token;
        String chatTarget = "";

        Member(UUID conn, Token token) {
            this.conn = conn;
            this.token = token;
        }
    }

    private final String appKey;
    private final String accessSecret;
    private final String companyId;
    private final String statusToken;
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<UUID, Member> members = new LinkedHashMap<>();
    final List<JSONObject> logEvents = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    RoomState(Path file) throws Exception {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        appKey = json.getString("appKey");
        accessSecret = json.getString("accessSecret");
        companyId = json.getString("companyId");
        statusToken = json.getString("statusToken");
        JSONArray list = json.getJSONArray("rooms");
        for (int i = 0; i < list.length(); i++) {
            Room room = new Room(list.getJSONObject(i));
            rooms.put(room.roomId, room);
        }
    }

    public String appKey() {
        return appKey;
    }

    public String accessSecret() {
        return accessSecret;
    }

    public String companyId() {
        return companyId;
    }

    public String statusToken() {
        return statusToken;
    }

    public synchronized Room room(String roomId) {
        return rooms.get(roomId);
    }

    public synchronized boolean isLive(String roomId) {
        return System.currentTimeMillis() < rooms.get(roomId).liveUntil;
    }

    public synchronized int stopType(String roomId) {
        return rooms.get(roomId).stopType;
    }

    public synchronized int pubStreamState(String roomId) {
        return rooms.get(roomId).pubStreamState;
    }

    public synchronized List<JSONObject> playRecords(String roomId) {
        return new ArrayList<>(rooms.get(roomId).playRecords);
    }

    public synchronized List<JSONObject> logEvents() {
        return new ArrayList<>(logEvents);
    }

    synchronized Room roomByName(String name) {
        for (Room room : rooms.values()) {
            if (room.name.equals(name)) {
                return room;
            }
        }
        return null;
    }

    synchronized Token newToken(String roomId, int role, String nickName, String account) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        long expiry = System.currentTimeMillis() + TOKEN_SECONDS * 1000L;
        Token token = new Token(HexFormat.of().formatHex(bytes), roomId, role, nickName, account, expiry);
        tokens.put(token.value, token);
        return token;
    }

    /** The token when it was issued and has not expired, else null. */
    synchronized Token token(String value) {
        Token token = value == null ? null : tokens.get(value);
        return token != null && System.currentTimeMillis() < token.expiry ? token : null;
    }

    /** The logged-in connection of an account in a room, or null. */
    synchronized Member member(String roomId, String account) {
        for (Member m : members.values()) {
            if (m.token.roomId.equals(roomId) && m.token.account.equals(account)) {
                return m;
            }
        }
        return null;
    }

    synchronized List<Member> membersOf(String roomId) {
        List<Member> list = new ArrayList<>();
        for (Member m : members.values()) {
            if (m.token.roomId.equals(roomId)) {
                list.add(m);
            }
        }
        return list;
    }
}
