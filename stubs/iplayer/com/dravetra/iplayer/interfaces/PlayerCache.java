/*
 * Stand-in for the maker's iplayer library: turns a video address into the one to play, e.g.
 * through a local cache.
 */
package com.dravetra.iplayer.interfaces;

public interface PlayerCache {
    String convertCacheFromUrl(String url);
}
