package com.taldelor.live.core.socketIO.packet;

import org.json.JSONObject;

/**
 * A packet pushed by the server; PacketFactory picks the subclass by packet id.
 */
public class BaseSocketNotify {

    private final int packetId;

    public BaseSocketNotify(int packetId) {
        this.packetId = packetId;
    }

    public int getPacketID() {
        return packetId;
    }

    /**
     * Ignores the data by default. PacketFactory passes an empty object when the packet has none.
     */
    protected void decodeData(JSONObject object) {
    }
}
