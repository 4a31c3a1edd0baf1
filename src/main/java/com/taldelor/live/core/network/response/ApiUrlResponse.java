/*
 * Reads the API address from the "entity" object through the base parseResponse; an absent key
 * gives an empty string.
 */
package com.taldelor.live.core.network.response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * api接口地址
 * 
 */
public class ApiUrlResponse extends BaseResponse {

    private String apiUrl;

    @Override
    protected void parseArray(JSONArray jarray) throws Exception {
        // Reached when a 200 reply carries "entities" but no "entity", which makes parseResponse
        // throw.
        throw new UnsupportedOperationException();
    }

    @Override
    protected void parseObject(JSONObject jObject) throws Exception {
        apiUrl = jObject.optString("apiUrl");
    }

    public String getApiUrl() {
        return apiUrl;
    }
}
