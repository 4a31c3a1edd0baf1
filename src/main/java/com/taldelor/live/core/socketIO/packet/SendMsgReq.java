/*
 * Builds message packet 2001. The setters store type, recvId, text and extra, and encodeData
 * writes all four into the request's data object.
 */
package com.taldelor.live.core.socketIO.packet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message to one account (recvId), or to the room when recvId is empty.
 */
public class SendMsgReq extends BaseSocketReq<SendMsgACK> {

    private int type;
    private String recvId;
    private String text;
    private String extra;

    public SendMsgReq() {
        super(2001, SendMsgACK.class);
    }

    @Override
    protected JSONObject encodeData() throws JSONException {
        // getData returns the same object each time, so encoding again overwrites the same keys; a
        // field left null is dropped by put, and type defaults to 0.
        JSONObject data = getData();
        data.put("type", type);
        data.put("recvId", recvId);
        data.put("text", text);
        data.put("extra", extra);
        return data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRecvId(String recvId) {
        this.recvId = recvId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
