/*
 * Requests an access token for a room id with a caller-chosen scope. The password, nickname and
 * account are sent alongside a secretKey digest computed from the room id, the password and
 * GLConfig.accessSecret.
 */
package com.taldelor.live.core.request;

import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.network.response.AuthTokenResponse;
import com.taldelor.live.core.utils.StringUtil;

import org.json.JSONObject;

public class EnterRoomRequest extends BaseRequest<AuthTokenResponse> {
    private String scope;
    private String roomId;
    private String password;
    private String nickName;
    private String account;

    public EnterRoomRequest(String scope,
                            String roomId,
                            String password,
                            String nickName,
                            String account) {
        this.scope = scope;
        this.roomId = roomId;
        this.password = password;
        this.nickName = nickName;
        this.account = account;
    }

    @Override
    protected JSONObject buildParams(JSONObject params) throws Exception {
        params.put("scope", scope);
        params.put("roomId", roomId);
        params.put("password", password);
        params.put("nickName", nickName);
        // The digest input is plain string concatenation: roomId 42 and password ab hash "42ab"
        // followed by the access secret. A null part is concatenated as the text null.
        params.put("secretKey", StringUtil.getMD5Str(roomId + password + GLConfig.accessSecret));
        params.put("account", account);

        return params;
    }

    @Override
    protected String getPath() {
        return "AccessToken";
    }
}
