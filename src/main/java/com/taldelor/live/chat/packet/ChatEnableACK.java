/*
 * Acknowledgement for packet 4007. Its decodeData reads nothing and does not call the base class
 * decoding.
 */
package com.taldelor.live.chat.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;

import org.json.JSONObject;

public class ChatEnableACK extends BaseSocketACK {

	public ChatEnableACK() {
		super(4007);
	}

	@Override
	protected void decodeData(JSONObject object) {

	}
}
