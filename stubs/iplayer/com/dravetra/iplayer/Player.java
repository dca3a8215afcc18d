/*
 * Stand-in for the maker's iplayer library: the settings every player shares (engine, cover
 * loader, cache) and the one player that is playing now.
 */
package com.dravetra.iplayer;

import com.dravetra.iplayer.interfaces.ImageLoader;
import com.dravetra.iplayer.interfaces.PlayerCache;
import com.dravetra.iplayer.interfaces.PlayerEngine;

public final class Player {
    static PlayerEngine engine;
    static ImageLoader imageLoader;
    static PlayerCache playerCache;
    static IPlayer current;

    private Player() {
    }

    public static void setPlayerEngine(PlayerEngine playerEngine) {
        engine = playerEngine;
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static void setPlayerCache(PlayerCache cache) {
        playerCache = cache;
    }

    /**
     * Stops the player that is playing. The stand-in has no fullscreen to leave, so it never
     * consumes the press: it returns false and the page goes back.
     */
    public static boolean backPress() {
        if (current != null) {
            current.stop();
        }
        return false;
    }

    static void play(IPlayer player, String url) {
        if (current != null && current != player) {
            current.stop();
        }
        current = player;
        engine.open(player.getContext(), playerCache != null ? playerCache.convertCacheFromUrl(url) : url, player);
    }

    static void release(IPlayer player) {
        if (current == player) {
            current = null;
            engine.release();
        }
    }
}
