/*
 * Exercises GLRoomSession and GLConfig against the stubs that setUp starts before every test. It
 * covers session caching and destruction in GLCore, authentication by room id or by room name,
 * reading room information and video addresses, and reporting state changes that the stubs then
 * expose. Each callback stores into a Result, and finish or enter idles the paused main looper
 * until that Result is marked done, so every check after them reads values the callback has
 * already set. The password alone decides the role a session is granted, since the stubs hold one
 * password per room and role.
 */
package com.taldelor.live.core;

import static com.taldelor.live.LiveTestSupport.await;
import static com.taldelor.live.LiveTestSupport.enter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.taldelor.live.LiveTestSupport;
import com.taldelor.live.LiveTestSupport.Result;
import com.taldelor.live.core.model.AuthToken;
import com.taldelor.live.core.model.ClientUrl;
import com.taldelor.live.core.model.LiveContext;
import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.model.LiveStopType;
import com.taldelor.live.core.model.Role;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.core.model.ServerUrl;
import com.taldelor.live.core.model.VideoQualityUrl;
import com.taldelor.live.stubs.RoomState;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GLRoomSessionTest {

    /**
     * Room id used by most tests; "300102" is used below where a room with only some video
     * qualities is needed.
     */
    private static final String ROOM = "300103";

    /**
     * Replaced before every test method, because setUp restarts the stubs and registers the app
     * again.
     */
    private RoomState stubs;

    @Before
    public void setUp() {
        stubs = LiveTestSupport.start();
    }

    /**
     * Asks the stubs for the password of the given room and role, such as RoomState.PRESENTER or
     * RoomState.VIEWER; the password passed to auth then decides the role in the token.
     */
    private String password(String roomId, int role) {
        return stubs.room(roomId).password(role);
    }

    /**
     * Waits until the callback has set the result, then returns that same object so a test can
     * read code and data in one expression.
     */
    private static <T> Result<T> finish(Result<T> result) {
        await(result);
        return result;
    }

    @Test
    public void sessionsAreKeptByTheirFieldsAndDroppedOnDestroy() {
        // createSession hands back the cached session only when every field matches; changing just
        // the id type, or adding the "acc" argument, gives a new object.
        GLRoomSession session = GLCore.createSession(ROOM, "pwd", "ann", RoomIdType.TALDELOR);
        assertSame(session, GLCore.createSession(ROOM, "pwd", "ann", RoomIdType.TALDELOR));
        assertNotSame(session, GLCore.createSession(ROOM, "pwd", "ann", RoomIdType.THIRD));
        assertNotSame(session, GLCore.createSession(ROOM, "pwd", "ann", RoomIdType.TALDELOR, "acc"));

        // enter authenticates, and a successfully authenticated session becomes GLCore's current
        // session.
        session = enter(ROOM, password(ROOM, RoomState.VIEWER), "ann", RoomIdType.TALDELOR);
        assertSame(session, GLCore.currentSession());
        // After destroySession the session is invalid, the current session is cleared, and the
        // same fields build a new object instead of returning the old one.
        GLCore.destroySession(session);
        assertFalse(session.isValid());
        assertNull(GLCore.currentSession());
        assertNotSame(session, GLCore.createSession(ROOM, password(ROOM, RoomState.VIEWER), "ann",
                RoomIdType.TALDELOR));

        // A released session stays invalid and can still be destroyed.
        session.release();
        assertFalse(session.isValid());
        GLCore.destroySession(session);
    }

    @Test
    public void authByIdAndByKeyGivesTheRoleOfThePassword() {
        // The presenter password yields Role.PRESENTER with a token that has not yet expired.
        GLRoomSession presenter = enter(ROOM, password(ROOM, RoomState.PRESENTER), "host",
                RoomIdType.TALDELOR);
        assertTrue(presenter.isValid());
        assertEquals(Role.PRESENTER, presenter.getAuthToken().getRole());
        assertFalse(presenter.getAuthToken().isExpired());

        // With RoomIdType.THIRD the room's name is passed in place of the numeric id, and the
        // viewer password then gives Role.VIEWER.
        GLRoomSession byKey = enter(stubs.room(ROOM).name, password(ROOM, RoomState.VIEWER), "guest",
                RoomIdType.THIRD);
        assertEquals(Role.VIEWER, byKey.getAuthToken().getRole());

        // The app token needs no session; its callback takes the token first and the code second,
        // the reverse of session.auth.
        Result<AuthToken> appToken = new Result<>();
        GLConfig.getAppToken((token, code) -> appToken.set(code, token));
        assertEquals(200, finish(appToken).code);
        assertFalse(appToken.data.isExpired());
    }

    @Test
    public void authWithAWrongPasswordOrKeyIs401() {
        // Every id type is tried, passing the room name for THIRD and the numeric id otherwise, so
        // a wrong password must give 401 under both lookups.
        for (RoomIdType type : RoomIdType.values()) {
            String id = type == RoomIdType.THIRD ? stubs.room(ROOM).name : ROOM;
            GLRoomSession session = GLCore.createSession(id, "wrong", "eve", type);
            Result<AuthToken> result = new Result<>();
            session.auth((code, token) -> result.set(code, token));
            assertEquals(401, finish(result).code);
            // A failed auth delivers no token and leaves the session invalid.
            assertNull(result.data);
            assertFalse(session.isValid());
        }
    }

    @Test
    public void roomInfoIsReadFromTheService() {
        GLRoomSession session = enter(ROOM, password(ROOM, RoomState.PRESENTER), "host", RoomIdType.TALDELOR);

        Result<LiveContext> context = new Result<>();
        session.getLiveContext((code, data) -> context.set(code, data));
        assertEquals(200, finish(context).code);
        // The virtual count is the real play count plus the room's virtualUsers in the stubs; for
        // example, 4 players and 10 virtual users give 14.
        assertEquals(context.data.getPlayUserCount() + stubs.room(ROOM).virtualUsers,
                context.data.getVirPlayUserCount());
        // Fetching the context with a callback also caches it, and the no-argument getter returns
        // that same object.
        assertSame(context.data, session.getLiveContext());

        Result<ClientUrl> client = new Result<>();
        session.getClientUrl((code, data) -> client.set(code, data));
        assertEquals(200, finish(client).code);
        assertTrue(client.data.getModVisitorShareUrl().endsWith(ROOM));

        Result<ServerUrl> servers = new Result<>();
        // This callback again takes the data first and the code second.
        GLConfig.getServerUrl(session, (data, code) -> servers.set(code, data));
        assertEquals(200, finish(servers).code);
        // This status server address is the one LiveTestSupport.statusSocket connects to.
        assertEquals("http://status.live.example", servers.data.getStatusWebServer());

        Result<VideoQualityUrl> urls = new Result<>();
        // With false, the original quality carries an upload address ending in the room id; the
        // next test shows a viewer asking with true.
        session.getVideoUrl(false, (code, data) -> urls.set(code, data));
        assertEquals(200, finish(urls).code);
        assertTrue(urls.data.getOriginal().getUploadUrl().endsWith(ROOM));
    }

    @Test
    public void videoUrlsHoldOnlyTheRoomsQualities() {
        // The stubs give this room only a low quality besides the original, so high and medium
        // come back null.
        String room = "300102";
        GLRoomSession viewer = enter(room, password(room, RoomState.VIEWER), "guest", RoomIdType.TALDELOR);
        Result<VideoQualityUrl> urls = new Result<>();
        viewer.getVideoUrl(true, (code, data) -> urls.set(code, data));
        VideoQualityUrl data = finish(urls).data;
        assertTrue(data.getOriginal().getRtmpUrl().startsWith("rtmp://"));
        // A viewer gets an empty upload address rather than null.
        assertEquals("", data.getOriginal().getUploadUrl());
        assertNotNull(data.getLow());
        assertNull(data.getHigh());
        assertNull(data.getMedium());
    }

    @Test
    public void roomStateReportsChangeWhatTheServiceReads() {
        GLRoomSession session = enter(ROOM, password(ROOM, RoomState.PRESENTER), "host", RoomIdType.TALDELOR);

        Result<Void> live = new Result<>();
        // STARTED takes no stop type, and the stubs then report the room as live.
        session.setLiveStatus(LiveStatus.STARTED, null, (code, data) -> live.set(code, data));
        assertEquals(200, finish(live).code);
        assertTrue(stubs.isLive(ROOM));

        Result<Void> stopped = new Result<>();
        // The CALLSTOP stop type passed here is later read back through the live context.
        session.setLiveStatus(LiveStatus.STOPPED, LiveStopType.CALLSTOP, (code, data) -> stopped.set(code, data));
        assertEquals(200, finish(stopped).code);
        assertFalse(stubs.isLive(ROOM));

        // Times come from GLConfig's clock; the recording window runs from one second before now
        // to sixty seconds after, and the context read afterwards reports recording status 1.
        long now = GLConfig.getCurrentTImeMills();
        Result<Void> recording = new Result<>();
        session.setRecordingTime(now - 1000, now + 60000, (code, data) -> recording.set(code, data));
        assertEquals(200, finish(recording).code);

        Result<LiveContext> context = new Result<>();
        session.getLiveContext((code, data) -> context.set(code, data));
        // The context holds the stop type as a raw value, so it is mapped back through
        // getLiveStopType before comparing.
        assertEquals(LiveStopType.CALLSTOP,
                LiveStopType.getLiveStopType(finish(context).data.getStopType()));
        assertEquals(1, context.data.getRecordingStatus());

        Result<Void> state = new Result<>();
        session.setPubStreamState(1, (code, data) -> state.set(code, data));
        assertEquals(200, finish(state).code);
        assertEquals(1, stubs.pubStreamState(ROOM));

        Result<Void> record = new Result<>();
        // Adds a five-second play record; the stubs append it, so the last stored record's
        // endPlayTime equals now.
        session.addPlayRecord(now - 5000, now, (code, data) -> record.set(code, data));
        assertEquals(200, finish(record).code);
        List<JSONObject> records = stubs.playRecords(ROOM);
        assertEquals(now, records.get(records.size() - 1).optLong("endPlayTime"));
    }

    @Test
    public void requestsWithoutAValidTokenFail() {
        // The session is never authenticated and its password is wrong, so a write and a read both
        // fail with 401, and the read delivers no data.
        GLRoomSession session = GLCore.createSession(ROOM, "wrong", "eve", RoomIdType.TALDELOR);
        Result<Void> result = new Result<>();
        session.setPubStreamState(1, (code, data) -> result.set(code, data));
        assertEquals(401, finish(result).code);

        Result<LiveContext> context = new Result<>();
        session.getLiveContext((code, data) -> context.set(code, data));
        assertEquals(401, finish(context).code);
        assertNull(context.data);
    }
}
