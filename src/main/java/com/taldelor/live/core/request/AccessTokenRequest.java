/*
 * Requests an access token in the "virtual" scope for an app key. The request goes to the
 * AccessToken path, and the reply is parsed into an AuthTokenResponse.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.network.response.AuthTokenResponse;

import org.json.JSONObject;

public class AccessTokenRequest extends BaseRequest<AuthTokenResponse> {
    private String appKey;

    public AccessTokenRequest(String appKey) {
        this.appKey = appKey;

        // The result is created up front, so request() has an object to parse the reply into and
        // to set failure codes on.
        setResult(new AuthTokenResponse());
    }

    @Override
    protected JSONObject buildParams(JSONObject params) throws Exception {
        params.put("scope", "virtual");
        params.put("appkey", appKey);

        return params;
    }

    @Override
    protected String getPath() {
        return "AccessToken";
    }
}
