package com.taldelor.live.publisher.sdk;

/**
 * 本接口定义了在接入 TaldelorLiveSDK 时所期望的音频数据编码器
 */
public interface AudioEncoder {
    /**
     * 音频编码器回调通知接口
     */
    public interface  AudioNotifyListener
    {
        /**
         * 音频编码已经开启的通知
         */
        void onStart(MediaSession mediaSession);
        /**
         * 音频编码过程中的信息通知
         * @param infoType      信息类型
         * @param arg1          不同的 infoType 具有不同的含义
         */
        boolean onInfo(MediaSession mediaSession, int infoType, int arg1);
        /**
         * 音频编码过程中出现的错误
         * @param errorCode     错误代码
         */
        boolean onError(MediaSession mediaSession, int errorCode, int unused);
    }

    /**
     * 编码数据输出的监听器接口
     */
    public interface AudioDataListener {
        /**
         * 编码后的数据输出
         * @param pcmData 编码后的数据
         * @param pts     展示时间戳
         */
        void OnAudioData(byte[] pcmData, int offset, int size, long pts);

        /**
         * LATM 头部数据的获得通知
         * @param data 头部数据
         */
        void OnLATMheader(byte[] data,int offset, int size);
    }

    /**
     * 打开音频编码设备
     * @param   audioBitRate    码率(bps)
     * @param   enableAAC       是否使用 AAC 编码
     * @param   objectType      编码选项
     * @param   codec           编码器名称
     * @return true 表示 AudioEncoder 已经就绪
     */
    abstract boolean open(int channels, int sampleRate, int audioBitRate,
                          boolean enableAAC, int objectType, String codec);

    /**
     * 对音频数据进行编码
     * @param pcmData 需要编码的音频数据
     * @param pts     该音频帧的显示时间戳
     * @return  false 表示 AudioEncoder 已经故障
     */
    abstract boolean addAudioData(byte[] pcmData, int offset, int size, long pts);

    /**
     * 关闭音频编码设备，释放资源
     */
    abstract void close();

    /**
     * 设置 Muxer 句柄
     */
    abstract void setMuxer(long ffmtsMuxerHandle);

    /**
     *  设置音频编码输出的数据回调监听器
     */
    abstract void setOnDataListener(AudioDataListener dataListener);
    /**
     *  设置编码的回调监听器
     */
    abstract void setOnNotifyListener(AudioNotifyListener listener);

}
