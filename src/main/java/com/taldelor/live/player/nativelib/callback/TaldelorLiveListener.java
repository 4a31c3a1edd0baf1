/*
 * Callbacks the player SDK posts on the main thread; play and data-source results carry null on
 * success.
 */
package com.taldelor.live.player.nativelib.callback;

import com.taldelor.live.player.nativelib.TaldelorNotLivePlayingException;

public interface TaldelorLiveListener {
    void onGetVideoSize(int w, int h);

    void onTaldelorLiveStop();

    void onTaldelorLivePlay(TaldelorNotLivePlayingException exception);

    void onTaldelorLiveDataSourceLoaded(PlayerException error);

    void onTaldelorLiveInterruptDone();
}
