package com.taldelor.live.example;

import static com.taldelor.live.LiveTestSupport.await;
import static com.taldelor.live.LiveTestSupport.enter;

import com.taldelor.live.LiveTestSupport;
import com.taldelor.live.LiveTestSupport.Result;
import com.taldelor.live.core.GLConfig;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.ClientUrl;
import com.taldelor.live.core.model.LiveContext;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.core.model.ServerUrl;
import com.taldelor.live.core.model.VideoQualityUrl;
import com.taldelor.live.core.model.VideoUrl;
import com.taldelor.live.stubs.RoomState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Walks the SDK as an app would, against the stub servers, and prints what comes back.
 * Run with: mvn -q test -Dtest=LiveExample
 */
@RunWith(RobolectricTestRunner.class)
public class LiveExample {

    private static final String ROOM = "300101";

    private static void print(String what, Object value) {
        System.out.println("[example] " + what + ": " + value);
    }

    private static String describe(VideoUrl url) {
        return url == null ? "none" : url.getRtmpUrl() + " " + url.getFlvUrl();
    }

    @Test
    public void run() {
        RoomState stubs = LiveTestSupport.start();

        GLRoomSession presenter = enter(ROOM, stubs.room(ROOM).password(RoomState.PRESENTER), "teacher",
                RoomIdType.TALDELOR);
        print("entered by room id, role", presenter.getAuthToken().getRole());
        GLRoomSession viewer = enter(stubs.room(ROOM).name, stubs.room(ROOM).password(RoomState.VIEWER),
                "student", RoomIdType.THIRD);
        print("entered by room key, role", viewer.getAuthToken().getRole());

        Result<LiveContext> context = new Result<>();
        viewer.getLiveContext((code, data) -> context.set(code, data));
        LiveContext live = await(context);
        print("live context", "code " + context.code + ", viewers " + live.getPlayUserCount()
                + " (shown " + live.getVirPlayUserCount() + "), recording " + live.getRecordingStatus());

        Result<VideoQualityUrl> urls = new Result<>();
        presenter.getVideoUrl(false, (code, data) -> urls.set(code, data));
        VideoQualityUrl video = await(urls);
        print("upload url", video.getOriginal().getUploadUrl());
        print("original", describe(video.getOriginal()));
        print("high", describe(video.getHigh()));
        print("medium", describe(video.getMedium()));
        print("low", describe(video.getLow()));

        Result<ClientUrl> client = new Result<>();
        viewer.getClientUrl((code, data) -> client.set(code, data));
        ClientUrl share = await(client);
        print("client urls", share.getEducVisitorUrl() + " " + share.getModVisitorShareUrl());

        Result<ServerUrl> servers = new Result<>();
        GLConfig.getServerUrl(viewer, (data, code) -> servers.set(code, data));
        print("status server", await(servers).getStatusWebServer());
    }
}
