/*
 * Turns a media URL into a proxy URL from a videocache HttpProxyCacheServer. Each instance builds
 * its own server from the Context passed to the constructor.
 */
package com.dormerio.hearingassist.app;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dravetra.iplayer.interfaces.PlayerCache;

public class IPlayerCache implements PlayerCache {
    HttpProxyCacheServer server;

    public IPlayerCache(Context context) {
        server = new HttpProxyCacheServer(context);
    }

    @Override
    public String convertCacheFromUrl(String url) {
        return server.getProxyUrl(url);
    }
}
