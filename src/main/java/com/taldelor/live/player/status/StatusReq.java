/*
 * Socket request for code 2009, answered by StatusAck, whose encodeData supplies no JSON body and
 * returns null.
 */
package com.taldelor.live.player.status;

import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

import org.json.JSONObject;

public class StatusReq extends BaseSocketReq<StatusAck> {
    public StatusReq() {
        super(2009, StatusAck.class);
    }

    @Override
    protected JSONObject encodeData() {
        return null;
    }
}
