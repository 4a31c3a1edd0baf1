/*
 * Package-private contract for the room's server operations. Each method takes the session whose
 * fields build the request and reports through an ApiCallback typed to its response class.
 * GLRoomSession calls it through the RoomApiImpl singleton and turns each response into its own
 * Callback.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.model.LiveStopType;
import com.taldelor.live.core.network.response.AccessInfoResponse;
import com.taldelor.live.core.network.response.AccessPathResponse;
import com.taldelor.live.core.network.response.AuthTokenResponse;
import com.taldelor.live.core.network.response.ClientUrlResponse;
import com.taldelor.live.core.network.response.LiveContextResponse;
import com.taldelor.live.core.network.response.VideoQualityResponse;

interface RoomApi {

    /**
     * 设置直播录制时间
     */
    public void setRecordingTime(GLRoomSession session, long startTime, long endTime,
            ApiCallback<AccessPathResponse> callback);

    public void setPubStreamState(GLRoomSession session, int state,
            ApiCallback<AccessPathResponse> callback);

    public void getLiveContext(GLRoomSession session,
            ApiCallback<LiveContextResponse> callback);

    public void setLiveStatus(GLRoomSession session, LiveStatus status,
            LiveStopType stopType, ApiCallback<AccessInfoResponse> callback);

    /**
     * bGetUrl selects the request mode: RoomApiImpl sends 2 when it is true and 1 when it is
     * false.
     */
    public void getVideoUrl(GLRoomSession session, boolean bGetUrl,
            ApiCallback<VideoQualityResponse> callback);

    /**
     * 回看视频播放记录
     */
    public void addPlayRecord(GLRoomSession session, long startTime, long endTime,
            ApiCallback<AccessPathResponse> callback);

    public void getClientUrl(GLRoomSession session, ApiCallback<ClientUrlResponse> callback);

    /**
     * The enter-room request is chosen from the session's RoomIdType.
     */
    public void auth(GLRoomSession session, ApiCallback<AuthTokenResponse> callback);
}
