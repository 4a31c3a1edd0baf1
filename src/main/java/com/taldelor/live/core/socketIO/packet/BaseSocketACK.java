package com.taldelor.live.core.socketIO.packet;

import org.json.JSONObject;

/**
 * The answer to a request packet; subclasses read their fields from the ack's "data" object.
 */
public class BaseSocketACK {

    private final int packetId;

    /**
     * Lets BaseSocketReq.decodeACK build acks by reflection; an ack made this way has packet id 0.
     */
    public BaseSocketACK() {
        this(0);
    }

    public BaseSocketACK(int packetId) {
        this.packetId = packetId;
    }

    public int getPacketID() {
        return packetId;
    }

    protected void decodeData(JSONObject object) {
    }
}
