package com.taldelor.live.publisher;

/**
 * Result of joining MP4 clips: the output path, its thumbnail path (null if none), the duration in ms.
 */
public interface OnVideoMergeInterface {
    void onVideoMergeComplete(String path, String thumbnailPath, long duration);
    void onVideoMergeError();
}
