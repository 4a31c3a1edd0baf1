/*
 * Collects play, publish and socket timings plus player and publisher metrics. Each is wrapped as
 * a JSON event with device details and either the room ID or the app key, then submitted through
 * TaskExecutor as an AddLogRequest. A timing is opened with beginLoadTimeStatistic and closed with
 * endLoadTimeStatistic or cancelLoadTimeStatistic on the same type and URL. The report for a
 * closed timing is built on a private handler thread. A separate static GET reads a status URL
 * taken from a system property. teardown stops the handler thread and must be the last call.
 */
package com.taldelor.live.core.utils;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.AuthToken;
import com.taldelor.live.core.request.AddLogRequest;
import com.taldelor.live.core.network.response.AccessPathResponse;
import com.taldelor.live.core.task.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticManager {

    public static final int LOAD_TYPE_PLAY = 0;
    public static final int LOAD_TYPE_PUBLISH = 1;
    /**
     * endLoadTimeStatistic has no event name for this type, so such timings are measured and
     * returned but never reported.
     */
    public static final int LOAD_TYPE_WEB_API = 2;
    public static final int LOAD_TYPE_SOCKET_CONNECT = 3;
    public static final int LOAD_TYPE_SOCKET_LOGIN = 4;

    private GLRoomSession roomSession;
    private Handler handler;
    /**
     * Holds only open timings, as start time in ms by loadKey; end and cancel remove their entry.
     */
    private Map<String, Long> loadStartTimes;
    private JSONObject deviceInfo;
    private TaskExecutor statisticSender;

    public StatisticManager() {
        this(null);
    }


    public StatisticManager(GLRoomSession roomSession) {
        HandlerThread thread = new HandlerThread("GLStatistic");
        thread.start();
        // A dedicated looper lets endLoadTimeStatistic build its report off the caller's thread.
        handler = new Handler(thread.getLooper());
        loadStartTimes = new HashMap<>();
        this.roomSession = roomSession;
        deviceInfo = new JSONObject();
        statisticSender = TaskExecutor.getInstance();

        try {
            // Each construction re-parses the shared static URL; if the text is malformed the
            // exception is only printed and statsUrl keeps whatever it held before.
            statsUrl = new URL(statsUrlText);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            // Spaces become underscores, e.g. a model "Pixel 7" is sent as "Pixel_7".
            deviceInfo.put("model", Build.MODEL.replace(" ", "_"))
                    .put("system_name", "Android")
                    .put("system_version", Build.VERSION.RELEASE)
                    .put("manufacturer", Build.MANUFACTURER.replace(" ", "_"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String loadKey(int loadType, String url) {
        return loadType + "_" + url;
    }

    private JSONObject getDeviceInfo() {
        return deviceInfo;
    }

    private JSONObject buildLoadTimeInfo(String eventName, long loadTime, String url) {
        // Starts from the URL's host and swaps in the looked-up IP when the native lookup answers;
        // otherwise the host name itself is sent as host_ip.
        String ip = NetworkUtil.getDomainFromUrl(url);
        NetworkUtil.HostInfo info = NetworkUtil.getHostInfo(ip);
        if (info != null) {
            ip = info.ip;
        }
        JSONObject statisticInfo = new JSONObject();
        try {
            statisticInfo.put("load_time", loadTime + "")
                    .put("host_ip", ip)
                    .put("url", url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return buildEventPayload(eventName, statisticInfo);
    }

    private JSONObject buildEventPayload(String eventName, JSONObject data) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("event", eventName)
                    .put("data", data)
                    .put("device_info", getDeviceInfo())
                    .put("system_time", System.currentTimeMillis() + "");
            // A room session takes precedence; without one the app key identifies the sender.
            if (roomSession != null) {
                payload.put("room_id", roomSession.getRoomId());
            } else {
                payload.put("app_key", GLConfig.appkey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The null return makes postEvent drop the event.
            payload = null;
        }
        return payload;
    }

    private void postPayload(String payload) {
        final AddLogRequest request = new AddLogRequest(payload);
        final AccessPathResponse response = new AccessPathResponse();
        // With a session the request goes out at once; otherwise an app token is fetched first,
        // and the event is dropped if no token comes back.
        if (roomSession != null) {
            request.setSession(roomSession);
            statisticSender.submit(request, response);
        } else {
            GLConfig.getAppToken(new GLConfig.Callback<AuthToken>() {
                @Override
                public void onCallback(AuthToken token, int code) {
                    if (token != null) {
                        request.setAuthToken(token.getAccessToken());
                        statisticSender.submit(request, response);
                    }
                }
            });
        }
    }

    private void postEvents(JSONArray events) {
        postPayload(events.toString());
    }

    private void postEvent(JSONObject payload) {
        if (payload != null) {
            // Each event is sent on its own, wrapped in a one-element array.
            JSONArray events = new JSONArray();
            events.put(payload);
            postEvents(events);
        }
    }

    public void beginLoadTimeStatistic(int loadType, String url) {
        String key = loadKey(loadType, url);
        // A repeated begin keeps the first start time, so the span runs from the earliest call.
        if (!loadStartTimes.containsKey(key)) {
            loadStartTimes.put(key, System.currentTimeMillis());
        }
    }

    public void cancelLoadTimeStatistic(int loadType, String url) {
        String key = loadKey(loadType, url);
        loadStartTimes.remove(key);
    }

    /**
     * @param success 是否正常加载完成
     * @return 加载时间
     */
    public long endLoadTimeStatistic(int loadType, final String url, boolean success) {
        String key = loadKey(loadType, url);
        // With no open timing, e.g. one already ended or cancelled, 0 is returned and nothing is
        // sent.
        if (!loadStartTimes.containsKey(key)) {
            return 0;
        }
        // A failed load is reported as -1; e.g. a begin at 1 000 ms and a successful end at 1 350
        // ms give 350.
        long loadTime = success ? System.currentTimeMillis() - loadStartTimes.get(key) : -1;

        String eventName = null;
        switch (loadType) {
            case LOAD_TYPE_PLAY:
                eventName = "play_video";
                break;
            case LOAD_TYPE_PUBLISH:
                eventName = "publish_video";
                break;
            case LOAD_TYPE_SOCKET_CONNECT:
                eventName = "socket_connect";
                break;
            case LOAD_TYPE_SOCKET_LOGIN:
                eventName = "socket_login";
                break;
        }
        if (eventName != null) {
            final String name = eventName;
            // Posting moves the native host lookup and JSON building onto the statistics thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    postEvent(buildLoadTimeInfo(name, loadTime, url));
                }
            });
        }

        // The entry is removed for every type, so a second end on the same key returns 0.
        loadStartTimes.remove(key);

        return loadTime;
    }

    public void sendPlayerStatistic(long bps, long delay, long bufferSize, int playInterval) {
        JSONObject statisticInfo = new JSONObject();
        try {
            statisticInfo.put("bps", bps)
                   .put("delay", delay)
                   .put("buffer_size", bufferSize)
                   .put("interval", playInterval);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike load times, this is built and submitted on the caller's thread; after a
        // JSONException whatever fields were already put are still sent.
        JSONObject payload = buildEventPayload("player_info", statisticInfo);
        postEvent(payload);
    }

    public void sendPublisherStatistic(long bps, long bufferSize, int pushInterval) {
        JSONObject statisticInfo = new JSONObject();
        try {
            statisticInfo.put("bps", bps)
                    .put("buffer_size", bufferSize)
                    .put("interval", pushInterval);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject payload = buildEventPayload("publisher_info", statisticInfo);
        postEvent(payload);
    }

    private static URL statsUrl;

    /**
     * Read once at class load; the system property, when set, replaces the built-in default.
     */
    private static String statsUrlText = System.getProperty("taldelor.statsUrl",
            "http://203.0.113.10/GetServerStatus?token=YOUR_STATUS_TOKEN&");

    /**
     * Makes a blocking GET to statsUrl on the calling thread with a 2 s connect limit. Returns the
     * body decoded with charset on HTTP 200, or "" for any other status or an I/O error.
     */
    public static String sendPostMessage(String charset) {

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) statsUrl.openConnection();
            conn.setConnectTimeout(2000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);


            conn.setRequestProperty("Content-Type", "application/application/json");
            conn.connect();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                return readStream(inputStream,charset);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Disconnecting in finally frees the connection whether or not the body was read.
                conn.disconnect();
            }
        }
        return "";
    }

    public String sendPublisherStatus(){
        return sendPostMessage("utf-8");
    }


    /**
     * Reads 1024 bytes at a time until end of stream. Returns "" for a null stream, a read error,
     * or an unknown charset name, since UnsupportedEncodingException is an IOException.
     */
    private static String readStream(InputStream is, String charset) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        String str = "";
        try {
            if (is != null) {
                int len = -1;
                while ((len = is.read(buffer)) != -1) {
                    bo.write(buffer, 0, len);
                }

                str = new String(bo.toByteArray(), charset);

                bo.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return str;
    }

    public void setRoomSession(GLRoomSession session) {
        // Later payloads then carry room_id and session auth instead of app_key and an app token.
        roomSession = session;
    }

    public void teardown() {
        // quitSafely still runs reports already due in the queue; these then see roomSession null
        // and go out under app_key. The load-time methods can't be used afterwards, since handler
        // and loadStartTimes are null.
        handler.getLooper().quitSafely();
        handler = null;
        loadStartTimes = null;
        roomSession = null;
    }
}
