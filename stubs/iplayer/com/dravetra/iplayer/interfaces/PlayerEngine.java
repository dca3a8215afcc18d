/*
 * Stand-in for the maker's iplayer library: the decoder a player drives. One engine plays one
 * video at a time; its events arrive on the main thread.
 */
package com.dravetra.iplayer.interfaces;

import android.content.Context;
import android.view.Surface;

public interface PlayerEngine {
    /** Drops what was open and prepares url; listener hears of it. */
    void open(Context context, String url, Listener listener);

    /** Where the picture goes; null while there is none. */
    void setSurface(Surface surface);

    void start();

    void pause();

    void release();

    interface Listener {
        void onPrepared();

        void onVideoSizeChanged(int width, int height);

        void onCompletion();

        void onError(int what, int extra);
    }
}
