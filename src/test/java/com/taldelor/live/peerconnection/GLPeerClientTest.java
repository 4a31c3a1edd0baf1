/*
 * Exercises peer-to-peer calls between GLPeerClient instances and raw SignalingClient members over
 * the signaling server at SIGNALING. It covers room joins, the offer and answer exchange, audio
 * hooks into the publisher's preview, teardown, relay filtering, held messages, failed joins and a
 * candidate that arrives before the offer. A client built with a publisher plays the presenter,
 * whose preview receives call events and peer PCM; one built with null plays the viewer, which
 * names its peer with setPeerId before joining. Listener events are recorded as strings and
 * awaited on the paused main looper.
 */
package com.taldelor.live.peerconnection;

import static com.taldelor.live.LiveTestSupport.await;
import static com.taldelor.live.LiveTestSupport.idleFor;
import static com.taldelor.live.LiveTestSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.taldelor.live.LiveTestSupport;
import com.taldelor.live.LiveTestSupport.Result;
import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.socketIO.SocketIOClient;
import com.taldelor.live.peerconnection.signaling.SignalingClient;
import com.taldelor.live.peerconnection.signaling.packet.JoinRoomRequest;
import com.taldelor.live.peerconnection.signaling.packet.RelayRequest;
import com.taldelor.live.publisher.GLPublisher;
import com.taldelor.live.publisher.GLVideoView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class GLPeerClientTest {

    /**
     * Raw members and bare socket clients in these tests all connect to this address.
     */
    private static final String SIGNALING = "http://p2p.signaling.example:28800";

    /** Records what a GLPeerClient's listener hears. */
    private static class Events implements GLPeerClient.OnPConnectionStateListener {
        /**
         * Copy-on-write so callbacks can add events while await conditions read the list.
         */
        final List<String> list = new CopyOnWriteArrayList<>();

        public void onSuccessJoinedPConnectionRoom(String roomId) {
            // Joined and failed entries carry the room id, so a test can wait for a particular
            // room.
            list.add("joined " + roomId);
        }

        public void onFailedJoinedPConnectionRoom(String roomId, String reason) {
            list.add("failed " + roomId);
        }

        public void onP2PConnected(int delay) {
            list.add("connected");
        }

        public void onP2PDisconnected() {
            list.add("disconnected");
        }

        public void onPConnectionError(String reason) {
            list.add("error " + reason);
        }
    }

    /** The publisher's preview, also recording the call's events and the peer's PCM it is handed. */
    private static class Preview extends GLVideoView {
        final List<String> heard = new CopyOnWriteArrayList<>();

        Preview() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void OnRtcEvent(int event, int reason) {
            // Calls through first so GLVideoView's own handling still runs; the override only adds
            // a record.
            super.OnRtcEvent(event, reason);
            heard.add("event " + event);
        }

        @Override
        public synchronized void onPeerPCM(ByteBuffer data, int len) {
            super.onPeerPCM(data, len);
            heard.add("pcm " + len);
        }
    }

    @Before
    public void setUp() {
        LiveTestSupport.start();
    }

    private static GLPublisher publisher(GLVideoView preview) {
        // An anonymous GLPublisher whose getPreview returns the given view; the call test shows
        // peer PCM reaching that view.
        return new GLPublisher("rtmp://live.cdn.example/publish/300101") {
            @Override
            public GLVideoView getPreview() {
                return preview;
            }
        };
    }

    private static GLPeerClient client(GLPublisher publisher, Events events) {
        GLPeerClient client = new GLPeerClient(RuntimeEnvironment.getApplication(), publisher, true);
        client.setListener(events);
        return client;
    }

    /** A signaling member recording "joined", and each message as "text from user". */
    private static SignalingClient member(String roomId, String userId, List<String> heard) {
        // A raw member that starts joining at once; a message sent before the join completes is
        // held and delivered later, as the relay test shows.
        SignalingClient client = new SignalingClient(SIGNALING);
        client.setListener(new SignalingClient.RoomListener() {
            public void onJoinRoom(SignalingClient c, String room) {
                heard.add("joined");
            }

            public void onFailedToJoinRoom(SignalingClient c, String room, String reason) {
                heard.add("failed");
            }

            public void onUserJoinRoomNotify(SignalingClient c, String room, String user) {
            }

            public void onUserLeaveRoomNotify(SignalingClient c, String room, String user) {
            }

            public void onReceiveMsg(SignalingClient c, String msg, int type, String from) {
                heard.add(msg + " from " + from);
            }
        });
        // The join completes asynchronously, and "joined" is recorded only when onJoinRoom fires.
        client.join(roomId, userId);
        return client;
    }

    @Test
    public void presenterAndViewerCallEachOther() {
        // Collects uncaught exceptions from every thread, restoring the previous handler at the
        // end, so a crash in a background thread during the call or its teardown fails the test.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        Preview preview = new Preview();
        Events presenterEvents = new Events();
        Events viewerEvents = new Events();
        GLPeerClient presenter = client(publisher(preview), presenterEvents);
        GLPeerClient viewer = client(null, viewerEvents);

        // The presenter joins first; only after it has joined does the viewer name it as peer and
        // join, which starts the call.
        presenter.connectToRoom("call-1", "teacher");
        await(() -> presenterEvents.list.contains("joined call-1"));
        viewer.setPeerId("teacher");
        viewer.connectToRoom("call-1", "student");
        await(() -> presenterEvents.list.contains("connected") && viewerEvents.list.contains("connected"));
        // The presenter learns the viewer's user id from the call itself.
        assertEquals("student", presenter.getPeerId());

        // The engine's audio hooks: the peer's PCM goes to the preview, the local PCM comes from its microphone.
        presenter.onPCM(ByteBuffer.wrap(new byte[320]), 320);
        // The shadow microphone fills every requested byte with 7, so reading 160 bytes returns
        // 160 and the last byte is 7.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int size, boolean isBlocking) {
                for (int i = 0; i < size; i++) {
                    buffer.put(i, (byte) 7);
                }
                return size;
            }
        });
        ByteBuffer local = ByteBuffer.allocateDirect(160);
        assertEquals(160, presenter.getPCM(local, 160));
        assertEquals(7, local.get(159));

        // The call ends as an app ends it: both hang up and release at once.
        viewer.disconnect();
        presenter.disconnect();
        presenter.release();
        viewer.release();
        await(() -> presenterEvents.list.contains("disconnected"));
        // Extra real time lets late callbacks or background crashes show up before the checks.
        idleFor(300);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals(Arrays.asList(), uncaught);
        // The preview must hear exactly this sequence: event 1, the PCM, then event 2 twice.
        assertEquals(Arrays.asList("event 1", "pcm 320", "event 2", "event 2"), preview.heard);
    }

    @Test
    public void thePresenterOffersWithNoListener() {
        Events presenterEvents = new Events();
        Events viewerEvents = new Events();
        GLPeerClient presenter = client(publisher(new Preview()), presenterEvents);
        GLPeerClient viewer = client(null, viewerEvents);
        presenter.connectToRoom("call-2", "teacher");
        await(() -> presenterEvents.list.contains("joined call-2"));
        // With the listener removed after the join, the presenter must still carry the call; only
        // the viewer's events are checked.
        presenter.setListener(null);
        viewer.setPeerId("teacher");
        viewer.connectToRoom("call-2", "student");
        await(() -> viewerEvents.list.contains("connected"));
        viewer.disconnect();
        presenter.disconnect();
    }

    @Test
    public void previewFramesBeforeAndAfterTheCallReachNothing() {
        // A plain view with no recording; the test passes if frames before the call and after
        // release raise nothing.
        GLVideoView preview = new GLVideoView(RuntimeEnvironment.getApplication());
        GLPeerClient client = client(publisher(preview), new Events());
        // The GL arguments are null because the view is driven by hand without a GL context.
        preview.onSurfaceCreated(null, null);
        preview.onPreviewFrame(new byte[16], null);
        preview.onDrawFrame(null);
        client.release();
        preview.onPreviewFrame(new byte[16], null);
        preview.onDrawFrame(null);
    }

    @Test
    public void signalingDropsStrayRelaysAndHoldsMessagesUntilJoined() throws Exception {
        List<String> bobHeard = new CopyOnWriteArrayList<>();
        SignalingClient bob = member("relays", "bob", bobHeard);
        await(() -> bobHeard.contains("joined"));

        // Another member relays by hand: to another user, with another event, then as sendMessage does.
        Result<Void> connected = new Result<>();
        SocketIOClient eve = new SocketIOClient(SIGNALING);
        // A proxy listener acts only on onConnected and returns null for every other callback, all
        // of which are void.
        eve.setListener((SocketIOClient.Listener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SocketIOClient.Listener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onConnected")) {
                        connected.set(200, null);
                    }
                    return null;
                }));
        eve.connect();
        await(connected);
        JoinRoomRequest join = new JoinRoomRequest();
        join.roomId = "relays";
        join.userId = "eve";
        // Joins with the app's real key; aFailedJoinIsReportedAndALaterJoinWorks shows that a
        // wrong key makes a join fail.
        join.appKey = GLConfig.appkey;
        assertEquals(200, send(eve, join).code);
        // Three relays: one addressed to carol, one with event 101, and one with event 100 to bob;
        // only the last should reach bob.
        for (String data : new String[] {"{\"event\":100,\"p2pRecvId\":\"carol\",\"data\":\"to carol\"}",
                "{\"event\":101,\"p2pRecvId\":\"bob\",\"data\":\"event 101\"}",
                "{\"event\":100,\"p2pRecvId\":\"bob\",\"data\":\"to bob\"}"}) {
            RelayRequest relay = new RelayRequest();
            relay.type = 1;
            relay.data = data;
            assertEquals(200, send(eve, relay).code);
        }
        await(() -> bobHeard.contains("to bob from eve"));

        List<String> aliceHeard = new CopyOnWriteArrayList<>();
        SignalingClient alice = member("relays", "alice", aliceHeard);
        // Alice sends before her join completes, so isJoined is still false, yet bob receives the
        // message later.
        alice.sendMessage("held", 1, "bob");
        assertFalse(alice.isJoined());
        await(() -> bobHeard.contains("held from alice"));
        // The exact list proves the two stray relays never arrived and that nothing was delivered
        // twice.
        assertEquals(Arrays.asList("joined", "to bob from eve", "held from alice"), bobHeard);

        alice.leave();
        bob.leave();
        eve.disconnect();
    }

    @Test
    public void aFailedJoinIsReportedAndALaterJoinWorks() {
        Events events = new Events();
        GLPeerClient client = client(null, events);
        String appKey = GLConfig.appkey;
        // A wrong app key makes the join fail; the finally block restores the real key so later
        // code uses it.
        GLConfig.appkey = "not-the-app-key";
        try {
            client.connectToRoom("call-3", "alone");
            await(() -> events.list.contains("failed call-3"));
        } finally {
            GLConfig.appkey = appKey;
        }
        // The same client joins the same room successfully after its failed attempt.
        client.connectToRoom("call-3", "alone");
        await(() -> events.list.contains("joined call-3"));
        client.disconnect();
    }

    @Test
    public void aCandidateBeforeTheOfferLetsTheAnswerGoAtOnce() throws Exception {
        List<String> eveHeard = new CopyOnWriteArrayList<>();
        SignalingClient eve = member("call-4", "eve", eveHeard);
        await(() -> eveHeard.contains("joined"));
        Events events = new Events();
        GLPeerClient viewer = client(null, events);
        viewer.setPeerId("eve");
        viewer.connectToRoom("call-4", "viewer");
        await(() -> events.list.contains("joined call-4"));

        // Eve sends a candidate before any offer exists.
        eve.sendMessage(new JSONObject().put("type", "candidate").put("sdpMid", "audio").put("sdpMLineIndex", 0)
                .put("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host").toString(), 1, "viewer");
        // A minimal SDP offer with one audio section whose mid matches the candidate's sdpMid.
        String offer = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
                + "c=IN IP4 0.0.0.0\r\na=mid:audio\r\na=sendrecv\r\n";
        eve.sendMessage(new JSONObject().put("type", "offer").put("sdp", offer).toString(), 1, "viewer");
        // Eve's list must hold "joined", the viewer's answer and then a candidate from the viewer,
        // three entries in all.
        await(() -> events.list.contains("connected") && eveHeard.size() == 3);
        // The " from viewer" suffix is stripped to leave the JSON message.
        assertEquals("answer", new JSONObject(eveHeard.get(1).replace(" from viewer", "")).getString("type"));
        assertEquals("candidate", new JSONObject(eveHeard.get(2).replace(" from viewer", "")).getString("type"));
        eve.leave();
        viewer.disconnect();
    }
}
