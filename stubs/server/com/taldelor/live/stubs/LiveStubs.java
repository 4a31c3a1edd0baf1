// Stand-in for the whole live service, for tests and the example: starts the five stub servers
// once per class loader on the host names of stubs/hosts, all sharing one RoomState. Also holds
// the helpers the servers share (HTTPS, HTTP bodies and the base64 JSON socket.io packets).
package com.taldelor.live.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;

import javax.net.ssl.KeyManagerFactory;

import com.corundumstudio.socketio.AckMode;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

public final class LiveStubs {
    private static RoomState state;

    private LiveStubs() {
    }

    /** Starts the servers on the first call; every call returns the one shared RoomState. */
    public static synchronized RoomState start() {
        if (state == null) {
            try {
                RoomState s = new RoomState(file("stubs/rooms.json"));
                new ApiStub(s).start();
                new LogRouteStub(s).start();
                new CdnStub().start();
                new StatusSocketStub(s).start();
                new SignalingStub(s).start();
                state = s;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return state;
    }

    static Path file(String name) {
        return Path.of(System.getProperty("user.dir")).resolve(name);
    }

    // ---- HTTP helpers

    /** Makes the server speak HTTPS with the certificate in stubs/stubs.p12. */
    static void secure(NanoHTTPD server) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file("stubs/stubs.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        server.makeSecure(NanoHTTPD.makeSSLSocketFactory(keys, factory), null);
    }

    static JSONObject readJson(IHTTPSession session) throws Exception {
        String length = session.getHeaders().get("content-length");
        int n = length == null ? 0 : Integer.parseInt(length.trim());
        InputStream in = session.getInputStream();
        byte[] body = new byte[n];
        int read = 0;
        while (read < n) {
            int r = in.read(body, read, n - read);
            if (r < 0) {
                break;
            }
            read += r;
        }
        String text = new String(body, 0, read, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    static Response json(NanoHTTPD.Response.Status status, JSONObject body) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/json; charset=utf-8", body.toString());
    }

    static JSONObject status(int code) throws Exception {
        return new JSONObject().put("status", code);
    }

    static String path(IHTTPSession session) {
        return session.getUri().replaceFirst("^/+", "");
    }

    // ---- socket.io packets: base64 of UTF-8 JSON in the string argument of the event "msg"

    /** Answers one request: the ack's "data", or null to refuse (acked with ""). */
    interface PacketHandler {
        JSONObject handle(SocketIOClient client, int id, JSONObject data) throws Exception;
    }

    static String encode(JSONObject packet) {
        return Base64.getEncoder().encodeToString(packet.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JSONObject decode(String text) throws Exception {
        return new JSONObject(new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8));
    }

    static void notify(SocketIOClient client, int id, JSONObject data) {
        try {
            client.sendEvent("msg", encode(new JSONObject().put("id", id).put("data", data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A socket.io server whose "msg" requests go to the handler, under the state's lock. */
    static SocketIOServer socketServer(String host, int port, RoomState lock, PacketHandler handler) {
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(port);
        config.setAckMode(AckMode.MANUAL);
        config.getSocketConfig().setReuseAddress(true); // restart while old connections are in TIME_WAIT
        SocketIOServer server = new SocketIOServer(config);
        server.addEventListener("msg", String.class, (client, text, ack) -> {
            String reply = "";
            try {
                JSONObject request = decode(text);
                JSONObject data = request.optJSONObject("data");
                JSONObject answer;
                synchronized (lock) {
                    answer = handler.handle(client, request.optInt("id"), data == null ? new JSONObject() : data);
                }
                if (answer != null) {
                    reply = encode(new JSONObject().put("id", request.optInt("id"))
                            .put("index", request.optInt("index")).put("data", answer));
                }
            } catch (Exception e) {
                reply = "";
            }
            if (ack.isAckRequested()) {
                ack.sendAckData(reply);
            }
        });
        return server;
    }
}
