/*
 * Request for packet 4009, answered by ChatTargetACK. encodeData adds only targetId, so that field
 * must be set before the request is encoded.
 */
package com.taldelor.live.chat.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatTargetReq extends BaseSocketReq<ChatTargetACK> {

	public String targetId;
	
	public ChatTargetReq() {
		super(4009, ChatTargetACK.class);
	}

	@Override
	protected JSONObject encodeData() throws JSONException {
		JSONObject data = getData();
		data.put("targetId", targetId);
		return data;
	} 
}
