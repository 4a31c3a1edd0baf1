/*
 * Acknowledgement for packet 1013. After base decoding it reads "total" (0 when absent, per
 * optInt) and keeps a reference to the whole received object, which getData hands back.
 */
package com.taldelor.live.chat.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;

import org.json.JSONObject;

public class ChatListACK extends BaseSocketACK {

	private int total;
	private JSONObject data;

	public ChatListACK() {
		super(1013);
	}

	@Override
	protected void decodeData(JSONObject object) {
		super.decodeData(object);
		total = object.optInt("total");
		data = object;
	}

	public int getTotal() {
		return total;
	}

	public JSONObject getData() {
		return data;
	}
}
