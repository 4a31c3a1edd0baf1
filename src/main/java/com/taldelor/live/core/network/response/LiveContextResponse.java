/*
 * Turns the "entity" object of a status reply into a LiveContext, with missing keys becoming 0
 * through optInt. getLiveContext stays null when the status is not 200 or the reply has no
 * "entity".
 */
package com.taldelor.live.core.network.response;

import com.taldelor.live.core.model.LiveContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播状态Response。</br>
 * 
 */
public class LiveContextResponse extends BaseResponse {

    private LiveContext liveContext;

    @Override
    protected void parseArray(JSONArray jarray) throws Exception {
    }

    @Override
    protected void parseObject(JSONObject jObject) throws Exception {
        if (200 == this.getCode()) {
            liveContext = new LiveContext();
            liveContext.setRecordingStatus(jObject.optInt("recordingStatus"));
            liveContext.setPlayUserCount(jObject.optInt("playUserCount"));
            liveContext.setVirPlayUserCount(jObject.optInt("virPlayUserCount"));
            liveContext.setStopType(jObject.optInt("stopType"));
        }
    }

    public LiveContext getLiveContext() {
        return liveContext;
    }
}
