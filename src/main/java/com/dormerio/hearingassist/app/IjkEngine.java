/*
 * Plays one video at a time through a single Android MediaPlayer behind the PlayerEngine
 * interface. open() replaces any earlier player, forwards its prepared, size, completion and error
 * events to the given Listener, and starts an asynchronous prepare, so start() belongs after
 * onPrepared. The surface may arrive before or after open(): it is remembered and applied to
 * whichever player exists.
 */
package com.dormerio.hearingassist.app;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.dravetra.iplayer.interfaces.PlayerEngine;

/**
 * The video engine handed to the player. ijkplayer cannot be had here, so it plays through
 * Android's MediaPlayer; one video at a time.
 */
public class IjkEngine implements PlayerEngine {
    private MediaPlayer player;
    private Surface surface;

    @Override
    public void open(Context context, String url, Listener listener) {
        // An earlier player is released first, so a second open() never leaves two players alive.
        if (player != null) {
            player.release();
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> listener.onPrepared());
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(width, height));
        mediaPlayer.setOnCompletionListener(mp -> listener.onCompletion());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            listener.onError(what, extra);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A data source that cannot be set is reported through the same onError path, with
            // extra 0.
            listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void pause() {
        // The isPlaying() check keeps pause() from being called in a state where MediaPlayer does
        // not allow it.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void release() {
        // Afterwards both fields are null, so start() and pause() do nothing until the next
        // open().
        surface = null;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
