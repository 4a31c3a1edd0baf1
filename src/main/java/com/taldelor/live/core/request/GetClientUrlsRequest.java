/*
 * Posts an empty JSON body to GetClientUrls. No result is created here, so one must be supplied
 * before request() runs, as TaskExecutor's submit does.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.network.response.ClientUrlResponse;

import org.json.JSONObject;

//获取客户端链接信息
public class GetClientUrlsRequest extends BaseRequest<ClientUrlResponse> {
    public GetClientUrlsRequest() {
    }

    @Override
    protected JSONObject buildParams(JSONObject params) throws Exception {
        return params;
    }

    @Override
    protected String getPath() {
        return "GetClientUrls";
    }
}
