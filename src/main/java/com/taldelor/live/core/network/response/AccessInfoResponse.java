/*
 * Parses a flat reply whose fields sit at the top level rather than under "entity", so it replaces
 * the base parseResponse. getCode and setCode use the status field that this parse fills.
 */
package com.taldelor.live.core.network.response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Access path response.
 * 
 */
public class AccessInfoResponse extends BaseResponse {

    private String accessPath;
    private int runtime;
    private long systime;
    private int status;

    @Override
    public int getCode() {
        // Reports the status read by parseResponse, so a caller comparing it with 200 sees the
        // server value.
        return status;
    }

    @Override
    public void setCode(int status) {
        this.status = status;
    }

    @Override
    public void parseResponse(String json) throws Exception {
        JSONObject jObject = new JSONObject(json);
        accessPath = jObject.optString("accessPath");
        runtime = jObject.optInt("runtime");
        systime = jObject.optLong("systime");
        // optInt leaves a missing status at 0, where the base parse would throw.
        status = jObject.optInt("status");
    }

    @Override
    protected void parseArray(JSONArray jarray) throws Exception {
    }

    @Override
    protected void parseObject(JSONObject jObject) throws Exception {
    }

}
