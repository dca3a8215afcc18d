/*
 * Stand-in for the maker's iplayer library: loads a video's cover into the player.
 */
package com.dravetra.iplayer.interfaces;

import android.widget.ImageView;

public interface ImageLoader {
    void onLoadCover(ImageView iv, Object cover);
}
