package com.taldelor.live.publisher.sdk;

import android.view.SurfaceView;

/**
 * 本接口定义了在接入 TaldelorLiveSDK 时所期望的视频数据预览模块
 */
public interface VideoPreview {
    /**
     * 预览模块的回调通知接口
     */
    public interface  PreviewNotifyListener {
        /**
         * 预览模块已经开始在工作
         */
        void onStart(PreviewSession session);
        /**
         * 预览模块运行中的信息通知
         * @param infoType      信息类型
         * @param arg1          不同的 infoType 具有不同的含义
         */
        boolean onInfo(PreviewSession session, int infoType, int arg1);
        /**
         * 预览模块运行中出现的错误
         * @param errorCode     错误代码
         */
        boolean onError(PreviewSession session, int errorCode, int unused);
    }

    /**
     * Receives a frame count per callback, not the frame data itself, so listeners cannot read
     * pixels here.
     */
    public interface PreviewDataListener{
        /**
         * 预览帧回调
         */
        void onFrame(PreviewSession session,int count);
    }

    /**
     * 打开预览设备
     * @param   previewWidth    宽
     * @param   previewHeight   高
     * @return true 表示 VideoPreview 已经就绪
     */
    abstract boolean open(int previewWidth, int previewHeight, int previewBitRate);

    /**
     * 为视频预览提供一块显示用的面板
     */
    abstract void setView(SurfaceView cameraViewSurfaceView);

    /**
     * 对视频数据进行处理以显示预览图像
     * @param bgraData      需要预览的图像数据
     * @return  false 表示 VideoPreview 已经故障
     */
    abstract boolean addData(byte[] bgraData, int size, int bgraCropInfo, byte[] unusedByteArray);

    /**
     * 关闭预览设备，释放资源
     */
    abstract void close();

    /**
     *  设置回调监听器
     */
    abstract void setOnDataListener(PreviewDataListener listener);

    /**
     * 设置回调监听器
     */
    abstract void setOnNotifyListener(PreviewNotifyListener listener);
}
