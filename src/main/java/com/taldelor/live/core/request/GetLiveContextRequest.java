/*
 * Posts an empty body to GetLiveContext and relies on a result set from outside, such as by
 * TaskExecutor, before request() runs.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.network.response.LiveContextResponse;

import org.json.JSONObject;

//获取直播上下文
public class GetLiveContextRequest extends BaseRequest<LiveContextResponse> {
    @Override
    protected JSONObject buildParams(JSONObject params) throws Exception {
        return params;
    }

    @Override
    protected String getPath() {
        return "GetLiveContext";
    }
}
