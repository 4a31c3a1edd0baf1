/*
 * Bridges a room-based live video player to JavaScript as a UZModule: init builds one GLRoomPlayer
 * from a session object, play puts a surface view into the window, and the other jsmethod_ calls
 * act on that single shared player. Player callbacks come back through the Listener methods, which
 * turn them into named events and push them to every context registered for that name by
 * addEventListener. Calls that need a player must follow init with a session; without one, most
 * answer with a 401 error. Replies go through sendCallback, which maps code 200 to success and any
 * other code to an error object. clean tears down the player and the listener table on each init
 * and when the module is cleaned.
 */
package apicloud.live.gotye.com.gotyeliveplayer;

import android.text.TextUtils;
import android.view.ViewGroup;

import apicloud.live.gotye.com.gotyelivecore.GotyeLiveCore;

import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.player.GLPlayer;
import com.taldelor.live.player.GLPlayerSurfaceView;
import com.taldelor.live.player.GLRoomPlayer;
import com.taldelor.live.player.VideoQuality;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaldelorLivePlayer extends UZModule implements GLRoomPlayer.Listener {

    /**
     * Created only by jsmethod_init when a session is given, and set back to null by clean; every
     * player-backed call reads this one instance.
     */
    private GLRoomPlayer mPlayer;

    /**
     * Event name to the contexts waiting for it; a name may hold several contexts, and each of
     * them gets every matching event.
     */
    private Map<String, List<UZModuleContext>> mEventMap = new HashMap<>();

    // Maps quality names to VideoQuality values and back
    private static final Map<Object, Object> QUALITY_MAP;

    static {
        // The table holds both directions in one map because its keys are Strings one way and
        // VideoQuality values the other, so the two halves cannot collide.
        QUALITY_MAP = Collections.unmodifiableMap(new HashMap<Object, Object>() {
            {
                put("original", VideoQuality.Original);
                put("high", VideoQuality.High);
                put("medium", VideoQuality.Medium);
                put("low", VideoQuality.Low);

                put(VideoQuality.Original, "original");
                put(VideoQuality.High, "high");
                put(VideoQuality.Medium, "medium");
                put(VideoQuality.Low, "low");
            }
        });
    }

    public TaldelorLivePlayer(UZWebView webView) {
        super(webView);
    }

    public void jsmethod_init(UZModuleContext moduleContext) {
        // Clearing first releases any player from an earlier init and also drops listeners, so
        // listeners added before init are lost and must be registered after it.
        clean();

        JSONObject sessionObject = moduleContext.optJSONObject("session");
        moduleContext.optString("url");

        // Without a session object mPlayer stays null, and every later call that uses it answers
        // with a 401 error.
        if (sessionObject != null) {
            GLRoomSession session = GotyeLiveCore.findSession(sessionObject);
            mPlayer = new GLRoomPlayer(session);
            // Routes the player's callbacks into the on* methods below, which fan them out as
            // events.
            mPlayer.setListener(this);
        }

    }

    public void jsmethod_play(UZModuleContext moduleContext) {
        if (noPlayer(moduleContext))
            return;
        String viewName = moduleContext.optString("playView");
        String qualityName = moduleContext.optString("quality");
        JSONObject rect = moduleContext.optJSONObject("rect");
        boolean fixed = moduleContext.optBoolean("fixed", false);

        // Without a rect the view fills its parent at the origin; with a rect, each missing key
        // falls back to 0 through optInt, so {x:10, y:20} gives a view 0 wide and 0 high at (10,
        // 20).
        int x = 0, y = 0;
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.MATCH_PARENT;
        if (rect != null) {
            x = rect.optInt("x");
            y = rect.optInt("y");
            w = rect.optInt("w");
            h = rect.optInt("h");
        }

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(w, h);
        // Only the left and top margins are set, placing the view's corner at (x, y) inside its
        // container.
        layoutParams.setMargins(x, y, 0, 0);

        boolean success;
        VideoQuality quality = null;
        // An empty or unknown name such as "ultra" leaves quality null, so play() runs with the
        // player's own default quality.
        if (QUALITY_MAP.containsKey(qualityName))
            quality = (VideoQuality) QUALITY_MAP.get(qualityName);
        if (quality != null)
            success = mPlayer.play(quality);
        else
            success = mPlayer.play();

        // The surface view is inserted only after play() reports success, in place of the view of
        // an earlier play; on failure nothing is added to the window.
        if (success) {
            // A view from an earlier successful play is taken out first, so repeated plays don't
            // stack surfaces in the window.
            if (mPlayer.getSurfaceView() != null)
                removeViewFromCurWindow(mPlayer.getSurfaceView());
            GLPlayerSurfaceView surfaceView = new GLPlayerSurfaceView(moduleContext.getContext());
            // SCREEN_FIT matches the "aspectFit" default used by jsmethod_setDisplayMode.
            surfaceView.setDisplayMode(GLPlayerSurfaceView.SCREEN_FIT);
            insertViewToCurWindow(surfaceView, layoutParams, viewName, fixed);
            // The player gets the view only after it is in the window; later, setDisplayMode and
            // clean find it through getSurfaceView.
            mPlayer.setSurfaceView(surfaceView);
        }
    }

    public void jsmethod_acceptInvitation(UZModuleContext moduleContext) {
        if (noPlayer(moduleContext))
            return;
        mPlayer.acceptInvitation();
    }

    public void jsmethod_denyInvitation(UZModuleContext moduleContext) {
        if (noPlayer(moduleContext))
            return;
        mPlayer.denyInvitation();
    }

    public void jsmethod_endPeerConnection(UZModuleContext moduleContext) {
        if (noPlayer(moduleContext))
            return;
        mPlayer.endPeerConnection();
    }

    public void jsmethod_stop(UZModuleContext moduleContext) {
        if (noPlayer(moduleContext))
            return;
        mPlayer.stop();
    }


    public void jsmethod_setMute(UZModuleContext moduleContext) {
        if (noPlayer(moduleContext))
            return;
        // A call without a "mute" value unmutes, since the default is false.
        boolean mute = moduleContext.optBoolean("mute", false);
        mPlayer.setMute(mute);
    }

    public void jsmethod_getMuteStatus(UZModuleContext moduleContext) {
        if (noPlayer(moduleContext))
            return;
        // Replies with {"mute": true|false}; the final true passes delete through to the context's
        // success call.
        boolean mute = mPlayer.isMute();
        JSONObject object = new JSONObject();
        try {
            object.put("mute", mute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCallback(moduleContext, 200, object, true);
    }

    public void jsmethod_getInfo(UZModuleContext moduleContext) {
        if (noPlayer(moduleContext))
            return;
        JSONObject object = new JSONObject();
        try {
            // Each value is read from the player at the time of the call, so the reply is a single
            // snapshot with five keys.
            object.put("connectionTime", mPlayer.getConnectionTime());
            object.put("bps", mPlayer.getBps());
            object.put("videoBuffer", mPlayer.getNumOfVideoBuffer());
            object.put("audioBuffer", mPlayer.getNumOfAudioBuffer());
            object.put("delay", mPlayer.getDelay());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCallback(moduleContext, 200, object, true);
    }

    public void jsmethod_switchToQuality(UZModuleContext moduleContext) {
        // Unlike the other methods, the quality calls return without a callback when no player
        // exists.
        if (mPlayer == null)
            return;

        String quality = moduleContext.optString("quality");
        if (QUALITY_MAP.containsKey(quality)) {
            VideoQuality videoQuality = (VideoQuality) QUALITY_MAP.get(quality);
            mPlayer.setVideoQuality(videoQuality);
        }
    }

    public void jsmethod_getVideoQuality(UZModuleContext moduleContext) {
        if (mPlayer == null)
            return;

        VideoQuality videoQuality = mPlayer.getVideoQuality();
        JSONObject object = null;
        // A quality that the table does not know still yields a success, but with a null result
        // instead of a "quality" key.
        if (QUALITY_MAP.containsKey(videoQuality)) {
            String quality = (String) QUALITY_MAP.get(videoQuality);
            object = new JSONObject();
            try {
                object.put("quality", quality);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        sendCallback(moduleContext, 200, object, true);
    }

    public void jsmethod_getAvailableQualities(UZModuleContext moduleContext) {
        if (mPlayer == null)
            return;

        // Qualities missing from the table are skipped; if the list is null or nothing known
        // remains, the success carries a null result rather than an empty array.
        List<VideoQuality> qualities = mPlayer.getAvailableVideoQualities();
        JSONObject object = null;
        if (qualities != null) {
            JSONArray array = new JSONArray();
            for (VideoQuality quality : qualities) {
                if (QUALITY_MAP.containsKey(quality)) {
                    array.put(QUALITY_MAP.get(quality));
                }
            }
            if (array.length() > 0) {
                object = new JSONObject();
                try {
                    object.put("qualities", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        sendCallback(moduleContext, 200, object, true);
    }

    public void jsmethod_addEventListener(UZModuleContext moduleContext) {
        String eventName = moduleContext.optString("name");
        // An empty name is ignored; registering the same context twice under one name makes it
        // receive each event twice.
        if (!TextUtils.isEmpty(eventName)) {
            List<UZModuleContext> contexts = mEventMap.get(eventName);
            if (contexts == null) {
                contexts = new ArrayList<>();
                mEventMap.put(eventName, contexts);
            }
            // No callback is sent now; the context is kept and answered later by dispatchEvent.
            contexts.add(moduleContext);
        }
    }

    public void jsmethod_removeEventListener(UZModuleContext moduleContext) {
        String eventName = moduleContext.optString("name");
        if (!TextUtils.isEmpty(eventName)) {
            // Drops every context registered under the name, not only the caller's.
            mEventMap.remove(eventName);
        }
    }

    public void jsmethod_removeAllEventListeners(UZModuleContext moduleContext) {
        mEventMap.clear();
    }

    public void jsmethod_setDisplayMode(UZModuleContext moduleContext) {
        if (noPlayer(moduleContext))
            return;
        // Before a successful play there is no view, and the call then does nothing and sends no
        // reply.
        GLPlayerSurfaceView surfaceView = mPlayer.getSurfaceView();
        if (surfaceView != null) {
            String mode = moduleContext.optString("mode");
            if (TextUtils.isEmpty(mode)) mode = "aspectFit";
            // An unrecognised mode leaves the current display mode unchanged.
            if (mode.equals("aspectFit"))
                surfaceView.setDisplayMode(GLPlayerSurfaceView.SCREEN_FIT);
            else if (mode.equals("aspectFill"))
                surfaceView.setDisplayMode(GLPlayerSurfaceView.SCREEN_FILL);
            else if (mode.equals("stretch"))
                surfaceView.setDisplayMode(GLPlayerSurfaceView.SCREEN_STRETCH);
            else if (mode.equals("center"))
                surfaceView.setDisplayMode(GLPlayerSurfaceView.SCREEN_CENTER);
        }
    }

    /**
     * The module's own cleanup hook runs the same teardown as a new init does.
     */
    @Override
    protected void onClean() {
        super.onClean();
        clean();
    }

    /**
     * Takes the player's view out of the window, releases and drops the player, and clears the
     * listeners, so the module can be set up again by init.
     */
    private void clean() {
        // The view is removed from the window before the player is released, while getSurfaceView
        // can still return it.
        if (mPlayer != null) {
            if (mPlayer.getSurfaceView() != null)
                removeViewFromCurWindow(mPlayer.getSurfaceView());
            mPlayer.release();
            mPlayer = null;
        }
        mEventMap.clear();
    }

    /**
     * Without a player (no init yet, or init without a session) the call is answered with a 401
     * error, as a play on an invalid session is.
     */
    private boolean noPlayer(UZModuleContext moduleContext) {
        if (mPlayer != null)
            return false;
        sendCallback(moduleContext, 401, null, true);
        return true;
    }

    /**
     * Code 200 reports success; any other code is sent to error together with a {code,
     * description} object built by getError. Every call in this file passes delete as true.
     */
    private static void sendCallback(UZModuleContext moduleContext, int errorCode, Object object, boolean delete) {
        JSONObject resultObject = convertToJson(object);

        if (errorCode == 200) {
            moduleContext.success(resultObject, delete);
        } else {
            JSONObject error = getError(errorCode);
            moduleContext.error(resultObject, error, delete);
        }
    }

    /**
     * The same {code, description} shape is used for 401 replies and for the payload of "error"
     * events.
     */
    private static JSONObject getError(int errorCode) {
        JSONObject error = new JSONObject();
        try {
            error.put("code", errorCode);
            String description = getErrorDescription(errorCode);
            error.put("description", description);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return error;
    }

    /**
     * Known codes map to fixed texts; any other code falls to the default, so 500 yields that
     * prefix followed by "500".
     */
    private static String getErrorDescription(int errorCode) {
        String description;
        switch (errorCode) {
            case 401:
                description = "验证失败";
                break;
            case -101:
                description = "获取直播状态出错";
                break;
            case -104:
                description = "直播还未开始";
                break;
            case -102:
                description = "网络连接异常";
                break;
            case -103:
                description = "获取直播URL出错";
                break;
            default:
                description = "未知错误: " + String.valueOf(errorCode);
        }

        return description;
    }

    /**
     * Only a JSONObject passes through unchanged; null, or any other type such as a String,
     * results in null.
     */
    private static JSONObject convertToJson(Object object) {
        if (object == null)
            return null;

        JSONObject resultObject = new JSONObject();
        try {
            if (object instanceof JSONObject) {
                resultObject = (JSONObject) object;
            } else {
                resultObject = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultObject;
    }

    /**
     * With no listeners for the name nothing happens; delete is false so each context stays
     * registered and can be answered again by later events.
     */
    private void dispatchEvent(String eventName, Object object) {
        List<UZModuleContext> contexts = mEventMap.get(eventName);
        if (contexts != null) {
            for (UZModuleContext moduleContext : contexts) {
                JSONObject ret = convertToJson(object);
                moduleContext.success(ret, false);
            }
        }
    }

    @Override
    public void onLiveStateChanged(GLRoomPlayer glRoomPlayer, GLRoomPlayer.LiveState liveState) {
        String event = "liveStop";
        // Only STARTING maps to "liveStart"; every other state is reported as "liveStop".
        if (liveState == GLRoomPlayer.LiveState.STARTING) {
            event = "liveStart";
        }
        dispatchEvent(event, null);
    }

    @Override
    public void onPConnectEventInviteCallback(GLPlayer glPlayer, String peerId, String peerName) {
        JSONObject ret = new JSONObject();
        try {
            // The peer's id and name are sent as "sendId" and "sendName", the keys that listeners
            // of "inviteCall" read.
            ret.put("sendId", peerId);
            ret.put("sendName", peerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent("inviteCall", ret);
    }

    @Override
    public void onPConnectSentAcceptEventCallback(int code) {
        JSONObject ret = new JSONObject();
        try {
            // The code from the player is passed to "sentAcceptCall" listeners without being
            // checked or translated.
            ret.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent("sentAcceptCall", ret);
    }

    @Override
    public void onPConnectEventEndCallback() {
        // Events such as this one carry no data, so listeners get success with a null result.
        dispatchEvent("endCall", null);
    }

    @Override
    public void onPlayerDisconnected(GLPlayer glPlayer) {
        dispatchEvent("disconnected", null);
    }

    @Override
    public void onPlayerReconnecting(GLPlayer glPlayer) {
        dispatchEvent("reconnecting", null);
    }

    @Override
    public void onPlayerConnected(GLPlayer glPlayer) {
        dispatchEvent("connected", null);
    }

    @Override
    public void onPlayerError(GLPlayer glPlayer, int errorCode) {
        // The player's error code is wrapped by getError, so listeners see the same description
        // text as 401 replies use, with unknown codes falling to the default text.
        dispatchEvent("error", getError(errorCode));
    }

    @Override
    public void onPlayerStatusUpdate(GLPlayer glPlayer) {
        // Only signals that the status changed; listeners call getInfo to read the new values.
        dispatchEvent("statusUpdate", null);
    }

}
