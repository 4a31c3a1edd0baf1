package com.taldelor.live.player.nativelib.callback;

/**
 * Carries the negative native return code in its message, e.g. "TaldelorLivePlayer error -5".
 */
public class PlayerException extends Throwable {

    public PlayerException(int ret) {
        super(String.format("TaldelorLivePlayer error %d", ret));
    }
}
