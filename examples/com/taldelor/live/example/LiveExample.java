package com.taldelor.live.example;

import static com.taldelor.live.LiveTestSupport.await;
import static com.taldelor.live.LiveTestSupport.enter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apicloud.live.gotye.com.gotyeliveplayer.TaldelorLivePlayer;

import com.taldelor.live.LiveTestSupport;
import com.taldelor.live.LiveTestSupport.Result;
import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.ClientUrl;
import com.taldelor.live.core.model.LiveContext;
import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.model.LiveStopType;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.core.model.ServerUrl;
import com.taldelor.live.core.model.VideoQualityUrl;
import com.taldelor.live.core.model.VideoUrl;
import com.taldelor.live.core.socketIO.SocketIOClient;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.ReceiveMsgNotify;
import com.taldelor.live.core.socketIO.packet.SendMsgReq;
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

    private static final String ROOM = "300101";

    private static void print(String what, Object value) {
        System.out.println("[example] " + what + ": " + value);
    }

    private static String describe(VideoUrl url) {
        return url == null ? "none" : url.getRtmpUrl() + " " + url.getFlvUrl();
    }

    @Test
    public void run() {
        RoomState stubs = LiveTestSupport.start();

        GLRoomSession presenter = enter(ROOM, stubs.room(ROOM).password(RoomState.PRESENTER), "teacher",
                RoomIdType.TALDELOR);
        print("entered by room id, role", presenter.getAuthToken().getRole());
        GLRoomSession viewer = enter(stubs.room(ROOM).name, stubs.room(ROOM).password(RoomState.VIEWER),
                "student", RoomIdType.THIRD);
        print("entered by room key, role", viewer.getAuthToken().getRole());

        Result<LiveContext> context = new Result<>();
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
        GLConfig.getServerUrl(viewer, (data, code) -> servers.set(code, data));
        print("status server", await(servers).getStatusWebServer());

        playThroughTheScriptModule(stubs, presenter);
        publish(presenter, viewer);
    }

    // ---- The script host's part: the TaldelorLivePlayer module on the host stand-in's web view

    private final Map<String, UZModuleContext> listeners = new LinkedHashMap<>();
    private final Map<String, Integer> printed = new LinkedHashMap<>();

    private static UZModuleContext call(String json) {
        try {
            return new UZModuleContext(new JSONObject(json), RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints what each listener received since the last time. */
    private void printEvents() {
        for (Map.Entry<String, UZModuleContext> e : listeners.entrySet()) {
            for (int i = printed.get(e.getKey()); i < e.getValue().callbacks.size(); i++) {
                print("event " + e.getKey(), e.getValue().callbacks.get(i)[0]);
            }
            printed.put(e.getKey(), e.getValue().callbacks.size());
        }
    }

    private static void printCallbacks(String method, UZModuleContext context) {
        for (JSONObject[] callback : context.callbacks) {
            print(method, callback[1] == null ? callback[0] : Arrays.toString(callback));
        }
    }

    private static void setLive(GLRoomSession presenter, LiveStatus status) {
        Result<Void> result = new Result<>();
        presenter.setLiveStatus(status, LiveStopType.NORMALSTOP, (code, data) -> result.set(code, data));
        await(result);
        print("presenter sets live status " + status, result.code);
    }

    private void playThroughTheScriptModule(RoomState stubs, GLRoomSession presenter) {
        setLive(presenter, LiveStatus.STOPPED);
        UZWebView webView = new UZWebView(RuntimeEnvironment.getApplication());
        TaldelorLivePlayer module = new TaldelorLivePlayer(webView);
        module.jsmethod_init(call("{\"session\":{\"roomId\":\"physics\",\"roomIdType\":1,\"nickName\":\"student\","
                + "\"password\":\"" + stubs.room(ROOM).password(RoomState.VIEWER) + "\"}}"));
        for (String name : new String[] {"liveStart", "liveStop", "error", "connected"}) {
            listeners.put(name, call("{\"name\":\"" + name + "\"}"));
            printed.put(name, 0);
            module.jsmethod_addEventListener(listeners.get(name));
        }

        module.jsmethod_play(call("{\"quality\":\"high\",\"rect\":{\"x\":0,\"y\":0,\"w\":640,\"h\":360}}"));
        await(() -> listeners.get("error").callbacks.size() == 1);
        printEvents();
        print("views in the window", webView.getChildCount());

        setLive(presenter, LiveStatus.STARTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the next live status check
        await(() -> listeners.get("connected").callbacks.size() == 1);
        printEvents();

        for (String method : new String[] {"getInfo", "getAvailableQualities", "getVideoQuality"}) {
            UZModuleContext context = call("{}");
            try {
                TaldelorLivePlayer.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, context);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            printCallbacks(method, context);
        }
        module.jsmethod_switchToQuality(call("{\"quality\":\"medium\"}"));
        UZModuleContext quality = call("{}");
        module.jsmethod_getVideoQuality(quality);
        printCallbacks("getVideoQuality after switchToQuality medium", quality);
        await(() -> listeners.get("connected").callbacks.size() == 2);
        printEvents();

        module.jsmethod_setMute(call("{\"mute\":true}"));
        UZModuleContext mute = call("{}");
        module.jsmethod_getMuteStatus(mute);
        printCallbacks("getMuteStatus after setMute true", mute);
        module.jsmethod_setDisplayMode(call("{\"mode\":\"aspectFill\"}"));
        print("view's display mode after setDisplayMode aspectFill",
                ((GLPlayerSurfaceView) webView.getChildAt(0)).getDisplayMode());

        module.jsmethod_stop(call("{}"));
        setLive(presenter, LiveStatus.STOPPED);
        print("player stopped", "ok");
    }

    // ---- The presenter's app: publishing the room with GLRoomPublisher

    /** The presenter publishes, reads the user list, records, invites the viewer and stops. */
    private static void publish(GLRoomSession presenter, GLRoomSession viewer) {
        GLRoomPublisher publisher = new GLRoomPublisher(presenter);
        List<String> heard = new CopyOnWriteArrayList<>();
        publisher.setListener(new GLRoomPublisher.Listener() {
            private void on(String what) {
                heard.add(what);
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

        Result<Void> login = new Result<>();
        publisher.login(false, (code, data) -> login.set(code, data));
        await(login);
        print("publisher login", login.code + ", account " + publisher.getAccount());
        publisher.publish();
        await(() -> heard.contains("connected"));

        // The viewer's app: a status-server connection that prints what it is sent.
        List<BaseSocketNotify> received = new CopyOnWriteArrayList<>();
        SocketIOClient viewerSocket = LiveTestSupport.statusSocket(viewer, received);

        Result<List<Object>> users = new Result<>();
        publisher.queryUserList(0, 10, 0, (code, data) -> users.set(code, data));
        await(users);
        print("user list", users.code + ", " + users.data.get(0) + " users " + users.data.get(1));

        print("begin recording", publisher.beginRecording());
        Result<Void> recording = new Result<>();
        publisher.endRecording((code, data) -> recording.set(code, data));
        await(recording);
        print("end recording (under two minutes)", recording.code);

        publisher.inviteUser(viewer.getNickName());
        await(() -> received.size() == 1);
        ReceiveMsgNotify invite = (ReceiveMsgNotify) received.get(0);
        print("viewer received", "from " + invite.getSendId() + ", extra " + invite.getExtra());
        SendMsgReq accept = new SendMsgReq();
        accept.setType(3);
        accept.setRecvId(publisher.getAccount());
        accept.setText("");
        accept.setExtra("{\"event\":102}");
        LiveTestSupport.send(viewerSocket, accept);
        await(() -> heard.size() == 2);
        publisher.endPeerConnection();
        await(() -> received.size() == 2);
        print("viewer received", "extra " + ((ReceiveMsgNotify) received.get(1)).getExtra());

        publisher.stop();
        await(() -> heard.contains("disconnected"));
        publisher.release();
        viewerSocket.disconnect();
    }
}
