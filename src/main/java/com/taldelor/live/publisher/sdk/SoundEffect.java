package com.taldelor.live.publisher.sdk;

/**
 * 音效处理。
 * 使用前先调用 init 进行初始化，返回 true 表示初始化成功，返回 false 表示初始化失败。
 */
public class SoundEffect {
    public static final String TAG = "SoundEffect";

    static {
        System.loadLibrary("TaldelorLivePublisher");
    }

    /**
     * 初始化音效处理
     */
    public boolean init(int sampleRateInHz, int channelCount){
        // Must succeed before process or setParameter are used; the return value reports whether
        // native setup worked.
        return soundEffectInit(sampleRateInHz, channelCount);
    }

    /**
     * 音效处理。
     * @param audioSamples 音频采样数据
     * @param audioSamplesCount 采样数目
     */
    public boolean process(short[] audioSamples, int audioSamplesCount){
        // Only the first audioSamplesCount entries are meant to be processed, so the count should
        // not exceed the array length.
        return soundEffectProcess(audioSamples, audioSamplesCount);

    }

    public void setParameter(int type,int value) {   	
    	setParm(type, value);
    }
    /**
     * 释放音效资源
     */
    public void release(){
        // Frees native state; init must be called again before further processing.
        soundEffectRelease();
    }

    //native audio preprocess
    /**
     * 音效参数设置
     */
    private native void setParm(int type, int value);
    /**
     * 初始化音效处理
     */
    private native boolean soundEffectInit(int sampleRateInHz, int channelCount);

    /**
     * 音效处理
     */
    private native boolean soundEffectProcess(short[] audioSamples, int audioSamplesCount);

    /**
     * 释放音效资源
     */
    private native void soundEffectRelease();
}
