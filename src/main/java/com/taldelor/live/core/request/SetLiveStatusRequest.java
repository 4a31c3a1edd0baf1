/*
 * Reports a live status change with a timeout and encodes both enums by ordinal position.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.model.LiveStopType;
import com.taldelor.live.core.network.response.AccessInfoResponse;

import org.json.JSONObject;

public class SetLiveStatusRequest extends BaseRequest<AccessInfoResponse> {
    private int timeout;
    private LiveStatus liveStatus;
    private LiveStopType stopType;

    public SetLiveStatusRequest(int timeout, LiveStatus liveStatus, LiveStopType stopType) {
        this.timeout = timeout;
        this.liveStatus = liveStatus;
        this.stopType = stopType;
    }

    @Override
    protected JSONObject buildParams(JSONObject params) throws Exception {
        params.put("timeout", timeout);
        // Ordinals go on the wire, so reordering LiveStatus or LiveStopType constants changes the
        // values the server receives. A null liveStatus throws here, and the send then returns
        // null.
        params.put("status", liveStatus.ordinal());

        // stopType is sent only for STOPPED; it may be null for the other statuses.
        if (liveStatus == LiveStatus.STOPPED) {
            params.put("stopType", stopType.ordinal());
        }

        return params;
    }

    @Override
    protected String getPath() {
        return "SetLiveStatus";
    }
}
