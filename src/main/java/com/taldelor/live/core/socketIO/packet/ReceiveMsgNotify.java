/*
 * Decodes notify 2002, copying sendId, sendName and extra from "data"; optString turns each absent
 * field into an empty string, not null.
 */
package com.taldelor.live.core.socketIO.packet;

import org.json.JSONObject;

/**
 * A message delivered to this connection; events between publisher and player travel in extra.
 */
public class ReceiveMsgNotify extends BaseSocketNotify {

    private String sendId;
    private String sendName;
    private String extra;

    public ReceiveMsgNotify() {
        super(2002);
    }

    @Override
    protected void decodeData(JSONObject object) {
        sendId = object.optString("sendId");
        sendName = object.optString("sendName");
        extra = object.optString("extra");
    }

    public String getSendId() {
        return sendId;
    }

    public String getSendName() {
        return sendName;
    }

    public String getExtra() {
        return extra;
    }
}
