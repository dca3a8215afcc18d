/*
 * Wraps the system AudioManager to read the ringer mode and to get, set and bound the STREAM_MUSIC
 * volume.
 */
package com.dormerio.hearingassist.helper;

import android.content.Context;
import android.media.AudioManager;

/**
 * Media volume of the phone (the stream the test tones play on) and its ringer state.
 */
public class VolumeManager {

    private final AudioManager audioManager;

    public VolumeManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * True while the ringer can sound; silent and vibrate count as quiet enough to measure.
     */
    public boolean isRingtone() {
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public int getMediaVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setMediaVolume(int volume) {
        // Flags 0 changes the level without showing the volume panel or playing a sound;
        // getMediaMaxVolume gives the top of the range.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public int getMediaMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
