package com.taldelor.live.publisher.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;
import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live status heartbeat; type is how many seconds the status holds without another one.
 */
public class StatusPacket extends BaseSocketReq<BaseSocketACK> {

    public int status;

    /**
     * The next heartbeat must arrive within these seconds to keep the status.
     */
    public int type;

    public StatusPacket() {
        // Command 2008. The reply carries only the base ACK fields.
        super(2008, BaseSocketACK.class);
    }

    @Override
    protected JSONObject encodeData() throws JSONException {
        JSONObject data = getData();
        data.put("status", status);
        data.put("type", type);
        return data;
    }
}
