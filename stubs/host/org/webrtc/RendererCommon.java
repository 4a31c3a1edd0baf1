/*
 * Stand-in for WebRTC's RendererCommon (org.webrtc), compiled with the SDK: only the members the SDK calls.
 */
package org.webrtc;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL }
}
