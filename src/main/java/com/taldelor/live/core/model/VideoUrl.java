/*
 * Holds the four addresses of one quality: uploadUrl for pushing the stream, and rtmpUrl, httpUrl
 * and flvUrl for playback. Each is a plain field with no checks, so any may be null.
 */
package com.taldelor.live.core.model;

/**
 * 一种清晰度的推流和播放地址
 */
public class VideoUrl {

    private String uploadUrl;
    private String rtmpUrl;
    private String httpUrl;
    private String flvUrl;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public String getFlvUrl() {
        return flvUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setFlvUrl(String flvUrl) {
        this.flvUrl = flvUrl;
    }
}
