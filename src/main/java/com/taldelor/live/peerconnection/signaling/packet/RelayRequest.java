/*
 * Request whose encodeData adds the type and data fields to the base request's JSON. It is built
 * with 2005 and the ack class BaseSocketACK.
 */
package com.taldelor.live.peerconnection.signaling.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;
import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relays data to the other members of the joined room.
 */
public class RelayRequest extends BaseSocketReq<BaseSocketACK> {

    public int type;

    public String data;

    public RelayRequest() {
        super(2005, BaseSocketACK.class);
    }

    @Override
    protected JSONObject encodeData() throws JSONException {
        // The fields go onto the object that getData returns rather than a new one, so anything
        // already in it is sent as well.
        JSONObject json = getData();
        json.put("type", type);
        json.put("data", data);
        return json;
    }
}
