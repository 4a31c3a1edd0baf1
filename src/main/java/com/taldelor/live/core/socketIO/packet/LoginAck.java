/*
 * Login answer with packet id 1001; decodeData keeps the account, which optString makes an empty
 * string, not null, when absent.
 */
package com.taldelor.live.core.socketIO.packet;

import org.json.JSONObject;

public class LoginAck extends BaseSocketACK {

    private String account;

    public LoginAck() {
        super(1001);
    }

    @Override
    protected void decodeData(JSONObject object) {
        account = object.optString("account");
    }

    public String getAccount() {
        return account;
    }
}
