/*
 * Reports a numeric push-stream state to SetPubStreamState. The state is fixed at construction and
 * is sent as the only body field.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.network.response.AccessPathResponse;

import org.json.JSONObject;

//上报推流状态
public class SetPubStreamStateRequest extends BaseRequest<AccessPathResponse> {
    private int state;

    public SetPubStreamStateRequest() {
        // The no-argument form sends state 0.
        this(0);
    }

    public SetPubStreamStateRequest(int state) {
        this.state = state;
    }

    @Override
    protected JSONObject buildParams(JSONObject params) throws Exception {
        params.put("state", state);

        return params;
    }

    @Override
    protected String getPath() {
        return "SetPubStreamState";
    }
}
