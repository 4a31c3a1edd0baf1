package com.taldelor.live.publisher;

/**
 * Result of merging a video with background media.
 */
public interface OnVideoMergeInterface {
    void onVideoMergeComplete(String path, String bg, long duration);
    void onVideoMergeError();
}
