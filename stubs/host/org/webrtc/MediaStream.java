/*
 * Stand-in for WebRTC's MediaStream (org.webrtc), compiled with the SDK: only the members the SDK calls.
 */
package org.webrtc;

import java.util.LinkedList;

public class MediaStream {
    public final LinkedList<AudioTrack> audioTracks = new LinkedList<AudioTrack>();
    public final LinkedList<VideoTrack> videoTracks = new LinkedList<VideoTrack>();
    MediaStream(String label) {
    }

    /**
     * Always true here, while WebRTC's addTrack can return false.
     */
    public boolean addTrack(AudioTrack track) {
        return audioTracks.add(track);
    }

    public boolean addTrack(VideoTrack track) {
        return videoTracks.add(track);
    }
}
