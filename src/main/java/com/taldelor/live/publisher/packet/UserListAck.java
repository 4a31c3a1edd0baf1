package com.taldelor.live.publisher.packet;

import com.taldelor.live.core.socketIO.packet.BaseSocketACK;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * count is the number of matching users; users holds this page, each {account, nickName, role}.
 */
public class UserListAck extends BaseSocketACK {

    private int count;
    private JSONArray users;

    public UserListAck() {
        // 1011 matches UserListRequest, so its replies decode here.
        super(1011);
    }

    @Override
    protected void decodeData(JSONObject object) {
        // Missing fields give count 0 and users null rather than throwing.
        count = object.optInt("count");
        users = object.optJSONArray("users");
    }

    public int getCount() {
        return count;
    }

    public JSONArray getUsers() {
        return users;
    }
}
