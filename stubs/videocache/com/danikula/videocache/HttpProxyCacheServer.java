/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer. It runs no local caching proxy: the
 * player streams the address it is given.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        // Hands the address back unchanged, unlike AndroidVideoCache, which returns a local proxy
        // address.
        return url;
    }
}
