/*
 * Reports one playback span, as a start and an end long value, to the AddRoomPlayRecord path. No
 * result is created here, so one must be set before request() runs, as TaskExecutor's submit and
 * execute do.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.network.response.AccessPathResponse;

import org.json.JSONObject;

//记录观看直播情况
public class AddRoomPlayRecordRequest extends BaseRequest<AccessPathResponse> {
    private long startPlayTime;
    private long endPlayTime;

    public AddRoomPlayRecordRequest(long startPlayTime, long endPlayTime) {
        this.startPlayTime = startPlayTime;
        this.endPlayTime = endPlayTime;
    }

    @Override
    protected JSONObject buildParams(JSONObject params) throws Exception {
        params.put("startPlayTime", startPlayTime);
        params.put("endPlayTime", endPlayTime);

        return params;
    }

    @Override
    protected String getPath() {
        return "AddRoomPlayRecord";
    }
}
