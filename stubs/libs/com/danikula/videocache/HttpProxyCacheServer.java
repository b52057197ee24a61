/*
 * Stand-in for the video cache library (com.danikula.videocache): a local proxy that caches
 * videos while they play. This one caches nothing: it hands back the original URL, so players
 * stream straight from the source.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
