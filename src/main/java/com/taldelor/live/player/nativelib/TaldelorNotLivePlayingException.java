package com.taldelor.live.player.nativelib;

/**
 * Thrown by the native resume when the stream is not being played live.
 */
public class TaldelorNotLivePlayingException extends Exception {

    /**
     * GLPlayer receives this in onTaldelorLivePlay and reports error -104.
     */
    public TaldelorNotLivePlayingException(String message) {
        super(message);
    }
}
