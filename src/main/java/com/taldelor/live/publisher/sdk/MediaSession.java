/*
 * Thin Java face of a native publisher: the static block loads the library when the class is first
 * initialized, and each public method forwards its arguments to the matching native method,
 * returning its int code where it has one. Call order follows the method docs: init, then start
 * and stop, then release.
 */
package com.taldelor.live.publisher.sdk;

/**
 * 推流会话：编码、封装和推流都在本地库 TaldelorLivePublisher 中完成。
 * 本地方法返回 0 表示成功，其它值为本地库的错误码。
 */
public class MediaSession {
    public static final String TAG = "MediaSession";

    static {
        System.loadLibrary("TaldelorLivePublisher");
    }

    /**
     * 按视频尺寸、码率(kbps)和帧率初始化编码器
     */
    public int init(int width, int height, int bitRate, int frameRate) {
        return nativeInit(width, height, bitRate, frameRate);
    }

    /**
     * 连接推流地址并开始推流；阻塞到连接建立或失败为止
     */
    public int start(String url) {
        return nativeStart(url);
    }

    /**
     * 停止推流，编码器保留，可以再次 start
     */
    public int stop() {
        return nativeStop();
    }

    /**
     * 释放编码器和推流资源，之后需要重新 init
     */
    public void release() {
        nativeRelease();
    }

    private native int nativeInit(int width, int height, int bitRate, int frameRate);

    private native int nativeStart(String url);

    private native int nativeStop();

    private native void nativeRelease();
}
