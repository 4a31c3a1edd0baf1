/*
 * Socket acknowledgement for message code 2009 that reads an int "status" from the decoded JSON,
 * zero when the key is absent.
 */
package com.taldelor.live.player.status;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;

import org.json.JSONObject;

public class StatusAck extends BaseSocketACK {

    private int status;

    public StatusAck() {
        super(2009);
    }

    @Override
    protected void decodeData(JSONObject object) {
        super.decodeData(object);
        status = object.optInt("status");
    }

    public int getStatus() {
        return status;
    }
}
