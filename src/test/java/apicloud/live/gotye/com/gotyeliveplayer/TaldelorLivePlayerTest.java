/*
 * Robolectric tests that drive the TaldelorLivePlayer module only through its jsmethod_ entry
 * points, against stub rooms started by LiveTestSupport. Each test gets fresh stubs, a new
 * UZWebView and module, and ends with onClean. The helpers turn JSON into UZModuleContext calls,
 * read the newest callback, register event listeners and enter rooms as viewer or presenter. They
 * also reach the module's private player and its native SDK by reflection, so the SDK can be
 * replaced or fed. Results are checked through listener contexts, whose callback lists grow as
 * events arrive, and through the views added to the web view.
 */
package apicloud.live.gotye.com.gotyeliveplayer;

import static com.taldelor.live.LiveTestSupport.await;
import static com.taldelor.live.LiveTestSupport.enter;
import static com.taldelor.live.LiveTestSupport.idleFor;
import static com.taldelor.live.LiveTestSupport.send;
import static com.taldelor.live.LiveTestSupport.statusSocket;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.taldelor.live.LiveTestSupport;
import com.taldelor.live.LiveTestSupport.Result;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.model.LiveStopType;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.core.socketIO.SocketIOClient;
import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;
import com.taldelor.live.core.socketIO.packet.ReceiveMsgNotify;
import com.taldelor.live.core.socketIO.packet.SendMsgReq;
import com.taldelor.live.player.GLPlayer;
import com.taldelor.live.player.GLPlayerSurfaceView;
import com.taldelor.live.player.nativelib.TaldelorLivePlayerSDK;
import com.taldelor.live.stubs.RoomState;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs Android classes on the JVM; the main looper can be advanced by hand through shadowOf.
 */
@RunWith(RobolectricTestRunner.class)
public class TaldelorLivePlayerTest {

    private RoomState stubs;
    private UZWebView webView;
    private TaldelorLivePlayer module;

    @Before
    public void setUp() {
        stubs = LiveTestSupport.start();
        webView = new UZWebView(RuntimeEnvironment.getApplication());
        module = new TaldelorLivePlayer(webView);
    }

    @After
    public void tearDown() {
        module.onClean();
    }

