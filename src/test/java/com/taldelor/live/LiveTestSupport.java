package com.taldelor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.core.socketIO.SocketIOClient;
import com.taldelor.live.core.socketIO.packet.BaseSocketACK;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.BaseSocketReq;
import com.taldelor.live.core.socketIO.packet.PacketFactory;
import com.taldelor.live.core.socketIO.packet.ReceiveMsgNotify;
import com.taldelor.live.publisher.packet.LoginRequest;
import com.taldelor.live.stubs.LiveStubs;
import com.taldelor.live.stubs.RoomState;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests and the example: starts the stubs, registers the app with the data file's
 * keys, points the statistics' status address at the stub, and runs the paused main looper until
 * callbacks arrive.
 */
public final class LiveTestSupport {

    /** One callback's code and data. */
    public static class Result<T> {
        /**
         * Callbacks may set these on another thread while await polls them on the test thread, so
         * they are volatile.
         */
        public volatile boolean done;
        public volatile int code;
        public volatile T data;

        /**
         * Sets code and data before done, so a waiter that sees done also sees both values.
         */
        public void set(int code, T data) {
            this.code = code;
            this.data = data;
            done = true;
        }
    }

    /**
     * Call at the start of each test; the returned state holds the keys, passwords and rooms the
     * tests use.
     */
    public static RoomState start() {
        RoomState state = LiveStubs.start();
        // The status address carries the stub's token and must be set before the app is
        // registered.
        System.setProperty("taldelor.statsUrl",
                "https://api.live.example/GetServerStatus?token=" + state.statusToken() + "&");
        GLCore.registerApp(RuntimeEnvironment.getApplication(), state.appKey(), state.accessSecret(),
                state.companyId());
        return state;
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time because the paused main looper only runs tasks when
        // idled here.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idleFor(10);
        }
    }

    /** Idles the main looper for the given real time, for checks that something did not happen. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Idles at least once, even for zero millis.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets background threads post their callbacks before the next
                // idle.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    public static <T> T await(Result<T> result) {
        await(() -> result.done);
        return result.data;
    }

    /** Creates and authenticates a session; fails unless the service answers 200. */
    public static GLRoomSession enter(String roomId, String password, String nickName, RoomIdType type) {
        GLRoomSession session = GLCore.createSession(roomId, password, nickName, type);
        Result<Object> result = new Result<>();
        session.auth((code, token) -> result.set(code, token));
        await(result);
        assertEquals(200, result.code);
        return session;
    }

    /** Sends a request and waits for its ack: code 200 with the ack, else the failure code. */
    public static <T extends BaseSocketACK> Result<T> send(SocketIOClient client, BaseSocketReq<T> request) {
        Result<T> result = new Result<>();
        client.emitPacket(request, new SocketIOClient.SocketClientCallback<T>() {
            @Override
            public void onFailure(SocketIOClient socketClient, int code, String message) {
                // On failure data stays null, so callers must check code before data.
                result.set(code, null);
            }

            @Override
            public void onSuccess(SocketIOClient socketClient, T ack) {
                result.set(200, ack);
            }
        });
        await(result);
        return result;
    }

    /**
     * A raw status-server connection logged in (forced) with the session's token, as another app
     * would hold it; what it is notified of is added to the list.
     */
    public static SocketIOClient statusSocket(GLRoomSession session, List<BaseSocketNotify> notifies) {
        // Maps notify id 2002 to ReceiveMsgNotify so those notifies decode to that class.
        PacketFactory.addNotifyPacketMapping(2002, ReceiveMsgNotify.class);
        Result<Void> connected = new Result<>();
        SocketIOClient client = new SocketIOClient("http://status.live.example");
        // The listener is set before connect so onConnected cannot be missed.
        client.setListener(new SocketIOClient.Listener() {
            public void onConnected(SocketIOClient c) {
                connected.set(200, null);
            }

            public void onConnectFailed(SocketIOClient c) {
                // Any code other than 200 makes the assertion below fail; -102 marks a failed
                // connect.
                connected.set(-102, null);
            }

            public void onDisconnected(SocketIOClient c, String info) {
            }

            public void onReceiveNotify(SocketIOClient c, BaseSocketNotify notify) {
                notifies.add(notify);
            }

            public void onReconnectError(SocketIOClient c, String error) {
            }

            public void onReconnecting(SocketIOClient c) {
            }

            public void onForceLogout(SocketIOClient c) {
            }
        });
        client.connect();
        await(connected);
        assertEquals(200, connected.code);
        LoginRequest login = new LoginRequest();
        login.token = session.getAuthToken().getAccessToken();
        // A forced login lets a second connection with the same user take over;
        // aForcedLoginLogsTheOlderConnectionOut relies on this.
        login.forceLogin = true;
        assertEquals(200, send(client, login).code);
        return client;
    }
}
