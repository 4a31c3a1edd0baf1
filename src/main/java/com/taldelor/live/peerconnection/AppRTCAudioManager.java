/*
 * Saves and restores the system audio state around a call. start copies the current mode,
 * speakerphone and microphone-mute state into fields before changing them, and stop writes them
 * back. The running flag makes a repeated start or stop do nothing, so a second start cannot
 * overwrite the saved state with in-call values. Nothing here listens for devices being plugged in
 * or out: the choice is made once per start, and the events callback fires at most once per start.
 */
package com.taldelor.live.peerconnection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import com.taldelor.live.core.utils.LogUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Audio device of a call: on start it puts Android's AudioManager in communication mode, picks the
 * wired headset when one is plugged in, else the speakerphone, and reports the choice; stop puts the
 * AudioManager back as it was.
 */
public class AppRTCAudioManager {
    private static final String TAG = "AppRTCAudioManager";

    /**
     * EARPIECE can be reported as available but is never selected.
     */
    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE }

    public interface AudioManagerEvents {
        // Callback fired once audio device is changed or list of available audio devices changed.
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context apprtcContext;
    private final AudioManager audioManager;
    private boolean running = false;
    /**
     * These saved values are meaningful only between start and stop; before the first start they
     * hold the defaults shown.
     */
    private int savedAudioMode = AudioManager.MODE_INVALID;
    private boolean savedIsSpeakerPhoneOn = false;
    private boolean savedIsMicrophoneMute = false;

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    private AppRTCAudioManager(Context context) {
        apprtcContext = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void start(AudioManagerEvents audioManagerEvents) {
        if (running) {
            return;
        }
        running = true;
        // Saved before any change, so stop restores the state from before the call, not the
        // in-call state.
        savedAudioMode = audioManager.getMode();
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        savedIsMicrophoneMute = audioManager.isMicrophoneMute();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // The microphone is unmuted for the call whatever its previous state; stop puts the old
        // mute state back.
        audioManager.setMicrophoneMute(false);

        Set<AudioDevice> audioDevices = new HashSet<>();
        AudioDevice selectedAudioDevice;
        // With a headset plugged in, it is the only device reported.
        if (audioManager.isWiredHeadsetOn()) {
            audioDevices.add(AudioDevice.WIRED_HEADSET);
            selectedAudioDevice = AudioDevice.WIRED_HEADSET;
        } else {
            audioDevices.add(AudioDevice.SPEAKER_PHONE);
            // The earpiece is listed only on devices with telephony.
            if (apprtcContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                audioDevices.add(AudioDevice.EARPIECE);
            }
            selectedAudioDevice = AudioDevice.SPEAKER_PHONE;
        }
        // The speakerphone is on exactly when the speaker was selected, so it is off whenever a
        // wired headset is in use.
        audioManager.setSpeakerphoneOn(selectedAudioDevice == AudioDevice.SPEAKER_PHONE);
        LogUtil.debug(TAG, "Audio device: " + selectedAudioDevice + ", available: " + audioDevices);
        // A null events argument is allowed; otherwise the callback runs once, on the thread that
        // called start.
        if (audioManagerEvents != null) {
            audioManagerEvents.onAudioDeviceChanged(selectedAudioDevice, audioDevices);
        }
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        audioManager.setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        audioManager.setMicrophoneMute(savedIsMicrophoneMute);
        // The mode is restored last, after the speakerphone and mute state.
        audioManager.setMode(savedAudioMode);
    }
}
