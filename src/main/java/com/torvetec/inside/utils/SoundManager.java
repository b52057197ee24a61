/*
 * Plays short raw sound resources through one app-wide MediaPlayer, and can first raise the music
 * stream volume. A new request is ignored while the current sound is still playing. Otherwise the
 * previous player is released and a new one is created from the resource and started once, without
 * looping.
 */
package com.torvetec.inside.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.torvetec.inside.map.DemoApplication;

/**
 * 声音管理器
 */

public class SoundManager {
    private static SoundManager instance;
    private MediaPlayer mediaPlayer;

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    /**
     * 将声音调起来
     */
    private void openSoundVolume() {
        AudioManager audioManager = (AudioManager) DemoApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: a maximum of 15 gives 10; the volume then goes up one step with the system
        // volume UI shown, and the stream is unmuted.
        int curVolume = maxVolume * 2 / 3;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, 0);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_SHOW_UI);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    public void playSound(int rawId) {
        playSound(rawId, false);
    }

    /**
     * 播放声音
     *
     * @param rawId
     */
    public void playSound(int rawId, boolean toSoundVolume) {
        if (toSoundVolume) {
            openSoundVolume();
        }
        // Requests made while a sound is playing are dropped, not queued, although the volume may
        // already have been raised above; a finished player is kept until the next call releases
        // it.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // The player is created with the application context from DemoApplication.
            mediaPlayer = MediaPlayer.create(DemoApplication.getContext(),
                    rawId);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        }
    }
}
