/*
 * Playback control for an audio player: start, stop, volume, and duration and position queries.
 */
package com.taldelor.live.publisher;

public interface AudioPlayerControlInterface {
    void stop();

    boolean isPlaying();

    void setVolume(float volume);

    float getVolume();

    int getDuration();

    int getCurrentPosition();

    boolean start();
}
