/*
 * Exercises SocketIOClient over status-server connections opened by LiveTestSupport.statusSocket:
 * chat requests and their acks, notify delivery, dropping of bad raw messages, acks that fail to
 * decode, reconnecting and forced logout. Each client is logged in with a real session token, and
 * only then does the test install a Recorder as its listener. Private state of the client is
 * reached by reflection, both to inject raw "msg" strings and to cut the underlying socket.io
 * Socket.
 */
package com.taldelor.live.core.socketIO;

import static com.taldelor.live.LiveTestSupport.await;
import static com.taldelor.live.LiveTestSupport.enter;
import static com.taldelor.live.LiveTestSupport.idleFor;
import static com.taldelor.live.LiveTestSupport.send;
import static com.taldelor.live.LiveTestSupport.statusSocket;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.taldelor.live.LiveTestSupport;
import com.taldelor.live.chat.packet.ChatCountReq;
import com.taldelor.live.chat.packet.ChatEnableReq;
import com.taldelor.live.chat.packet.ChatListACK;
import com.taldelor.live.chat.packet.ChatListReq;
import com.taldelor.live.chat.packet.ChatTargetReq;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.core.socketIO.packet.BaseSocketACK;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.BaseSocketReq;
import com.taldelor.live.core.socketIO.packet.ReceiveMsgNotify;
import com.taldelor.live.core.socketIO.packet.SendMsgReq;
import com.taldelor.live.stubs.RoomState;

