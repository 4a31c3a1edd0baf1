/*
 * Tests statistic reporting and its helper utilities against stubs that record log events. It
 * covers load-time statistics for a session, publisher figures, the publisher status read from the
 * address LiveTestSupport.start sets, CDN url rewriting with resolved addresses, and the debug log
 * switch. Reported events are found by polling the stubs' event log for a matching name and field.
 */
package com.taldelor.live.core.utils;

import static com.taldelor.live.LiveTestSupport.await;
import static com.taldelor.live.LiveTestSupport.enter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldelor.live.LiveTestSupport;
import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.stubs.RoomState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticManagerTest {

    /**
     * Returns the first logged event with the given name whose top-level field key equals value,
     * or null if none has arrived yet; await polls it until non-null.
     */
    private static JSONObject findEvent(RoomState stubs, String name, String key, String value) {
        List<JSONObject> events = stubs.logEvents();
        for (JSONObject event : events) {
            if (event.optString("event").equals(name) && event.optString(key).equals(value)) {
                return event;
            }
        }
        return null;
    }

    /**
     * Counts live threads named "GLStatistic", which is how the manager's worker thread is
     * recognised.
     */
    private static long statisticThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("GLStatistic")).count();
    }

    @Test
    public void loadTimesAndFiguresReachTheLogService() {
        RoomState stubs = LiveTestSupport.start();
        String room = "300103";
        GLRoomSession session = enter(room, stubs.room(room).password(RoomState.VIEWER), "stats",
                RoomIdType.TALDELOR);
        // Counted before the manager is built, so teardown can be checked by the count returning
        // to this value.
        long threads = statisticThreads();
        StatisticManager roomStats = new StatisticManager(session);
        String url = "rtmp://live.cdn.example/live/" + room;
        roomStats.beginLoadTimeStatistic(StatisticManager.LOAD_TYPE_PLAY, url);
        // Ending a load that was begun for the same type and url gives a non-negative duration and
        // reports a play_video event for the room.
        assertTrue(roomStats.endLoadTimeStatistic(StatisticManager.LOAD_TYPE_PLAY, url, true) >= 0);
        // A load that was never begun is not reported.
        assertEquals(0, roomStats.endLoadTimeStatistic(StatisticManager.LOAD_TYPE_PUBLISH, url, true));
        await(() -> findEvent(stubs, "play_video", "room_id", room) != null);
        JSONObject data = findEvent(stubs, "play_video", "room_id", room).optJSONObject("data");
        // host_ip matches the address the stubs resolve for the CDN host, as
        // cdnUrlsUseTheResolvedAddress also shows.
        assertEquals("127.0.0.7", data.optString("host_ip"));
        // Teardown ends the manager's thread.
        roomStats.teardown();
        await(() -> statisticThreads() == threads);

        // Without a session the manager still reports publisher figures, tagged with the app key.
        new StatisticManager().sendPublisherStatistic(800, 3, 5);
        await(() -> findEvent(stubs, "publisher_info", "app_key", stubs.appKey()) != null);
    }

    @Test
    public void publisherStatusIsReadFromTheStatusPage() throws Exception {
        LiveTestSupport.start();
        // The returned body is the status page's JSON, which the stubs answer with status 200.
        String status = new StatisticManager().sendPublisherStatus();
        assertEquals(200, new JSONObject(status).getInt("status"));
    }

    @Test
    public void cdnUrlsUseTheResolvedAddress() {
        LiveTestSupport.start();
        // Array slots let the lambdas store results; slot 0 is filled on another thread and polled
        // through await.
        final String[] urls = new String[2];
        // The first use may come from a thread without a looper.
        new Thread(() -> NGBManager.getInstance().getCDNUrl("rtmp://live.cdn.example/live/1?k=v",
                url -> urls[0] = url)).start();
        await(() -> urls[0] != null);
        // The rtmp host is replaced by the resolved address, and wsiphost and wsHost are inserted
        // before the original query.
        assertEquals("rtmp://127.0.0.7/live/1?wsiphost=ipdb&wsHost=live.cdn.example&k=v", urls[0]);
        // The address is cached now, so the answer comes at once.
        NGBManager.getInstance().getCDNUrl("http://live.cdn.example/live/1.flv?k=v", url -> urls[1] = url);
        // For http the original host moves into the path instead of a wsHost parameter.
        assertEquals("http://127.0.0.7/live.cdn.example/live/1.flv?wsiphost=ipdb&k=v", urls[1]);

        NetworkUtil.HostInfo info = NetworkUtil.getHostInfo("api.live.example");
        assertEquals("127.0.0.2", info.ip);
    }

    @Test
    public void debugLogsFollowTheSwitch() {
        // While the switch is on, TaldelorLog.d and LogUtil.debug both log; once it is off neither
        // debug call logs but TaldelorLog.e still does, giving two "[t]" entries under
        // TaldelorLiveSDK and one under "util".
        GLCore.setDebugLogEnbaled(true);
        TaldelorLog.d("t", "on");
        LogUtil.debug("util", "on");
        GLCore.setDebugLogEnbaled(false);
        TaldelorLog.d("t", "off");
        LogUtil.debug("util", "off");
        TaldelorLog.e("t", "error");
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TaldelorLiveSDK")) {
            count += item.msg.startsWith("[t]") ? 1 : 0;
        }
        assertEquals(2, count);
        assertEquals(1, ShadowLog.getLogsForTag("util").size());
    }
}
