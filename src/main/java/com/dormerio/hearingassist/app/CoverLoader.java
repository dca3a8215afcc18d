/*
 * Loads any cover object into an ImageView through Glide, with the request scoped to that same
 * view.
 */
package com.dormerio.hearingassist.app;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravetra.iplayer.interfaces.ImageLoader;

public class CoverLoader implements ImageLoader {
    @Override
    public void onLoadCover(ImageView iv, Object cover) {
        Glide.with(iv).load(cover).into(iv);
    }

}
