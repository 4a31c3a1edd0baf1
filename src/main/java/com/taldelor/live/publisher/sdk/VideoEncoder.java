package com.taldelor.live.publisher.sdk;

/**
 * 本接口定义了在接入 TaldelorLiveSDK 时所期望的视频数据编码器
 */
public interface VideoEncoder {
    /**
     * 视频编码器回调通知接口
     */
    public interface VideoNotifyListener {
        /**
         * 视频编码已经开始工作的通知
         */
        void onStart(MediaSession mediaSession);
        /**
         * 视频编码过程中的信息通知
         * @param infoType      信息类型
         * @param arg1          不同的 infoType 具有不同的含义
         */
        boolean onInfo(MediaSession mediaSession, int infoType, int arg1);
        /**
         * 视频编码过程中出现的错误
         * @param errorCode     错误代码
         */
        boolean onError(MediaSession mediaSession, int errorCode, int unused);
    }

    /**
     * 编码数据输出的监听器接口
     */
    public interface VideoDataListener
    {
        /**
         * 编码后的视频数据输出通知
         * @param h264Data 编码后的数据
         * @param pts      展示时间戳
         */
        void onData(MediaSession mediaSession, byte[] h264Data, int offset, int size, long pts);

        /**
         * SPS 和 PPS 数据的获得通知
         * @param ppsAndsps  SPS 和 PPS 数据
         */
        void onSpsPps(MediaSession mediaSession, byte[] ppsAndsps, int offsetPlusSize, int arg1);
    }
    /**
     * 打开视频编码设备
     * @param   width           宽度
     * @param   height          高度
     * @return true 表示 VideoEncoder 已经就绪
     */
    abstract boolean open(int width, int height, int iframeInterval, int frameRate, int bitRate);

    /**
     * 对视频数据进行编码
     * @param bgraData  需要编码的视频数据
     * @param pts       该视频帧的显示时间戳
     * @return  false 表示 VideoEncoder 已经故障
     */
    abstract boolean addFrame(byte[] bgraData, long pts);

    /**
     * 关闭视频编码设备，释放资源
     */
    abstract void close();

    /**
     * 设置 Muxer 句柄
     */
    abstract void setMuxer(long ffmtsMuxerHandle);

    /**
     * 设置视频编码输出的数据回调监听器
     */
    abstract void setOnDataListener(VideoDataListener dataListener);

    /**
     * 设置编码的回调监听器
     */
    abstract void setOnNotifyListener(VideoNotifyListener listener);

    /**
     * 给编码器设置参数
     * @param option    具体参数
     */
    abstract void setEncoderOption(String option);
}
