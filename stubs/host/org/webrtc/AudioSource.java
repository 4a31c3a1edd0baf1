/*
 * Stand-in for WebRTC's AudioSource (org.webrtc), compiled with the SDK: no media engine (the local PCM
 * comes through the voiceengine.WebRtcAudioManager hooks).
 */
package org.webrtc;

public class AudioSource extends MediaSource {
}
