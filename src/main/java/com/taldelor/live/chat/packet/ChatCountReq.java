/*
 * Request paired with ChatCountACK under code 2003. Its encodeData returns null, so it adds no
 * fields of its own.
 */
package com.taldelor.live.chat.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatCountReq extends BaseSocketReq<ChatCountACK> {
	
	public ChatCountReq() {
		super(2003, ChatCountACK.class);
	}

	@Override
	protected JSONObject encodeData() throws JSONException {
		return null;
	} 
}
