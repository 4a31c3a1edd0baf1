/*
 * Builds a join-room request: a caller fills the three public fields, and encodeData writes them
 * into the base's data object under keys of the same names.
 */
package com.taldelor.live.peerconnection.signaling.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;
import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinRoomRequest extends BaseSocketReq<BaseSocketACK> {

    public String roomId;

    public String userId;

    public String appKey;

    public JoinRoomRequest() {
        // The base class gets the fixed code 2006 and BaseSocketACK as the reply type.
        super(2006, BaseSocketACK.class);
    }

    @Override
    protected JSONObject encodeData() throws JSONException {
        JSONObject data = getData();
        data.put("roomId", roomId);
        data.put("userId", userId);
        data.put("appKey", appKey);
        return data;
    }
}
