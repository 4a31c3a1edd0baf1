/*
 * Fetches route configuration for an app key from a fixed route host. The tag is preset, so
 * request() never waits on routing for this call and parses the reply into an ApiUrlResponse.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.network.response.ApiUrlResponse;

import org.json.JSONObject;

public class GetRouteConfigRequest extends BaseRequest<ApiUrlResponse> {
    private String appKey;

    public GetRouteConfigRequest(String appKey) {
        this.appKey = appKey;

        setTag("https://route.livestream-host.example/" + getPath());

        setResult(new ApiUrlResponse());
    }

    @Override
    protected JSONObject buildParams(JSONObject params) throws Exception {
        params.put("appkey", appKey);

        return params;
    }

    @Override
    protected String getPath() {
        return "GetRouteConfig";
    }
}
