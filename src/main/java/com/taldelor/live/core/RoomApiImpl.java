/*
 * Builds one request object per RoomApi operation, attaches the session and callback, and hands it
 * to the TaskExecutor singleton together with a fresh response object for the result. One lazily
 * created instance serves all sessions. auth differs from the others: it attaches the session to
 * the response rather than the request and picks between key-based and standard enter-room
 * requests.
 */
package com.taldelor.live.core;

import com.taldelor.live.core.model.LiveStatus;
import com.taldelor.live.core.model.LiveStopType;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.core.network.response.AccessInfoResponse;
import com.taldelor.live.core.network.response.AccessPathResponse;
import com.taldelor.live.core.network.response.AuthTokenResponse;
import com.taldelor.live.core.network.response.ClientUrlResponse;
import com.taldelor.live.core.network.response.LiveContextResponse;
import com.taldelor.live.core.network.response.VideoQualityResponse;
import com.taldelor.live.core.request.AddRoomPlayRecordRequest;
import com.taldelor.live.core.request.BaseRequest;
import com.taldelor.live.core.request.EnterRoomByKeyRequest;
import com.taldelor.live.core.request.EnterRoomRequest;
import com.taldelor.live.core.request.GetClientUrlsRequest;
import com.taldelor.live.core.request.GetLiveContextRequest;
import com.taldelor.live.core.request.GetVideoUrlsRequest;
import com.taldelor.live.core.request.SetLiveStatusRequest;
import com.taldelor.live.core.request.SetPubStreamStateRequest;
import com.taldelor.live.core.request.SetRecordingTimeRequest;
import com.taldelor.live.core.task.TaskExecutor;
import com.taldelor.live.core.task.TaskResult;

class RoomApiImpl implements RoomApi {

    private static RoomApi instance;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static RoomApi getInstance() {
        if (instance == null) {
            instance = new RoomApiImpl();
        }
        return instance;
    }

    private TaskExecutor requester;

    private RoomApiImpl() {
        this.requester = TaskExecutor.getInstance();
    }

    /**
     * Returns callback as given; every operation except auth routes its callback through here.
     */
    private <T extends TaskResult> ApiCallback<T> wrapCallback(
            final GLRoomSession session,
            final ApiCallback<T> callback) {
        return callback;
    }

    @Override
    public void setPubStreamState(GLRoomSession session, int state,
            ApiCallback<AccessPathResponse> callback) {
        SetPubStreamStateRequest request = new SetPubStreamStateRequest(state);
        request.setSession(session);
        request.setCallback(wrapCallback(session, callback));
        // Each call passes a new response object, so calls share no result state.
        requester.execute(request, new AccessPathResponse());
    }

    @Override
    public void setRecordingTime(GLRoomSession session, long startTime, long endTime,
            ApiCallback<AccessPathResponse> callback) {
        SetRecordingTimeRequest request = new SetRecordingTimeRequest(
                startTime, endTime);
        request.setSession(session);
        request.setCallback(wrapCallback(session, callback));
        requester.execute(request, new AccessPathResponse());
    }

    @Override
    public void getLiveContext(GLRoomSession session,
            ApiCallback<LiveContextResponse> callback) {
        GetLiveContextRequest request = new GetLiveContextRequest();
        request.setSession(session);
        request.setCallback(wrapCallback(session, callback));
        requester.execute(request, new LiveContextResponse());
    }

    @Override
    public void setLiveStatus(GLRoomSession session, LiveStatus status,
            LiveStopType stopType, ApiCallback<AccessInfoResponse> callback) {
        SetLiveStatusRequest request = new SetLiveStatusRequest(30, status,
                stopType);
        request.setSession(session);
        request.setCallback(wrapCallback(session, callback));
        requester.execute(request, new AccessInfoResponse());
    }

    @Override
    public void getVideoUrl(GLRoomSession session, boolean bGetUrl,
            ApiCallback<VideoQualityResponse> callback) {
        GetVideoUrlsRequest request = new GetVideoUrlsRequest();
        request.setSession(session);
        // true maps to mode 2 and false to mode 1.
        request.setMode(bGetUrl ? 2 : 1);
        request.setCallback(wrapCallback(session, callback));
        requester.execute(request, new VideoQualityResponse());
    }

    @Override
    public void addPlayRecord(GLRoomSession session, long startTime, long endTime,
            ApiCallback<AccessPathResponse> callback) {
        AddRoomPlayRecordRequest request = new AddRoomPlayRecordRequest(
                startTime, endTime);
        request.setSession(session);
        request.setCallback(wrapCallback(session, callback));
        requester.execute(request, new AccessPathResponse());
    }

    @Override
    public void getClientUrl(GLRoomSession session,
            ApiCallback<ClientUrlResponse> callback) {
        GetClientUrlsRequest request = new GetClientUrlsRequest();
        request.setSession(session);
        request.setCallback(wrapCallback(session, callback));
        requester.execute(request, new ClientUrlResponse());
    }

    @Override
    public void auth(GLRoomSession session, ApiCallback<AuthTokenResponse> callback) {

        BaseRequest request;
        // THIRD room ids use EnterRoomByKeyRequest with an empty first argument and no bound
        // account. Every other type uses EnterRoomRequest with "room" and the session's bound
        // account.
        if (session.getRoomIdType() == RoomIdType.THIRD) {
            request = new EnterRoomByKeyRequest("", session.getRoomId(),
                    session.getPwd(), session.getNickName());
        } else {
            request = new EnterRoomRequest("room", session.getRoomId(),
                    session
                    .getPwd(),
                    session.getNickName(), session.getBindAccount());
        }
        // The callback is set directly rather than through wrapCallback.
        request.setCallback(callback);
        AuthTokenResponse response = new AuthTokenResponse();
        // The session goes on the response via setRoomSession instead of on the request.
        response.setRoomSession(session);
        requester.execute(request, response);
    }

}
