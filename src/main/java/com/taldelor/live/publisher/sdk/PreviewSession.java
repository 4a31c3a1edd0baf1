package com.taldelor.live.publisher.sdk;

/**
 * 预览会话：VideoPreview 的回调以它标明通知来自哪一路预览
 */
public class PreviewSession {
}
