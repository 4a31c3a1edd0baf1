/*
 * Builds a request for one page of users: the constructor binds its command number and UserListAck
 * as the reply type, and encodeData adds type, pageSize and page to the base data.
 */
package com.taldelor.live.publisher.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the room's logged-in users; type 0 lists every role.
 */
public class UserListRequest extends BaseSocketReq<UserListAck> {

    public int type;

    public int pageSize;

    public int page;

    public UserListRequest() {
        super(1011, UserListAck.class);
    }

    @Override
    protected JSONObject encodeData() throws JSONException {
        JSONObject data = getData();
        data.put("type", type);
        data.put("pageSize", pageSize);
        data.put("page", page);
        return data;
    }
}
