/*
 * Holds a media file's path, duration and video size; the numbers start at zero and are filled
 * through the setters, while path is fixed at construction and has no getter.
 */
package com.taldelor.live.publisher.sdk;

/**
 * 媒体文件信息，由 FFMediaInfo.getMediaInfo 通过本地方法填充
 */
public class MediaInfo {

    private String path;
    private long duration;
    private int width;
    private int height;

    public MediaInfo(String path) {
        this.path = path;
    }

    /**
     * 时长，单位毫秒
     */
    public long getDuration() {
        return duration;
    }

    /**
     * 视频宽度，无视频时为 0
     */
    public int getWidth() {
        return width;
    }

    /**
     * 视频高度，无视频时为 0
     */
    public int getHeight() {
        return height;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
