/*
 * Lists video streams, sending path and mode only when each has been set.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.network.response.VideoQualityResponse;

import org.json.JSONObject;

//获取所有视频流
public class GetVideoUrlsRequest extends BaseRequest<VideoQualityResponse> {
    private String path;
    private int mode;

    @Override
    protected JSONObject buildParams(JSONObject params) throws Exception {
        if (path != null) {
            params.put("path", path);
        }
        // Zero counts as unset, so mode 0 cannot be sent explicitly. Setters must be called before
        // the task runs, because the body is built at send time.
        if (mode != 0) {
            params.put("mode", mode);
        }
        return params;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected String getPath() {
        return "GetVideoUrls";
    }
}
