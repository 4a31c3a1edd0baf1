/*
 * Runs an end-to-end walkthrough of the SDK under Robolectric against stub room servers, printing
 * each result. It enters one room twice, as presenter by room id and as viewer by room key. It
 * reads the live context and the video, client and server URLs, turning each callback into a value
 * with Result and await. It then drives the presenter's GLRoomPublisher against the viewer's
 * TaldelorLivePlayer script module, and ends with a peer-to-peer call between two GLPeerClients.
 * Listeners must be registered before play, and each await gates the next step, so the steps only
 * work in the order written.
 */
package com.taldelor.live.example;

import static com.taldelor.live.LiveTestSupport.await;
import static com.taldelor.live.LiveTestSupport.enter;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;

import apicloud.live.gotye.com.gotyeliveplayer.TaldelorLivePlayer;

import com.taldelor.live.LiveTestSupport;
import com.taldelor.live.LiveTestSupport.Result;
import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.ClientUrl;
import com.taldelor.live.core.model.LiveContext;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.core.model.ServerUrl;
import com.taldelor.live.core.model.VideoQualityUrl;
import com.taldelor.live.core.model.VideoUrl;
import com.taldelor.live.peerconnection.GLPeerClient;
import com.taldelor.live.player.GLPlayerSurfaceView;
import com.taldelor.live.publisher.GLPublisher;
import com.taldelor.live.publisher.GLRoomPublisher;
import com.taldelor.live.stubs.RoomState;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Walks the SDK as an app would, against the stub servers, and prints what comes back.
 * Run with: mvn -q test -Dtest=LiveExample
 */
@RunWith(RobolectricTestRunner.class)
public class LiveExample {

    /**
     * Key used to look up the room's name and per-role passwords in RoomState; it also names the
     * signaling room of the call, e.g. "call-300101".
     */
    private static final String ROOM = "300101";

    private static void print(String what, Object value) {
        // Every output line starts with "[example] " so the walkthrough's lines can be picked out
        // of the test log.
        System.out.println("[example] " + what + ": " + value);
    }

    private static String describe(VideoUrl url) {
        // Lower qualities can be null, so a missing level prints "none" instead of throwing.
        return url == null ? "none" : url.getRtmpUrl() + " " + url.getFlvUrl();
    }

    @Test
    public void run() {
        // The RoomState returned here is the only source of room names and passwords for the rest
        // of the run.
        RoomState stubs = LiveTestSupport.start();

        // The presenter password goes with RoomIdType.TALDELOR and the numeric key, so the role
        // printed next shows which password the server mapped to which role.
        GLRoomSession presenter = enter(ROOM, stubs.room(ROOM).password(RoomState.PRESENTER), "teacher",
                RoomIdType.TALDELOR);
        print("entered by room id, role", presenter.getAuthToken().getRole());
        // The viewer enters the same room by its name with RoomIdType.THIRD, the other way of
        // naming a room.
        GLRoomSession viewer = enter(stubs.room(ROOM).name, stubs.room(ROOM).password(RoomState.VIEWER),
                "student", RoomIdType.THIRD);
        print("entered by room key, role", viewer.getAuthToken().getRole());

        Result<LiveContext> context = new Result<>();
        // Session callbacks take (code, data); Result keeps both, and await hands back the data
        // once the callback has stored it.
        viewer.getLiveContext((code, data) -> context.set(code, data));
        LiveContext live = await(context);
        print("live context", "code " + context.code + ", viewers " + live.getPlayUserCount()
                + " (shown " + live.getVirPlayUserCount() + "), recording " + live.getRecordingStatus());

        Result<VideoQualityUrl> urls = new Result<>();
        presenter.getVideoUrl(false, (code, data) -> urls.set(code, data));
        VideoQualityUrl video = await(urls);
        print("upload url", video.getOriginal().getUploadUrl());
        print("original", describe(video.getOriginal()));
        print("high", describe(video.getHigh()));
        print("medium", describe(video.getMedium()));
        print("low", describe(video.getLow()));

        Result<ClientUrl> client = new Result<>();
        viewer.getClientUrl((code, data) -> client.set(code, data));
        ClientUrl share = await(client);
        print("client urls", share.getEducVisitorUrl() + " " + share.getModVisitorShareUrl());

        Result<ServerUrl> servers = new Result<>();
        // GLConfig.getServerUrl calls back with (data, code), the reverse of the session methods,
        // so the lambda swaps them before Result.set.
        GLConfig.getServerUrl(viewer, (data, code) -> servers.set(code, data));
        print("status server", await(servers).getStatusWebServer());

        // The second half reuses the presenter's session for the publisher, while the viewer's
        // side is rebuilt inside the script module from JSON.
        liveWithPublisherAndPlayer(stubs, presenter);
    }

