package com.danikula.videocache;

// Stand-in for AndroidVideoCache: no local proxy is run, so the proxy URL is the original URL and
// videos stream straight from the source.

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
