/*
 * Stand-in for WebRTC's EglBase (org.webrtc), compiled with the SDK: the context type the SDK passes on.
 * No EGL behind it.
 */
package org.webrtc;

public class EglBase {
    public static class Context {
    }
}
