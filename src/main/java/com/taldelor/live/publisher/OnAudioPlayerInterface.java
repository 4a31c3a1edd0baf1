/*
 * Callbacks from audio playback: PCM chunks given as array, offset and length, end of stream, file
 * conversion results, and start, stop and completion.
 */
package com.taldelor.live.publisher;

public interface OnAudioPlayerInterface {

    void onPlayerPCM(byte[] data, int pos, int len);
    void onEndofStream();
    void onConversionComplete(String in_filepath, String out_filepath);
    void onStart();
    void onStop();
    void onComplete();
}
