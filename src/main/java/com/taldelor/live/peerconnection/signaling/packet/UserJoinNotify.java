/*
 * Decodes the notify built with 2006 into a user id; org.json optString gives an empty string, not
 * null, when userId is missing.
 */
package com.taldelor.live.peerconnection.signaling.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;

import org.json.JSONObject;

public class UserJoinNotify extends BaseSocketNotify {

    private String userId;

    public UserJoinNotify() {
        super(2006);
    }

    @Override
    protected void decodeData(JSONObject object) {
        userId = object.optString("userId");
    }

    public String getUserId() {
        return userId;
    }
}
