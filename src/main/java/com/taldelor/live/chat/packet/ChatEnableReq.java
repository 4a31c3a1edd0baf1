/*
 * Request for packet 4007, answered by ChatEnableACK. encodeData writes the public targetId and
 * enable fields into the object from getData, so set both before the request is encoded.
 */
package com.taldelor.live.chat.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatEnableReq extends BaseSocketReq<ChatEnableACK> {

	public String targetId;

	public int enable;

	public ChatEnableReq() {
		super(4007, ChatEnableACK.class);
	}

	@Override
	protected JSONObject encodeData() throws JSONException {
		JSONObject data = getData();
		data.put("targetId", targetId);
		data.put("enable", enable);
		return data;
	}
}
