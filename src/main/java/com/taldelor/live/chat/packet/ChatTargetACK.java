/*
 * Acknowledgement for packet 4009. Its decodeData reads no fields and skips the base class
 * decoding.
 */
package com.taldelor.live.chat.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;

import org.json.JSONObject;

public class ChatTargetACK extends BaseSocketACK {
	
	public ChatTargetACK() {
		super(4009); 
	}

	@Override
	protected void decodeData(JSONObject object) {
		 
	}
}
