// Stand-in for the video caching proxy library's HttpProxyCacheServer, written from this app's calls; no registry serves it.
package com.danikula.videocache;

import android.content.Context;

/** No caching proxy runs here: videos are played straight from their own address. */
public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
