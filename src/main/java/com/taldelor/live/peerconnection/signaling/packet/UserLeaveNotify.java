/*
 * Decodes the notify built with 2007 into the leaving user's id; org.json optString gives an empty
 * string, not null, when userId is absent.
 */
package com.taldelor.live.peerconnection.signaling.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;

import org.json.JSONObject;

public class UserLeaveNotify extends BaseSocketNotify {

    private String userId;

    public UserLeaveNotify() {
        super(2007);
    }

    @Override
    protected void decodeData(JSONObject object) {
        userId = object.optString("userId");
    }

    public String getUserId() {
        return userId;
    }
}
