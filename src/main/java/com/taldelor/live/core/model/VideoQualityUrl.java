/*
 * Groups one VideoUrl per quality level, plus a CDN count that is only set. The publisher reads
 * the upload address from the original level, and callers must null-check high, medium and low
 * before use.
 */
package com.taldelor.live.core.model;

/**
 * 各清晰度的视频地址；原画质必有，其余可为 null
 */
public class VideoQualityUrl {

    private VideoUrl original;
    private VideoUrl high;
    private VideoUrl medium;
    private VideoUrl low;
    /**
     * Set alongside the URLs; no getter reads it here.
     */
    private int cdnCount;

    public VideoUrl getOriginal() {
        return original;
    }

    public VideoUrl getHigh() {
        return high;
    }

    public VideoUrl getMedium() {
        return medium;
    }

    public VideoUrl getLow() {
        return low;
    }

    public void setOriginal(VideoUrl original) {
        this.original = original;
    }

    public void setHigh(VideoUrl high) {
        this.high = high;
    }

    public void setMedium(VideoUrl medium) {
        this.medium = medium;
    }

    public void setLow(VideoUrl low) {
        this.low = low;
    }

    public void setCdnCount(int cdnCount) {
        this.cdnCount = cdnCount;
    }
}
