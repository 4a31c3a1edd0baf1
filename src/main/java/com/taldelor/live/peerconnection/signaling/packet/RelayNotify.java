/*
 * Reads a relayed notification: decodeData fills type, data and from from the received JSON, and
 * the getters hand them out. A missing key gives 0 for type and an empty string for data and from.
 */
package com.taldelor.live.peerconnection.signaling.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketNotify;

import org.json.JSONObject;

public class RelayNotify extends BaseSocketNotify {

    private int type;
    private String data;
    private String from;

    public RelayNotify() {
        super(2005);
    }

    @Override
    protected void decodeData(JSONObject object) {
        type = object.optInt("type");
        data = object.optString("data");
        from = object.optString("from");
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }
}
