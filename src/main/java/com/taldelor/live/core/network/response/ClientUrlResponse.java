/*
 * Reads the two share addresses from the "entity" object into a ClientUrl, after the base parse
 * has checked for status 200.
 */
package com.taldelor.live.core.network.response;

import com.taldelor.live.core.model.ClientUrl;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户端用来分享得地址的response.
 * 
 */
public class ClientUrlResponse extends BaseResponse {

    private ClientUrl clientUrl;

    @Override
    protected void parseArray(JSONArray jarray) throws Exception {
    }

    @Override
    protected void parseObject(JSONObject jObject) {
        if (200 == this.getCode()) {
            clientUrl = new ClientUrl();
            clientUrl.setEducVisitorUrl(jObject.optString("educVisitorUrl"));
            clientUrl.setModVisitorShareUrl(jObject.optString("modVisitorShareUrl"));
        }
    }

    public ClientUrl getClientUrl() {
        return clientUrl;
    }

}
