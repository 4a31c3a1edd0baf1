/*
 * Fills a MediaInfo for a file path through a native call, loading the shared native library once
 * when the class initializes.
 */
package com.taldelor.live.publisher.sdk;

public class FFMediaInfo {
    static {
        System.loadLibrary("TaldelorLivePublisher");
    }

    /**
     * 获取指定路径的媒体信息，路径为空或读取失败时返回 null
     */
    public static MediaInfo getMediaInfo(String path) {
        MediaInfo info = null;

        if (path != null && !path.isEmpty()) {
            info = new MediaInfo(path);
            // If the native read fails, the partly built object is discarded, so the caller gets
            // null instead of an unfilled MediaInfo.
            if (!nativeGetMediaInfo(path, info)) {
                info = null;
            }
        }

        return info;
    }
    private static native boolean nativeGetMediaInfo(String path, MediaInfo info);
}
