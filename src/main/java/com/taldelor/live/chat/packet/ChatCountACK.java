/*
 * Decodes the acknowledgement for socket packet 2003. After the base class decodes its own fields,
 * it keeps the integer under "count", which is 0 when the key is absent.
 */
package com.taldelor.live.chat.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;

import org.json.JSONObject;

public class ChatCountACK extends BaseSocketACK {
	
	private int count;
	
	public ChatCountACK() {
		super(2003); 
	}

	@Override
	protected void decodeData(JSONObject object) {
		super.decodeData(object);
		count = object.optInt("count");
	} 
 
	public int getCount() { 
        return count;
	}
}
