/*
 * Holds one room's identity (room id, password, nickname, id type, bound account) and forwards
 * each remote operation to the shared RoomApiImpl, passing itself so the request can read those
 * fields. Each asynchronous method adapts the caller's Callback to an ApiCallback and passes the
 * response code straight through. On code 200, auth, getClientUrl and getLiveContext cache their
 * results in fields that the plain getters read. auth is what makes the session valid: it stores
 * the token, syncs GLConfig's clock to server time and sets the valid flag, which destroy and
 * release clear again.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.model.AuthToken;
import com.taldelor.live.core.model.ClientUrl;
import com.taldelor.live.core.model.LiveContext;
import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.model.LiveStopType;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.core.model.VideoQualityUrl;
import com.taldelor.live.core.network.response.AccessInfoResponse;
import com.taldelor.live.core.network.response.AccessPathResponse;
import com.taldelor.live.core.network.response.AuthTokenResponse;
import com.taldelor.live.core.network.response.ClientUrlResponse;
import com.taldelor.live.core.network.response.LiveContextResponse;
import com.taldelor.live.core.network.response.VideoQualityResponse;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 互动直播的会话管理类
 */
public class GLRoomSession {

    /**
     * code is the response code, 200 on success. data is null for operations that return nothing
     * and for failed fetches, except getVideoUrl, which passes the response's value whatever the
     * code.
     */
    public interface Callback<T> {

        public void onFinish(int code, T data);
    }

    private String roomId;

    private String pwd;

    private String nickName;

    private RoomApi roomApi;

    private AuthToken authToken;
    private LiveContext liveContext;
    private ClientUrl clientUrl;

    /**
     * Defaults to empty. The five-argument constructor replaces it only with a non-empty value, so
     * a null or empty account stays empty there.
     */
    private String bindAccount = "";
    /**
     * Every constructor overwrites this default; the no-argument constructor sets it to null.
     */
    private RoomIdType roomIdType = RoomIdType.TALDELOR;

    /**
     * Set to true only by a successful auth and to false by destroy and release.
     * GLConfig.getServerUrl checks it to decide whether this session's token may be used.
     */
    private AtomicBoolean valid = new AtomicBoolean(false);

    public GLRoomSession() {
        // Delegates with all nulls: bindAccount keeps its empty default while roomIdType becomes
        // null.
        this(null, null, null, null, null);
    }

    public GLRoomSession(String id, String password, String nickName,
            RoomIdType roomIdType) {

        this.roomId = id;
        this.pwd = password;
        this.nickName = nickName;
        this.roomIdType = roomIdType;

        // Every session shares the single RoomApiImpl instance.
        this.roomApi = RoomApiImpl.getInstance();
    }

    public GLRoomSession(String id, String password, String nickName,
            RoomIdType roomIdType, String bindAccount) {

        this.roomId = id;
        this.pwd = password;
        this.nickName = nickName;
        this.roomIdType = roomIdType;
        if (bindAccount != null && bindAccount.length() != 0) {
            this.bindAccount = bindAccount;
        }

        this.roomApi = RoomApiImpl.getInstance();
    }

    private void setAuthToken(AuthToken token) {
        this.authToken = token;
    }

    /**
     * 记录回看视频的日志信息
     */
    public void addPlayRecord(long startTime, long endTime,
            final Callback<Void> callback) {
        // Only the response code is reported; data is always null.
        roomApi.addPlayRecord(this, startTime, endTime,
                new ApiCallback<AccessPathResponse>() {

                    @Override
                    public void onCallback(AccessPathResponse response) {
                        if (callback != null) {
                            callback.onFinish(response.getCode(), null);
                        }
                    }
                });
    }

    /**
     * 用户接入系统
     */
    public void auth(final Callback<AuthToken> callback) {
        // Sends the enter-room request chosen by RoomApiImpl from roomIdType, then records the
        // result on this session.
        roomApi.auth(this, new ApiCallback<AuthTokenResponse>() {

            @Override
            public void onCallback(AuthTokenResponse response) {
                AuthToken token = null;
                int code = response.getCode();
                // On failure the previous token and validity are left as they were, and the
                // callback gets null.
                if (code == 200) {
                    authToken = response.getAuthToken();
                    token = authToken;
                    // Syncs GLConfig's clock base so that getCurrentTImeMills follows server time
                    // from here on.
                    GLConfig.setCurrentTimeMills(token.getSystemTime());
                    valid.set(true);
                }
                if (callback != null) {
                    callback.onFinish(code, token);
                }
            }
        });
    }

    /**
     * 清除授权信息
     */
    public void destroy() {
        // Keeps roomApi and the cached context and URLs, so auth can run again afterwards; release
        // is the full teardown.
        setAuthToken(null);
        valid.set(false);
    }

