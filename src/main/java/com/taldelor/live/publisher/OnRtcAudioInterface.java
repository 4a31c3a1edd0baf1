/*
 * Exchanges PCM audio with the real-time call: receives peer samples and fills a buffer with local
 * samples.
 */
package com.taldelor.live.publisher;

import java.nio.ByteBuffer;

public interface OnRtcAudioInterface {
    //1.根据需要获取和重置peerPCM
    void onPeerPCM(ByteBuffer data, int len);
    //2.先调用此方法获取LocalPCM，然后填充进data
    int onGetLocalPCM(ByteBuffer data, int size);
}
