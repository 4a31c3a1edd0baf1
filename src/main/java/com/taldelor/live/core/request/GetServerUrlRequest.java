/*
 * Asks the routed API for the current server URL with an empty body. The reply is parsed into a
 * ServerUrlResponse created at construction, so no result needs to be supplied from outside.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.network.response.ServerUrlResponse;

import org.json.JSONObject;

//获取当前服务器地址
public class GetServerUrlRequest extends BaseRequest<ServerUrlResponse> {
    public GetServerUrlRequest() {
        setResult(new ServerUrlResponse());
    }

    @Override
    protected JSONObject buildParams(JSONObject params) throws Exception {
        return params;
    }

    @Override
    protected String getPath() {
        return "GetServerUrl";
    }
}
