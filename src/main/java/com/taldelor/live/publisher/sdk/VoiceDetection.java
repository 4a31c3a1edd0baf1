/*
 * Wraps a native voice activity detector: it is set up with a sample rate and channel count, fed
 * sample blocks through detect, read through getSpeech, and freed through release.
 */
package com.taldelor.live.publisher.sdk;

/**
 * 使用VAD静音检测
 */

public class VoiceDetection {
    public static final String TAG = "VoiceDetection";

    static {
        // Loads the native library when the class initializes, before any native method can be
        // called.
        System.loadLibrary("TaldelorLivePublisher");
    }

    /**
     * 初始化静音检测
     */
    public boolean init(int frequency, int channelCount){
        return vadInit(frequency, channelCount);
    }

    /**
     * 对一段音频采样进行语音活动检测
     * @param audioSamples 音频采样数据
     * @param audioSamplesCount 采样数目
     */
    public boolean detect(short[] audioSamples, int audioSamplesCount){
        // Passes the array and count straight to native code; the speech result is read separately
        // through getSpeech.
        return detectVoiceActiviy(audioSamples, audioSamplesCount);

    }

    public int getSpeech() {
        return isSpeech();
    }

    /**
     * 释放VAD资源
     */
    public void release(){
        vadRelease();
    }

    //native audio preprocess
    /**
     * 初始化VAD
     */
    private native boolean vadInit(int frequency, int channelCount);

    /**
     * 静音检测
     */
    private native boolean detectVoiceActiviy(short[] audioSamples, int audioSamplesCount);

    /**
     * 获取语音检测结果
     */
    private native int  isSpeech();

    /**
     * 释放VAD资源
     */
    private native void vadRelease();
}
