package com.taldelor.live.core.socketIO.packet;

import android.util.Base64;

import com.taldelor.live.core.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request packet: sent as base64 of {"id", "index", "data"}, answered by an ack of type T whose
 * "data" object is handed to decodeACK.
 */
public abstract class BaseSocketReq<T extends BaseSocketACK> {

    private final int packetId;
    private final Class<T> ackClass;
    private int index;
    private JSONObject data;

    public BaseSocketReq(int packetId, Class<T> ackClass) {
        this.packetId = packetId;
        this.ackClass = ackClass;
    }

    protected JSONObject getData() {
        // The body is made lazily and reused, so every encode of the same request writes into one
        // object.
        if (data == null) {
            data = new JSONObject();
        }
        return data;
    }

    /**
     * @return the packet body, or null for a packet without one
     */
    protected abstract JSONObject encodeData() throws JSONException;

    /**
     * index stays 0 until set.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public String encodePacket() {
        try {
            JSONObject packet = new JSONObject();
            packet.put("id", packetId);
            packet.put("index", index);
            // org.json drops a key whose value is put as null, so a request without a body has no
            // "data" key.
            packet.put("data", encodeData());
            // NO_WRAP keeps the base64 on a single line, with no line breaks.
            return Base64.encodeToString(StringUtil.getBytes(packet.toString()), Base64.NO_WRAP);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public T decodeACK(JSONObject data) throws Exception {
        // T needs an accessible no-argument constructor; any failure propagates to the caller.
        T ack = ackClass.newInstance();
        ack.decodeData(data);
        return ack;
    }
}
