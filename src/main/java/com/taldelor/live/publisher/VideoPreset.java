/*
 * Video size, bitrate and frame-rate presets, plus a custom preset whose size can be set. Each
 * constant is a single shared instance, so any setter call changes it for every user in the
 * process.
 */
package com.taldelor.live.publisher;

public enum VideoPreset {
    VideoPresetCustom,
    VideoPreset480x272(480, 272, 480, 20),
    VideoPreset640x360(640, 360, 640, 20),
    VideoPreset854x480(854, 480, 720, 20),
    VideoPreset360x640(360, 640, 640, 20),

    VideoPreset320x240(320, 240, 480, 20),
    VideoPreset640x480(640, 480, 640, 20),
    VideoPreset768x576(768, 576, 720, 20),


    ;

    private int videoWidth;
    private int videoHeight;

    /**
     * These defaults apply to VideoPresetCustom, whose size stays 0 by 0 until it is set.
     */
    private int bps = 640;
    private int fps = 20;

    VideoPreset() {}
    VideoPreset(int w, int h, int bps, int fps) {
        videoWidth = w;
        videoHeight = h;
        this.bps = bps;
        this.fps = fps;
    }

    public int getVideoWidth()
    {
        return videoWidth;
    }

    /**
     * Fixed presets ignore this: VideoPreset854x480.setVideoWidth(1280) leaves the width at 854.
     * setBps and setFps have no such check.
     */
    public void setVideoWidth(int video_width)
    {
        if ( this == VideoPresetCustom )
            videoWidth = video_width;
    }

    public int getVideoHeight()
    {
        return videoHeight;
    }

    public void setVideoHeight(int video_height)
    {
        if ( this == VideoPresetCustom )
            videoHeight = video_height;
    }

    public int getBps() {
        return bps;
    }

    public void setBps(int bps) {
        this.bps = bps;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }
}
