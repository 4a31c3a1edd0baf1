/*
 * Sends a recording window, as two long values startDate and endDate, to SetRecordingTime.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.network.response.AccessPathResponse;

import org.json.JSONObject;

public class SetRecordingTimeRequest extends BaseRequest<AccessPathResponse> {
    private long startDate;
    private long endDate;

    public SetRecordingTimeRequest() {
        // Without arguments, both bounds are sent as 0, so the body is
        // {"startDate":0,"endDate":0}.
        this(0, 0);
    }

    public SetRecordingTimeRequest(long startDate, long endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected JSONObject buildParams(JSONObject params) throws Exception {
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        return params;
    }

    @Override
    protected String getPath() {
        return "SetRecordingTime";
    }
}
