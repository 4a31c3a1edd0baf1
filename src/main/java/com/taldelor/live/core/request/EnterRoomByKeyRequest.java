/*
 * Requests a room-scoped access token by room name and password rather than by room id. It posts
 * to the same AccessToken path as the other token requests and differs from them only in its body
 * fields.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.network.response.AuthTokenResponse;

import org.json.JSONObject;

public class EnterRoomByKeyRequest extends BaseRequest<AuthTokenResponse>  {
    private String ownerId;
    private String roomName;
    private String password;
    private String nickName;

    public EnterRoomByKeyRequest(String ownerId,
                                 String roomName,
                                 String password,
                                 String nickName) {
        this.ownerId = ownerId;
        this.password = password;
        this.roomName = roomName;
        this.nickName = nickName;
    }

    @Override
    protected JSONObject buildParams(JSONObject params) throws Exception {
        params.put("scope", "room");
        params.put("password", password);
        params.put("nickName", nickName);

        // roomKey joins the room name and GLConfig.companyId with "@", read when the body is
        // built; for example, room name math101 gives math101@ followed by the company id.
        params.put("roomKey", roomName + "@" + GLConfig.companyId);

        return params;
    }

    @Override
    protected String getPath() {
        return "AccessToken";
    }
}
