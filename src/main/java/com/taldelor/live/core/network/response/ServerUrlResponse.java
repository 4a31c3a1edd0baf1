/*
 * Reads three server addresses from the "entity" object into a ServerUrl. The JSON key
 * "chatWebServer" feeds setChatWebServerUrl, and absent keys give empty strings.
 */
package com.taldelor.live.core.network.response;

import com.taldelor.live.core.model.ServerUrl;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerUrlResponse extends BaseResponse {

    ServerUrl serverUrl;

    @Override
    protected void parseArray(JSONArray jarray) throws Exception {

    }

    @Override
    protected void parseObject(JSONObject jObject) throws Exception {
        if (200 == this.getCode()) {
            serverUrl = new ServerUrl();
            serverUrl.setChatWebServerUrl(jObject.optString("chatWebServer"));
            serverUrl.setStatiWebServer(jObject.optString("statiWebServer"));
            serverUrl.setStatusWebServer(jObject.optString("statusWebServer"));
        }
    }

    public ServerUrl getServerUrl() {
        return serverUrl;
    }

}
