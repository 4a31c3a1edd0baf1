/*
 * Builds an AuthToken from an auth reply whose fields sit at the top level, replacing the base
 * entity-based parse. The token is created only when the status is 200; otherwise getAuthToken
 * returns null.
 */
package com.taldelor.live.core.network.response;

import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.AuthToken;
import com.taldelor.live.core.model.Role;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取权限信息Response
 * 
 */
public class AuthTokenResponse extends BaseResponse {

    private AuthToken authToken;
    private GLRoomSession roomSession;

    public void setRoomSession(GLRoomSession roomSession) {
        this.roomSession = roomSession;
    }

    @Override
    public void parseResponse(String json) throws Exception {
        JSONObject jObject = new JSONObject(json);
        // getInt throws when status is missing or not a number, so the exception leaves
        // parseResponse and no token is made.
        this.setCode(jObject.getInt("status"));
        if (200 == this.getCode()) {
            // The token's creation time, and so its expiry window, starts here at parse time.
            authToken = new AuthToken();
            authToken.setAccessToken(jObject.optString("accessToken"));
            authToken.setExpiresIn(jObject.optLong("expiresIn"));
            authToken.setUserStatus(jObject.optInt("userStatus"));
            authToken.setRole(Role.getRole(jObject.optInt("role")));
            authToken.setSystemTime(jObject.optLong("systime"));
        }
    }

    @Override
    protected void parseArray(JSONArray jarray) throws Exception {
        // Never reached from this class's own parseResponse, which reads neither "entity" nor
        // "entities".
        throw new UnsupportedOperationException();
    }

    @Override
    protected void parseObject(JSONObject jObject) throws Exception {
        throw new UnsupportedOperationException();
    }

    public AuthToken getAuthToken() {
        return authToken;
    }
}
