/*
 * Exercises GLRoomPublisher against stubbed room services started by setUp, with a RoomState
 * handle for server-side state such as whether the room is live, the published stream state and
 * the stop type. Every listener callback becomes a string in the shared Events list, and tests
 * wait on that list or on the stubs rather than on fixed delays. The helpers wrap the asynchronous
 * calls (login, user queries, ending a recording) in a Result and block until the callback
 * arrives. answer and event carry peer-connection events as an extra JSON field holding an event
 * number on type 3 messages.
 */
package com.taldelor.live.publisher;

import static android.os.Looper.getMainLooper;
import static com.taldelor.live.LiveTestSupport.await;
import static com.taldelor.live.LiveTestSupport.enter;
import static com.taldelor.live.LiveTestSupport.idleFor;
import static com.taldelor.live.LiveTestSupport.send;
import static com.taldelor.live.LiveTestSupport.statusSocket;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.taldelor.live.LiveTestSupport;
import com.taldelor.live.LiveTestSupport.Result;
import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.LiveContext;
import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.model.LiveStopType;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.core.socketIO.SocketIOClient;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.ReceiveMsgNotify;
import com.taldelor.live.core.socketIO.packet.SendMsgReq;
import com.taldelor.live.stubs.RoomState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class GLRoomPublisherTest {

    /**
     * Every session in these tests enters this one room; the stubs supply its password per role.
     */
    private static final String ROOM = "300102";

    /** Records what the publisher's listener hears. */
    private static class Events implements GLRoomPublisher.Listener {
        /**
         * Callbacks arrive off the test thread while tests poll this list; entries keep arrival
         * order, which some tests compare exactly.
         */
        final List<String> list = new CopyOnWriteArrayList<>();

        public void onPublisherConnected(GLPublisher p) {
            list.add("connected");
        }

        public void onPublisherDisconnected(GLPublisher p) {
            list.add("disconnected");
        }

        public void onPublisherReconnecting(GLPublisher p) {
            list.add("reconnecting");
        }

        public void onPublisherError(GLPublisher p, int code) {
            list.add("error " + code);
        }

        public void onPublisherForcelogout(GLPublisher p) {
            list.add("forcelogout");
        }

        public void onPConnectEventAcceptCallback(String peer) {
            list.add("accept " + peer);
        }

        public void onPConnectEventDenyCallback(String peer) {
            list.add("deny " + peer);
        }

        public void onPConnectEventEndCallback() {
            list.add("end");
        }
    }

    private RoomState stubs;
    private final Events events = new Events();

    @Before
    public void setUp() {
        // Called before each test; the returned RoomState is what the assertions read.
        stubs = LiveTestSupport.start();
    }

    private GLRoomSession session(String nickName, int role) {
        // Enters ROOM with the password the stubs hold for the given role.
        return enter(ROOM, stubs.room(ROOM).password(role), nickName, RoomIdType.TALDELOR);
    }

    private GLRoomPublisher publisher(GLRoomSession session) {
        GLRoomPublisher publisher = new GLRoomPublisher(session);
        publisher.setListener(events);
        return publisher;
    }

    private static int login(GLRoomPublisher publisher) {
        Result<Void> result = new Result<>();
        // Blocks until the login callback and returns only its code: 200 on success, 401 for the
        // wrong-password session.
        publisher.login(false, (code, data) -> result.set(code, data));
        await(result);
        return result.code;
    }

    private void publish(GLRoomPublisher publisher) {
        publisher.publish();
        // Publishing counts as done only once the listener has heard connected and the stubs show
        // the room live with stream state 1.
        await(() -> events.list.contains("connected") && stubs.isLive(ROOM) && stubs.pubStreamState(ROOM) == 1);
        idleFor(200); // the first status reports settle
    }

    private static Result<List<Object>> users(GLRoomPublisher publisher, int type) {
        Result<List<Object>> result = new Result<>();
        // The data is a two-item list: the user count, then a JSONArray of the users; type 0 lists
        // everyone and RoomState.VIEWER lists only viewers.
        publisher.queryUserList(type, 10, 0, (code, data) -> result.set(code, data));
        await(result);
        return result;
    }

    private static Result<Void> endRecording(GLRoomPublisher publisher) {
        Result<Void> result = new Result<>();
        publisher.endRecording((code, data) -> result.set(code, data));
        await(result);
        return result;
    }

    private static void answer(SocketIOClient viewer, String to, int event) throws Exception {
        SendMsgReq req = new SendMsgReq();
        // Type 3 with an extra {"event": n} is how the invitation test passes peer events between
        // users; the asserted 200 is the acknowledgement of the send.
        req.setType(3);
        req.setRecvId(to);
        req.setText("");
        req.setExtra(new JSONObject().put("event", event).toString());
        assertEquals(200, send(viewer, req).code);
    }

    private static int event(BaseSocketNotify notify) throws Exception {
        // Reads the event number back out of a received message's extra; any other notify type
        // fails the cast.
        return new JSONObject(((ReceiveMsgNotify) notify).getExtra()).getInt("event");
    }

    @Test
    public void publishesWithStatusHeartbeatsUnpublishesAndStops() {
        GLRoomSession session = session("pub-host", RoomState.PRESENTER);
        GLRoomPublisher publisher = publisher(session);
        assertEquals(200, login(publisher));
        assertEquals("pub-host", publisher.getAccount());
        publish(publisher);

        // Stopped from elsewhere, the room is live again after the next 10-second status check.
        Result<Void> stopped = new Result<>();
        session.setLiveStatus(LiveStatus.STOPPED, LiveStopType.CUSTOMSTOP, (code, data) -> stopped.set(code, data));
        await(stopped);
        assertFalse(stubs.isLive(ROOM));
        // Advances the paused main looper's clock so the publisher's periodic status check runs
        // without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> stubs.isLive(ROOM));

        publisher.unpublish();
        await(() -> events.list.contains("disconnected") && !stubs.isLive(ROOM) && stubs.pubStreamState(ROOM) == 0);
        // Unpublishing must leave the stubs with stop type 1 recorded for the room.
        assertEquals(1, stubs.stopType(ROOM));

        publisher.stop();
        assertEquals(Code.NOT_LOGIN, users(publisher, 0).code); // logged out
        publisher.release();
    }

    @Test
    public void publishIsRefusedOnInvalidSessionWithoutLoginAndWhileBusy() {
        GLRoomPublisher invalid = publisher(GLCore.createSession(ROOM, "wrong", "nobody", RoomIdType.TALDELOR));
        invalid.publish();
        // Both the publish and the login of the wrong-password session fail; login returns 401.
        assertEquals(401, login(invalid));

        GLRoomPublisher publisher = publisher(session("busy-host", RoomState.PRESENTER));
        publisher.publish();
        // The list must hold exactly error 401 then error -107, with nothing else reported by the
        // two refused publishes and the failed login.
        await(() -> events.list.size() == 2);
        assertEquals(List.of("error 401", "error -107"), events.list);

        publisher.unpublish();
        assertEquals(200, login(publisher));
        publisher.publish();
        // A second publish issued while the first is still in progress is reported as error -106,
        // and the first must still reach connected.
        publisher.publish();
        await(() -> events.list.contains("error -106") && events.list.contains("connected"));
        publisher.release();
    }

    @Test
    public void recordingSpansAndLiveStatusFromThePublisher() {
        GLRoomSession session = session("rec-host", RoomState.PRESENTER);
        GLRoomPublisher publisher = publisher(session);
        // Ending a recording that never began still answers 200, and beginRecording returns false
        // while there is no login or publish.
        assertEquals(200, endRecording(publisher).code);
        assertFalse(publisher.beginRecording());
        assertEquals(200, login(publisher));
        publish(publisher);

        assertTrue(publisher.beginRecording());
        // Ending straight after beginning is refused with Code.DURATION_TOO_SHORT.
        assertEquals(Code.DURATION_TOO_SHORT, endRecording(publisher).code);
        assertTrue(publisher.beginRecording());
        // Moves the SDK clock three minutes (180000 ms) ahead so the second span is long enough;
        // the finally block puts it back on wall time so later code does not see the shifted
        // clock.
        GLConfig.setCurrentTimeMills(GLConfig.getCurrentTImeMills() + 3 * 60 * 1000);
        try {
            assertEquals(200, endRecording(publisher).code);
        } finally {
            GLConfig.setCurrentTimeMills(System.currentTimeMillis());
        }
        Result<LiveContext> context = new Result<>();
        session.getLiveContext((code, data) -> context.set(code, data));
        assertEquals(1, await(context).getRecordingStatus());

        // The span covers now, so the room counts as recorded and cannot be published again.
        publisher.unpublish();
        publisher.publish();
        await(() -> events.list.contains("error -101"));

        Result<Void> status = new Result<>();
        // The publisher can still mark the room STARTED directly, and the stubs show it live
        // afterwards.
        publisher.setLiveStatus(LiveStatus.STARTED, LiveStopType.NORMALSTOP, (code, data) -> status.set(code, data));
        await(status);
        assertEquals(200, status.code);
        assertTrue(stubs.isLive(ROOM));

        Result<Void> cleared = new Result<>();
        // Setting the recording span to 0..0 drops the recorded span before release; release must
        // then take the room off live.
        session.setRecordingTime(0, 0, (code, data) -> cleared.set(code, data));
        await(cleared);
        publisher.release();
        await(() -> !stubs.isLive(ROOM));
    }

    @Test
    public void userListGivesCountAndUsersAfterLogin() {
        GLRoomPublisher publisher = publisher(session("list-host", RoomState.PRESENTER));
        // User queries need a login first; before it the code is Code.NOT_LOGIN.
        assertEquals(Code.NOT_LOGIN, users(publisher, 0).code);
        assertEquals(200, login(publisher));
        // A status socket for a viewer session puts a second user in the room; its notifies are
        // collected and ignored.
        SocketIOClient viewer = statusSocket(session("list-guest", RoomState.VIEWER), new CopyOnWriteArrayList<>());

        List<Object> all = users(publisher, 0).data;
        JSONArray list = (JSONArray) all.get(1);
        // The count in item 0 must equal the number of users in the array.
        assertEquals(all.get(0), list.length());
        assertTrue(list.toString().contains("\"list-host\"") && list.toString().contains("\"list-guest\""));
        String viewers = users(publisher, RoomState.VIEWER).data.get(1).toString();
        // Filtering by RoomState.VIEWER keeps the guest and drops the presenter.
        assertTrue(viewers.contains("\"list-guest\"") && !viewers.contains("\"list-host\""));
        viewer.disconnect();
        publisher.release();
    }

    @Test
    public void invitationReachesTheViewerAndItsAnswersThePublisher() throws Exception {
        GLRoomPublisher publisher = publisher(session("inv-host", RoomState.PRESENTER));
        assertEquals(200, login(publisher));
        List<BaseSocketNotify> got = new CopyOnWriteArrayList<>();
        SocketIOClient viewer = statusSocket(session("inv-guest", RoomState.VIEWER), got);

        publisher.inviteUser("inv-guest");
        // The invitation reaches the viewer as a message sent by the host with event 101.
        await(() -> got.size() == 1);
        assertEquals("inv-host", ((ReceiveMsgNotify) got.get(0)).getSendId());
        assertEquals(101, event(got.get(0)));
        // Viewer answers 102 and 103 become the listener's accept and deny callbacks, each naming
        // the answering viewer.
        answer(viewer, "inv-host", 102);
        answer(viewer, "inv-host", 103);
        await(() -> events.list.size() == 2);
        assertEquals(List.of("accept inv-guest", "deny inv-guest"), events.list);

        // The viewer ends twice: reported once.
        publisher.inviteUser("inv-guest");
        answer(viewer, "inv-host", 104);
        answer(viewer, "inv-host", 104);
        await(() -> events.list.contains("end"));
        // Gives a duplicate end time to show up before counting.
        idleFor(200);
        assertEquals(1, Collections.frequency(events.list, "end"));

        // The publisher ends: the viewer is told.
        publisher.inviteUser("inv-guest");
        publisher.endPeerConnection();
        // got now holds three invitations and one end message, so index 3 must be the 104 that the
        // publisher sent.
        await(() -> got.size() == 4);
        assertEquals(104, event(got.get(3)));
        viewer.disconnect();
        publisher.release();
    }

    @Test
    public void peerEventsWithoutASocketAreNotSent() {
        // There are no assertions: the test passes only if neither peer call below throws when
        // there is no socket to send on.
        GLRoomPublisher publisher = publisher(session("nosock-host", RoomState.PRESENTER));
        publisher.inviteUser("nosock-guest"); // before login
        assertEquals(200, login(publisher));
        publisher.stop();
        publisher.endPeerConnection(); // after stop, with the peer still tracked
        publisher.release();
    }

    @Test
    public void forcedLoginElsewhereUnpublishesAndReportsLogout() {
        GLRoomSession session = session("force-host", RoomState.PRESENTER);
        GLRoomPublisher publisher = publisher(session);
        assertEquals(200, login(publisher));
        publish(publisher);

        // A second status socket for the same session acts as a login elsewhere; the publisher
        // must report forcelogout and disconnected, and the stubs must show the room off live with
        // stream state 0.
        SocketIOClient elsewhere = statusSocket(session, new CopyOnWriteArrayList<>());
        await(() -> events.list.contains("forcelogout") && events.list.contains("disconnected"));
        await(() -> !stubs.isLive(ROOM) && stubs.pubStreamState(ROOM) == 0);
        elsewhere.disconnect();
        publisher.release();
    }
}