    // ---- The script host's part: the TaldelorLivePlayer module on the host stand-in's web view

    private final Map<String, UZModuleContext> listeners = new LinkedHashMap<>();
    /**
     * Per event name, how many callbacks have already been printed; printEvents starts from this
     * index, so each event is printed once.
     */
    private final Map<String, Integer> printed = new LinkedHashMap<>();
    /**
     * Set in liveWithPublisherAndPlayer before the first callModule, which invokes methods on it
     * by reflection.
     */
    private TaldelorLivePlayer module;

    private static UZModuleContext call(String json) {
        try {
            // Any JSON parse error is rethrown unchecked so the test fails at the bad call.
            return new UZModuleContext(new JSONObject(json), RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints what each listener received since the last time. */
    private void printEvents() {
        // LinkedHashMap keeps registration order, so new events print grouped by name in the order
        // they were added.
        for (Map.Entry<String, UZModuleContext> e : listeners.entrySet()) {
            // printed must already hold the key, which registration sets to 0; otherwise unboxing
            // null throws. With 1 printed and 2 callbacks, only index 1 is printed and the count
            // becomes 2.
            for (int i = printed.get(e.getKey()); i < e.getValue().callbacks.size(); i++) {
                print("event " + e.getKey(), e.getValue().callbacks.get(i)[0]);
            }
            printed.put(e.getKey(), e.getValue().callbacks.size());
        }
    }

    private int heard(String event) {
        // A name that was never registered makes get return null and throws here.
        return listeners.get(event).callbacks.size();
    }

    /** Calls a jsmethod_ of the module with the JSON arguments and prints what it answers. */
    private void callModule(String method, String json) {
        UZModuleContext context = call(json);
        try {
            // The method is found by name, "jsmethod_" plus the argument; a missing method or an
            // exception thrown inside it both end up as IllegalStateException.
            TaldelorLivePlayer.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, context);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (JSONObject[] callback : context.callbacks) {
            // When a callback has no second object, only the first is printed; otherwise the whole
            // array is.
            print(method + " " + json, callback[1] == null ? callback[0] : Arrays.toString(callback));
        }
    }

    // ---- The presenter's app: publishing the room with GLRoomPublisher

    private final List<String> publisherHeard = new CopyOnWriteArrayList<>();

    private GLRoomPublisher newPublisher(GLRoomSession presenter) {
        // Each listener callback is recorded in publisherHeard, a CopyOnWriteArrayList, so the
        // await checks can read it while callbacks add to it.
        GLRoomPublisher publisher = new GLRoomPublisher(presenter);
        publisher.setListener(new GLRoomPublisher.Listener() {
            private void on(String what) {
                publisherHeard.add(what);
                print("publisher", what);
            }

            public void onPublisherConnected(GLPublisher p) {
                on("connected");
            }

            public void onPublisherDisconnected(GLPublisher p) {
                on("disconnected");
            }

            public void onPublisherReconnecting(GLPublisher p) {
                on("reconnecting");
            }

            public void onPublisherError(GLPublisher p, int code) {
                on("error " + code);
            }

            public void onPublisherForcelogout(GLPublisher p) {
                on("forced logout");
            }

            public void onPConnectEventAcceptCallback(String peer) {
                on("invitation accepted by " + peer);
            }

            public void onPConnectEventDenyCallback(String peer) {
                on("invitation denied by " + peer);
            }

            public void onPConnectEventEndCallback() {
                on("call ended by the viewer");
            }
        });
        return publisher;
    }

    /**
     * The presenter logs in, the viewer's script module starts playing before the live (-104), the
     * presenter publishes and the module plays by itself; then the user list, a recording span, an
     * invitation that the viewer accepts, the end of the call and of the live.
     */
    private void liveWithPublisherAndPlayer(RoomState stubs, GLRoomSession presenter) {
        GLRoomPublisher publisher = newPublisher(presenter);
        Result<Void> login = new Result<>();
        publisher.login(false, (code, data) -> login.set(code, data));
        // Publishing below needs a completed login, so the walkthrough blocks here first.
        await(login);
        print("publisher login", login.code + ", account " + publisher.getAccount());

        UZWebView webView = new UZWebView(RuntimeEnvironment.getApplication());
        module = new TaldelorLivePlayer(webView);
        // roomIdType 1 selects the room-key kind of id, and the viewer's password is passed, so
        // the module enters as the viewer.
        module.jsmethod_init(call("{\"session\":{\"roomId\":\"physics\",\"roomIdType\":1,\"nickName\":\"student\","
                + "\"password\":\"" + stubs.room(ROOM).password(RoomState.VIEWER) + "\"}}"));
        // All seven events are registered before play so that the error play raises before the
        // live starts is caught; each listener's count starts at 0.
        for (String name : new String[] {"liveStart", "liveStop", "error", "connected", "inviteCall",
                "sentAcceptCall", "endCall"}) {
            listeners.put(name, call("{\"name\":\"" + name + "\"}"));
            printed.put(name, 0);
            module.jsmethod_addEventListener(listeners.get(name));
        }
        module.jsmethod_play(call("{\"quality\":\"high\",\"rect\":{\"x\":0,\"y\":0,\"w\":640,\"h\":360}}"));
        // Exactly one error is expected at this point, since the presenter has not published yet.
        await(() -> heard("error") == 1);
        printEvents();
        // Shows whether play added a view to the web view; the display-mode check further down
        // casts its first child.
        print("views in the window", webView.getChildCount());

        // Only after the publisher reports connected is the main looper advanced, so the player
        // sees a live that has already started.
        publisher.publish();
        await(() -> publisherHeard.contains("connected"));
        idleFor(Duration.ofSeconds(10)); // the player's next live status check
        await(() -> heard("connected") == 1);
        printEvents();

        callModule("getInfo", "{}");
        callModule("getAvailableQualities", "{}");
        callModule("getVideoQuality", "{}");
        // After the quality switch the walkthrough waits for a second connected event before going
        // on.
        callModule("switchToQuality", "{\"quality\":\"medium\"}");
        callModule("getVideoQuality", "{}");
        await(() -> heard("connected") == 2);
        callModule("setMute", "{\"mute\":true}");
        callModule("getMuteStatus", "{}");
        callModule("setDisplayMode", "{\"mode\":\"aspectFill\"}");
        // Assumes child 0 of the web view is the player's GLPlayerSurfaceView; the cast fails
        // otherwise.
        print("view's display mode", ((GLPlayerSurfaceView) webView.getChildAt(0)).getDisplayMode());
        printEvents();

        Result<List<Object>> users = new Result<>();
        publisher.queryUserList(0, 10, 0, (code, data) -> users.set(code, data));
        await(users);
        // Element 0 of the result list is printed as the count and element 1 as the users.
        print("user list", users.code + ", " + users.data.get(0) + " users " + users.data.get(1));

        // Recording ends straight after it begins, so the printed end code is for a span under two
        // minutes.
        print("begin recording", publisher.beginRecording());
        Result<Void> recording = new Result<>();
        publisher.endRecording((code, data) -> recording.set(code, data));
        await(recording);
        print("end recording (under two minutes)", recording.code);

        // The invitation goes to the viewer's nickname; the viewer's inviteCall event carries the
        // presenter's sendId, which the call below needs.
        publisher.inviteUser("student");
        await(() -> heard("inviteCall") == 1);
        printEvents();
        callModule("acceptInvitation", "{}");
        // Both sides must agree before the call starts: the publisher hears the accept and the
        // module reports it sent one.
        await(() -> publisherHeard.contains("invitation accepted by student") && heard("sentAcceptCall") == 1);
        printEvents();
        // The presenter's id is read from the first inviteCall callback's first object.
        peerToPeerCall(publisher, listeners.get("inviteCall").callbacks.get(0)[0].optString("sendId"));
        publisher.endPeerConnection();
        await(() -> heard("endCall") == 1);
        printEvents();

        publisher.stop();
        await(() -> publisherHeard.contains("disconnected"));
        idleFor(Duration.ofSeconds(10));
        // Waits for the second liveStop event, counted across the whole run, after advancing the
        // looper once more.
        await(() -> heard("liveStop") == 2);
        printEvents();
        callModule("stop", "{}");
        // The publisher is released last, after the module has stopped playing.
        publisher.release();
    }

    // ---- The call: presenter and viewer each make a GLPeerClient and meet in one signaling room

    private static GLPeerClient peerClient(String who, GLPublisher publisher, List<String> heard) {
        // The presenter passes its publisher and the viewer passes null; each client reports into
        // its own list through the listener below.
        GLPeerClient client = new GLPeerClient(RuntimeEnvironment.getApplication(), publisher, true);
        client.setListener(new GLPeerClient.OnPConnectionStateListener() {
            private void on(String what) {
                heard.add(what);
                print(who + " call", what);
            }

            public void onSuccessJoinedPConnectionRoom(String roomId) {
                on("joined signaling room " + roomId);
            }

            public void onFailedJoinedPConnectionRoom(String roomId, String reason) {
                on("failed to join " + roomId + ": " + reason);
            }

            public void onP2PConnected(int delay) {
                on("onP2PConnected");
            }

            public void onP2PDisconnected() {
                on("onP2PDisconnected");
            }

            public void onPConnectionError(String reason) {
                on("error " + reason);
            }
        });
        return client;
    }

    /**
     * After the viewer accepted the invitation from presenterId: the presenter's call (on its
     * publisher's preview) joins the signaling room first and offers when the viewer's (showing the
     * presenter in its own view) joins; both connect, then end the call.
     */
    private static void peerToPeerCall(GLRoomPublisher publisher, String presenterId) {
        // CopyOnWriteArrayList again, so the awaits can read the lists while the clients add to
        // them.
        List<String> presenterHeard = new CopyOnWriteArrayList<>();
        List<String> viewerHeard = new CopyOnWriteArrayList<>();
        GLPeerClient presenterCall = peerClient("presenter", publisher, presenterHeard);
        GLPeerClient viewerCall = peerClient("viewer", null, viewerHeard);
        String room = "call-" + ROOM;
        presenterCall.connectToRoom(room, presenterId);
        // The presenter's first event, its join result, must arrive before the viewer connects.
        await(() -> presenterHeard.size() == 1);
        // The viewer needs its view and the presenter's id set before connectToRoom.
        viewerCall.setView(new GLSurfaceView(RuntimeEnvironment.getApplication()), true);
        viewerCall.setPeerId(presenterId);
        viewerCall.connectToRoom(room, "student");
        await(() -> presenterHeard.contains("onP2PConnected") && viewerHeard.contains("onP2PConnected"));
        print("presenter's peer", presenterCall.getPeerId());
        // The presenter disconnects and the viewer releases; the wait below needs both sides to
        // report onP2PDisconnected.
        presenterCall.disconnect();
        viewerCall.release();
        await(() -> presenterHeard.contains("onP2PDisconnected") && viewerHeard.contains("onP2PDisconnected"));
    }

    private static void idleFor(Duration duration) {
        // Advances the paused main looper's clock by the duration, running any tasks that fall due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
