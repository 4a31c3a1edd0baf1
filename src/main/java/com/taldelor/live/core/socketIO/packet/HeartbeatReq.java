/*
 * Heartbeat with packet id 1002; encodeData returns null, so JSONObject.put drops the "data" key
 * from the packet.
 */
package com.taldelor.live.core.socketIO.packet;

import org.json.JSONObject;

public class HeartbeatReq extends BaseSocketReq<BaseSocketACK> {

    public HeartbeatReq() {
        super(1002, BaseSocketACK.class);
    }

    @Override
    protected JSONObject encodeData() {
        return null;
    }
}