    /**
     * All five identity fields are compared, including bindAccount and roomIdType.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GLRoomSession session = (GLRoomSession)o;

        if (roomId != null ?
                !roomId.equals(session.roomId) :
                session.roomId != null)
            return false;
        if (pwd != null ? !pwd.equals(session.pwd) : session.pwd != null)
            return false;
        if (nickName != null ?
                !nickName.equals(session.nickName) :
                session.nickName != null)
            return false;
        // A null bindAccount matches only another null, not the empty default.
        if (bindAccount != null ?
                !bindAccount.equals(session.bindAccount) :
                session.bindAccount != null)
            return false;
        return roomIdType == session.roomIdType;
    }

    /**
     * 获取接入系统的授权
     *
     * @return 用户接入系统的授权信息
     */
    public AuthToken getAuthToken() {
        return authToken;
    }

    public String getBindAccount() {
        return bindAccount;
    }

    /**
     * 获取客户端参数
     *
     * @return 客户端参数
     */
    public ClientUrl getClientUrl() {
        return clientUrl;
    }

    public void getClientUrl(final Callback<ClientUrl> callback) {
        // Caches only on 200, so a failed refresh leaves the earlier client URLs readable through
        // the getter.
        roomApi.getClientUrl(this, new ApiCallback<ClientUrlResponse>() {

            @Override
            public void onCallback(ClientUrlResponse response) {
                ClientUrl urls = null;
                int code = response.getCode();
                if (code == 200) {
                    urls = response.getClientUrl();
                    clientUrl = urls;

                }
                if (callback != null) {
                    callback.onFinish(code, urls);
                }
            }
        });
    }

    public LiveContext getLiveContext() {
        return liveContext;
    }

    public void getLiveContext(final Callback<LiveContext> callback) {
        // Caches only on 200, so a failed refresh leaves the earlier live context readable through
        // the getter.
        roomApi.getLiveContext(this, new ApiCallback<LiveContextResponse>() {

            @Override
            public void onCallback(LiveContextResponse response) {
                LiveContext context = null;
                int code = response.getCode();
                if (code == 200) {
                    context = response.getLiveContext();
                    liveContext = context;
                }
                if (callback != null) {
                    callback.onFinish(code, context);
                }
            }
        });
    }

    public String getNickName() {
        return nickName;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRoomId() {
        return roomId;
    }

    public RoomIdType getRoomIdType() {
        return roomIdType;
    }

    /**
     * 获取视频地址
     */
    public void getVideoUrl(boolean isUrlMode,
            final Callback<VideoQualityUrl> callback) {
        // RoomApiImpl turns isUrlMode into request mode 2 (true) or 1 (false). The result is
        // passed on whatever the code and is not cached on the session.
        roomApi.getVideoUrl(this, isUrlMode, new ApiCallback<VideoQualityResponse>() {

            @Override
            public void onCallback(VideoQualityResponse response) {
                int code = response.getCode();

                VideoQualityUrl videoUrl = response.getVideoQualityUrl();
                if (callback != null) {
                    callback.onFinish(code, videoUrl);
                }
            }
        });
    }

    @Override
    public int hashCode() {
        // bindAccount is left out here although equals compares it. Equal sessions still hash
        // alike, because this uses only a subset of those fields.
        int result = roomId != null ? roomId.hashCode() : 0;
        result = 31 * result + (pwd != null ? pwd.hashCode() : 0);
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + (roomIdType != null ?
                roomIdType.hashCode() :
                0);
        return result;
    }

    public boolean isValid() {
        return valid.get();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Nulls roomApi, so any later remote call on this session throws a NullPointerException.
        destroy();
        roomApi = null;
        clientUrl = null;
        liveContext = null;
        valid.set(false);
    }

    public void setBindAccount(String bindAccount) {
        // Unlike the constructor, this stores null or empty as given. Changing identity fields
        // after createSession leaves GLCore's map key built from the old values.
        this.bindAccount = bindAccount;
    }

    /**
     * 更改直播状态
     */
    public void setLiveStatus(LiveStatus status, LiveStopType stopType,
            final Callback<Void> callback) {
        // Only the response code reaches the caller; data is null.
        roomApi.setLiveStatus(this, status, stopType,
                new ApiCallback<AccessInfoResponse>() {

                    @Override
                    public void onCallback(AccessInfoResponse response) {
                        int code = response.getCode();
                        if (callback != null) {
                            callback.onFinish(code, null);
                        }
                    }
                });
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 设置推流状态
     */
    public void setPubStreamState(int state, final Callback<Void> callback) {
        // state is forwarded as is, and only the response code is reported.
        roomApi.setPubStreamState(this, state, new ApiCallback<AccessPathResponse>() {

            @Override
            public void onCallback(AccessPathResponse response) {
                if (callback != null) {
                    callback.onFinish(response.getCode(), null);
                }
            }
        });
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * 设置直播录制时间
     */
    public void setRecordingTime(long startTime, long endTime, final Callback
            <Void> callback) {
        // Both times are forwarded as given; only the response code reaches the caller.
        roomApi.setRecordingTime(this, startTime, endTime,
                new ApiCallback<AccessPathResponse>() {

                    @Override
                    public void onCallback(AccessPathResponse response) {
                        int code = response.getCode();
                        if (callback != null) {
                            callback.onFinish(code, null);
                        }
                    }
                });
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomIdType(RoomIdType roomIdType) {
        this.roomIdType = roomIdType;
    }
}
