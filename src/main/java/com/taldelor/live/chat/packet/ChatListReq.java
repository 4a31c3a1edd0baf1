/*
 * Paged list request for packet 1013, answered by ChatListACK. The public ints total and index are
 * written under keys of the same names into the object from getData.
 */
package com.taldelor.live.chat.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatListReq extends BaseSocketReq<ChatListACK> {
	
	public int total;
	
	public int index;

	public ChatListReq() {
		super(1013, ChatListACK.class);
	}

	@Override
	protected JSONObject encodeData() throws JSONException {
		JSONObject data = getData();
		data.put("total", total);
		data.put("index", index);
		return data;
	} 
}