    /**
     * Checked exceptions from JSON parsing become IllegalStateException so callers need no throws
     * clause.
     */
    private static UZModuleContext call(String json) {
        try {
            return new UZModuleContext(new JSONObject(json), RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject ret(UZModuleContext context) {
        // Each callback entry is an array: index 0 holds the result object and, as the 401 checks
        // below read it, index 1 the error object.
        return context.callbacks.get(context.callbacks.size() - 1)[0];
    }

    private UZModuleContext listen(String name) {
        // The returned context keeps the listener's callbacks, one entry per event heard.
        UZModuleContext context = call("{\"name\":\"" + name + "\"}");
        module.jsmethod_addEventListener(context);
        return context;
    }

    /** Enters as a viewer and inits the module with that session's JSON. */
    private void init(String roomId, String nickName) {
        String password = stubs.room(roomId).password(RoomState.VIEWER);
        // Enters the room through LiveTestSupport with the same roomId, password and nickName that
        // the session JSON then gives the module.
        enter(roomId, password, nickName, RoomIdType.TALDELOR);
        module.jsmethod_init(call("{\"session\":{\"roomId\":\"" + roomId + "\",\"password\":\"" + password
                + "\",\"nickName\":\"" + nickName + "\"}}"));
    }

    private GLRoomSession presenter(String roomId, String nickName, LiveStatus status) {
        GLRoomSession session = enter(roomId, stubs.room(roomId).password(RoomState.PRESENTER), nickName,
                RoomIdType.TALDELOR);
        Result<Void> result = new Result<>();
        // NORMALSTOP is passed whatever the status; the call must answer 200.
        session.setLiveStatus(status, LiveStopType.NORMALSTOP, (code, data) -> result.set(code, data));
        await(result);
        assertEquals(200, result.code);
        return session;
    }

    private UZModuleContext ask(String method) throws Exception {
        UZModuleContext context = call("{}");
        // Finds jsmethod_<method> by name so one helper serves every getter; errors arrive wrapped
        // by reflection.
        TaldelorLivePlayer.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, context);
        return context;
    }

    @Test
    public void playsARoomStreamThroughTheModule() throws Exception {
        // The live is started before the viewer plays, so play connects straight away.
        presenter("300102", "chem-teacher", LiveStatus.STARTED);
        init("300102", "chem-student");
        UZModuleContext connected = listen("connected");
        UZModuleContext disconnected = listen("disconnected");
        module.jsmethod_play(call("{\"quality\":\"low\",\"rect\":{\"x\":0,\"y\":0,\"w\":320,\"h\":240}}"));
        await(() -> connected.callbacks.size() == 1);
        assertTrue(webView.getChildAt(0) instanceof GLPlayerSurfaceView);

        JSONObject info = ret(ask("getInfo"));
        // getInfo answers with exactly five keys, among them bps and delay.
        assertEquals(5, info.length());
        assertTrue(info.has("bps") && info.has("delay"));
        assertEquals("[\"original\",\"low\"]", ret(ask("getAvailableQualities")).getJSONArray("qualities").toString());
        assertEquals("low", ret(ask("getVideoQuality")).getString("quality"));
        // The room has no high quality and "best" is no quality: both leave the stream as it is.
        module.jsmethod_switchToQuality(call("{\"quality\":\"high\"}"));
        module.jsmethod_switchToQuality(call("{\"quality\":\"best\"}"));
        assertEquals("low", ret(ask("getVideoQuality")).getString("quality"));
        // A real switch reconnects the stream, which the second connected event below shows.
        module.jsmethod_switchToQuality(call("{\"quality\":\"original\"}"));
        assertEquals("original", ret(ask("getVideoQuality")).getString("quality"));
        await(() -> connected.callbacks.size() == 2);

        module.jsmethod_setMute(call("{\"mute\":true}"));
        assertTrue(ret(ask("getMuteStatus")).getBoolean("mute"));
        module.jsmethod_setMute(call("{\"mute\":false}"));
        assertEquals(false, ret(ask("getMuteStatus")).getBoolean("mute"));

        // Counted before stop so a disconnect already heard cannot satisfy the wait.
        int stops = disconnected.callbacks.size();
        ask("stop");
        await(() -> disconnected.callbacks.size() == stops + 1);
    }

    @Test
    public void anInvalidSessionIsRefusedAndARemovedListenerHearsNothing() {
        // Wrong password: play fails with 401 through the error event, and no view is added.
        module.jsmethod_init(call("{\"session\":{\"roomId\":\"300101\",\"password\":\"wrong\",\"nickName\":\"x\"}}"));
        UZModuleContext error = listen("error");
        module.jsmethod_play(call("{}"));
        await(() -> error.callbacks.size() == 1);
        assertEquals(401, ret(error).optInt("code"));
        assertEquals(0, webView.getChildCount());

        module.jsmethod_removeEventListener(call("{\"name\":\"error\"}"));
        module.jsmethod_play(call("{}"));
        // Waits 200 ms so a late event would show; the count must stay at one.
        idleFor(200);
        assertEquals(1, error.callbacks.size());

        // Without a session there is no player: each call is answered with the same 401.
        module.jsmethod_init(call("{}"));
        UZModuleContext play = call("{}");
        module.jsmethod_play(play);
        // This error comes in the call's own callback, at index 1, not through a listener.
        assertEquals(401, play.callbacks.get(0)[1].optInt("code"));
        UZModuleContext stop = call("{}");
        module.jsmethod_stop(stop);
        assertEquals(401, stop.callbacks.get(0)[1].optInt("code"));
    }

    @Test
    public void playWaitsForTheLiveAndStopsWhenItEnds() {
        // Live stopped: play reports -104 yet still adds its view and keeps waiting.
        GLRoomSession presenter = presenter("300103", "bio-teacher", LiveStatus.STOPPED);
        init("300103", "bio-student");
        UZModuleContext error = listen("error");
        UZModuleContext liveStart = listen("liveStart");
        UZModuleContext liveStop = listen("liveStop");
        UZModuleContext connected = listen("connected");
        module.jsmethod_play(call("{\"quality\":\"high\"}"));
        await(() -> error.callbacks.size() == 1);
        assertEquals(-104, ret(error).optInt("code"));
        assertEquals(1, webView.getChildCount());

        presenter("300103", "bio-teacher", LiveStatus.STARTED);
        // A fresh presenter login started the live; idling the paused main looper 10 simulated
        // seconds lets queued main-thread work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> connected.callbacks.size() == 1);
        assertEquals(1, liveStart.callbacks.size());

        int stops = liveStop.callbacks.size();
        presenter("300103", "bio-teacher", LiveStatus.STOPPED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> liveStop.callbacks.size() == stops + 1);
        // Ending the live fires liveStop only; the error count is still the one from the start.
        assertEquals(1, error.callbacks.size());
    }

    @Test
    public void displayModeNamesSetTheViewsModeAndScale() throws Exception {
        init("300101", "phy-watcher");
        module.jsmethod_play(call("{}"));
        GLPlayerSurfaceView view = (GLPlayerSurfaceView) webView.getChildAt(0);
        TextureView texture = (TextureView) view.getChildAt(0);
        // The texture listener is called by hand with a 1920x1080 surface.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1920, 1080);
        // The video size comes from the native player through the SDK's listener.
        ((TaldelorLivePlayerSDK) sdk().get(player())).getTaldelorLiveListener().onGetVideoSize(640, 480);

        // An unknown name falls back to center and an empty one to fit. For 640x480 video in
        // 1920x1080: fill covers, 1920 wide gives 1440 high, y = 1440/1080 = 4/3; center keeps
        // native size, 640/1920 = 1/3 and 480/1080 = 4/9; fit matches height, 1440 wide, x =
        // 1440/1920 = 0.75.
        String[] names = {"aspectFill", "stretch", "center", "bogus", ""};
        int[] modes = {GLPlayerSurfaceView.SCREEN_FILL, GLPlayerSurfaceView.SCREEN_STRETCH,
                GLPlayerSurfaceView.SCREEN_CENTER, GLPlayerSurfaceView.SCREEN_CENTER, GLPlayerSurfaceView.SCREEN_FIT};
        float[][] scales = {{1f, 4f / 3}, {1f, 1f}, {1f / 3, 4f / 9}, {1f / 3, 4f / 9}, {0.75f, 1f}};
        float[] values = new float[9];
        for (int i = 0; i < names.length; i++) {
            module.jsmethod_setDisplayMode(call("{\"mode\":\"" + names[i] + "\"}"));
            assertEquals(names[i], modes[i], view.getDisplayMode());
            texture.getTransform(null).getValues(values);
            assertEquals(names[i], scales[i][0], values[Matrix.MSCALE_X], 0.001f);
            assertEquals(names[i], scales[i][1], values[Matrix.MSCALE_Y], 0.001f);
        }
    }

    @Test
    public void aViewBackInTheWindowGetsItsTextureAttachedAgain() throws Exception {
        init("300101", "phy-watcher");
        Field sdk = sdk();
        ((TaldelorLivePlayerSDK) sdk.get(player())).destroy();
        List<Surface> attached = new ArrayList<>();
        sdk.set(player(), new TaldelorLivePlayerSDK(RuntimeEnvironment.getApplication()) {
            @Override
            public void attachTaldelorLiveSurface(Surface surface) {
                attached.add(surface);
            }
        });
        module.jsmethod_play(call("{}"));
        GLPlayerSurfaceView view = (GLPlayerSurfaceView) webView.getChildAt(0);
        TextureView.SurfaceTextureListener texture = ((TextureView) view.getChildAt(0)).getSurfaceTextureListener();
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        texture.onSurfaceTextureAvailable(surfaceTexture, 320, 240);
        assertEquals(1, attached.size());

        // Taken out of its window and put back: the saved texture is handed back and drawn into.
        texture.onSurfaceTextureDestroyed(surfaceTexture);
        // Becoming visible again attaches the surface a second time.
        view.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertEquals(2, attached.size());
    }

    /** The module's player, read from its private field. */
    private GLPlayer player() throws Exception {
        Field player = TaldelorLivePlayer.class.getDeclaredField("mPlayer");
        player.setAccessible(true);
        return (GLPlayer) player.get(module);
    }

    /** The player's field that holds its native SDK. */
    private static Field sdk() throws Exception {
        // setAccessible lets the tests both read and replace the private field.
        Field sdk = GLPlayer.class.getDeclaredField("sdk");
        sdk.setAccessible(true);
        return sdk;
    }

    private static int event(SocketIOClient presenter, int event) {
        // Type 3 message to the fixed receiver phy-viewer, empty text, with the event number in
        // the extra JSON; returns the send's answer code.
        SendMsgReq req = new SendMsgReq();
        req.setType(3);
        req.setRecvId("phy-viewer");
        req.setText("");
        req.setExtra("{\"event\":" + event + "}");
        return send(presenter, req).code;
    }

    @Test
    public void invitationsFromThePresenterReachTheModule() throws Exception {
        // This nickname matches the receiver the event helper sends to.
        init("300101", "phy-viewer");
        UZModuleContext liveStart = listen("liveStart");
        UZModuleContext liveStop = listen("liveStop");
        UZModuleContext invite = listen("inviteCall");
        UZModuleContext accepted = listen("sentAcceptCall");
        UZModuleContext end = listen("endCall");
        module.jsmethod_play(call("{}"));
        // Either liveStart or liveStop arrives first, depending on the stub room; exactly one of
        // them must.
        await(() -> liveStart.callbacks.size() + liveStop.callbacks.size() == 1);

        // The publisher's side, played with raw packets on a presenter's status-server login.
        GLRoomSession presenter = enter("300101", stubs.room("300101").password(RoomState.PRESENTER),
                "phy-host", RoomIdType.TALDELOR);
        List<BaseSocketNotify> heard = new CopyOnWriteArrayList<>();
        // The presenter's notifies are gathered in a concurrent list that await polls.
        SocketIOClient client = statusSocket(presenter, heard);

        // Event 101 reaches the module as inviteCall from phy-host; accepting sends sentAcceptCall
        // with 200, and the presenter hears a reply with event 102.
        assertEquals(200, event(client, 101));
        await(() -> invite.callbacks.size() == 1);
        assertEquals("phy-host", ret(invite).getString("sendId"));
        assertEquals("phy-host", ret(invite).getString("sendName"));
        module.jsmethod_acceptInvitation(call("{}"));
        await(() -> accepted.callbacks.size() == 1);
        assertEquals(200, ret(accepted).getInt("code"));
        await(() -> heard.size() == 1);
        assertEquals(102, new JSONObject(((ReceiveMsgNotify) heard.get(0)).getExtra()).getInt("event"));

        // A new invite, denied this time, makes the presenter hear event 103.
        event(client, 101);
        await(() -> invite.callbacks.size() == 2);
        module.jsmethod_denyInvitation(call("{}"));
        await(() -> heard.size() == 2);
        assertEquals(103, new JSONObject(((ReceiveMsgNotify) heard.get(1)).getExtra()).getInt("event"));

        event(client, 101);
        await(() -> invite.callbacks.size() == 3);
        // Event 104 after an invite ends the call; endCall carries no object.
        event(client, 104);
        await(() -> end.callbacks.size() == 1);
        assertNull(ret(end));
        client.disconnect();
    }
}
