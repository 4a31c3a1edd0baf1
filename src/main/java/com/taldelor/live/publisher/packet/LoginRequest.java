package com.taldelor.live.publisher.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketReq;
import com.taldelor.live.core.socketIO.packet.LoginAck;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in to the status server with a room token; forceLogin logs out another connection of the
 * same account.
 */
public class LoginRequest extends BaseSocketReq<LoginAck> {

    public String token;

    public boolean forceLogin;

    public LoginRequest() {
        // Request command 1001. Replies are decoded as LoginAck.
        super(1001, LoginAck.class);
    }

    @Override
    protected JSONObject encodeData() throws JSONException {
        // Keys must match the field names the status server reads.
        JSONObject data = getData();
        data.put("token", token);
        data.put("forceLogin", forceLogin);
        return data;
    }
}
