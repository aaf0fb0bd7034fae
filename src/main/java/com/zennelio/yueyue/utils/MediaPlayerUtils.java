package com.zennelio.yueyue.utils;

import android.media.MediaPlayer;

/**
 * Plays the chat's voice messages, one at a time.
 */
public class MediaPlayerUtils {
    private static MediaPlayer mMediaPlayer;

    /** Plays the sound at this path or URL, stopping the one playing; the listener hears its end. */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