import io.socket.client.Socket;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SocketIOClientTest {

    private static final String ROOM = "300103";

    /** Records what a client's listener hears. */
    private static class Recorder implements SocketIOClient.Listener {
        /**
         * Copy-on-write lists let callbacks add entries while the test thread reads them inside
         * await conditions.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        final List<BaseSocketNotify> notifies = new CopyOnWriteArrayList<>();

        @Override
        public void onConnected(SocketIOClient client) {
        }

        @Override
        public void onConnectFailed(SocketIOClient client) {
        }

        @Override
        public void onDisconnected(SocketIOClient client, String info) {
        }

        @Override
        public void onReceiveNotify(SocketIOClient client, BaseSocketNotify notify) {
            // Only notifies and forced logouts are recorded; every other callback is ignored.
            notifies.add(notify);
        }

        @Override
        public void onReconnectError(SocketIOClient client, String error) {
        }

        @Override
        public void onReconnecting(SocketIOClient client) {
        }

        @Override
        public void onForceLogout(SocketIOClient client) {
            events.add("forceLogout");
        }
    }

    private RoomState stubs;

    @Before
    public void setUp() {
        stubs = LiveTestSupport.start();
    }

    /**
     * Authenticates with the role's password, opens a forced-login status connection, then swaps
     * in the recorder; handing recorder.notifies to statusSocket keeps any notify heard before the
     * swap.
     */
    private SocketIOClient login(Recorder recorder, String nickName, int role) {
        GLRoomSession session = enter(ROOM, stubs.room(ROOM).password(role), nickName, RoomIdType.TALDELOR);
        SocketIOClient client = statusSocket(session, recorder.notifies);
        client.setListener(recorder);
        return client;
    }

    /**
     * Reads the client's private "socket" field by reflection; this throws if the field is absent.
     */
    private static Socket socketOf(SocketIOClient client) throws Exception {
        Field field = SocketIOClient.class.getDeclaredField("socket");
        field.setAccessible(true);
        return (Socket) field.get(client);
    }

    /**
     * Builds a type 1 message with an empty extra; an empty recvId goes to the room unless a chat
     * target has been set, as the chat test shows.
     */
    private static SendMsgReq message(String recvId, String text) {
        SendMsgReq req = new SendMsgReq();
        req.setType(1);
        req.setRecvId(recvId);
        req.setText(text);
        req.setExtra("");
        return req;
    }

    @Test
    public void chatRequestsAreAckedAndMessagesNotified() {
        Recorder host = new Recorder();
        Recorder guest = new Recorder();
        SocketIOClient hostClient = login(host, "chat-host", RoomState.PRESENTER);
        SocketIOClient guestClient = login(guest, "chat-guest", RoomState.VIEWER);
        // Counts are compared with this starting value rather than with zero.
        int before = send(hostClient, new ChatCountReq()).data.getCount();

        assertEquals(200, send(guestClient, message("", "hello")).code);
        // The guest's room message reaches the host as a ReceiveMsgNotify whose sendId is the
        // sender's nickname.
        await(() -> !host.notifies.isEmpty());
        ReceiveMsgNotify notify = (ReceiveMsgNotify) host.notifies.get(0);
        assertEquals("chat-guest", notify.getSendId());
        assertEquals(before + 1, send(hostClient, new ChatCountReq()).data.getCount());

        ChatListReq list = new ChatListReq();
        // The index is an offset: starting at the old count with a page of 10 returns the new
        // message first, while total reports the whole count.
        list.index = before;
        list.total = 10;
        ChatListACK listAck = send(hostClient, list).data;
        assertEquals(before + 1, listAck.getTotal());
        assertEquals("hello", listAck.getData().optJSONArray("list").optJSONObject(0).optString("text"));

        // The presenter mutes the guest, and the guest's next room message is refused.
        ChatEnableReq enable = new ChatEnableReq();
        enable.targetId = "chat-guest";
        enable.enable = 0;
        assertEquals(200, send(hostClient, enable).code);
        // The muted guest's send fails with code -1 from the server's answer.
        assertEquals(-1, send(guestClient, message("", "muted")).code);

        // A chat target turns the guest's messages into private ones.
        ChatTargetReq target = new ChatTargetReq();
        target.targetId = "chat-host";
        assertEquals(200, send(guestClient, target).code);
        assertEquals(200, send(guestClient, message("", "private")).code);
        // The host's second notify is the private message, delivered although the guest's room
        // messages are now refused.
        await(() -> host.notifies.size() == 2);
        guestClient.disconnect();
        hostClient.disconnect();
    }

    @Test
    public void emptyAndNonBase64MessagesAreDropped() throws Exception {
        Recorder recorder = new Recorder();
        SocketIOClient client = login(recorder, "drop", RoomState.VIEWER);
        Socket socket = socketOf(client);
        // A notify JSON with id 2002, which statusSocket mapped to ReceiveMsgNotify.
        String notify = "{\"id\":2002,\"data\":{\"sendId\":\"x\"}}";
        // Of the five strings only the last, a Base64-encoded notify, should yield a notify; the
        // empty string, the non-Base64 ones and the Base64 that is not a notify are all dropped.
        for (String msg : new String[] {"", "!!!!", "not base64", "bm90IGpzb24=",
                Base64.encodeToString(notify.getBytes("UTF-8"), Base64.NO_WRAP)}) {
            // Calls the first listener the client registered for the "msg" event, feeding it each
            // string as if the server had sent it.
            socket.listeners("msg").get(0).call(msg);
        }
        // Idles real time so that any string wrongly turned into a notify would have arrived
        // before the count is checked.
        idleFor(100);
        assertEquals(1, recorder.notifies.size());
        assertEquals("x", ((ReceiveMsgNotify) recorder.notifies.get(0)).getSendId());
        client.disconnect();
    }

    /** An ack whose decoder rejects what the server answers. */
    public static class RejectedACK extends BaseSocketACK {
        @Override
        protected void decodeData(JSONObject object) {
            // Throwing here makes the client answer through onFailure with
            // SocketIOClient.EXCEPTION instead of onSuccess.
            throw new IllegalStateException("unexpected ack");
        }
    }

    @Test
    public void anAckTheDecoderRejectsIsAFailure() {
        SocketIOClient client = login(new Recorder(), "reject", RoomState.VIEWER);
        // A request with id 2003 and no payload, whose ack is decoded as RejectedACK.
        BaseSocketReq<RejectedACK> request = new BaseSocketReq<RejectedACK>(2003, RejectedACK.class) {
            @Override
            protected JSONObject encodeData() {
                return null;
            }
        };
        assertEquals(SocketIOClient.EXCEPTION, send(client, request).code);
        client.disconnect();
    }

    @Test
    public void connectAgainAfterADisconnectConnects() throws Exception {
        Recorder recorder = new Recorder();
        SocketIOClient client = login(recorder, "again", RoomState.VIEWER);
        // Drops the inner Socket directly, bypassing the client's own disconnect; the client still
        // ends Closed, and a later connect reaches Connected again.
        socketOf(client).disconnect();
        await(() -> client.getState() == SocketIOClient.State.Closed);
        client.connect();
        await(() -> client.getState() == SocketIOClient.State.Connected);
        client.disconnect();
    }

    @Test
    public void aForcedLoginLogsTheOlderConnectionOut() {
        Recorder first = new Recorder();
        SocketIOClient firstClient = login(first, "twice", RoomState.VIEWER);
        Recorder second = new Recorder();
        // The same nickname logs in twice, and statusSocket always sets forceLogin, so the second
        // login pushes the first connection out.
        SocketIOClient secondClient = login(second, "twice", RoomState.VIEWER);
        await(() -> first.events.contains("forceLogout"));
        // The older client is Closed after onForceLogout, while the newer one stays connected and
        // hears no notify.
        assertEquals(SocketIOClient.State.Closed, firstClient.getState());
        assertEquals(SocketIOClient.State.Connected, secondClient.getState());
        assertTrue(second.notifies.isEmpty());
        secondClient.disconnect();
    }
}
