/*
 * Callbacks from the real-time video path: remote renderer setup and draw scaling, rendered
 * texture frames with their transform matrix, camera parameter changes and raw preview frames.
 */
package com.taldelor.live.publisher;

public interface OnRtcVideoInterface {
    //初始化RemoteRenderer
    void onRemoteRendererInit();
    //OGL渲染结束
    void OnTextureFrame(int texture, float[] matrix);
    //OGLView初始化后回调，通知摄像头缩放比例
    void OnRemoteRendererDraw(int width, int height, float scaleX, float scaleY);
    //摄像头参数状态改变回调
    void OnCameraParams(int width, int height, int rotation);
    //Preview数据
    void OnPreviewFrame(byte[] data, int width, int height, int rotation);
}
