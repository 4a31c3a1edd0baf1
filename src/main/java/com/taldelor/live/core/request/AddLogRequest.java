/*
 * Sends one text log entry, marked as coming from Android, to a fixed log host rather than to the
 * routed API address.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.network.response.AccessPathResponse;

import org.json.JSONObject;

public class AddLogRequest extends BaseRequest<AccessPathResponse> {
    private String from = "Android";
    private String text;

    public AddLogRequest(String text) {
        this.text = text;

        // A preset tag makes request() skip the route lookup and post straight to this URL built
        // from the log host and the AddLog path.
        setTag("https://log.livestream-host.example/" + getPath());

        setResult(new AccessPathResponse());
    }

    @Override
    protected JSONObject buildParams(JSONObject params) throws Exception {
        params.put("from", from);
        params.put("text", text);

        return params;
    }

    @Override
    protected String getPath() {
        return "AddLog";
    }
}
