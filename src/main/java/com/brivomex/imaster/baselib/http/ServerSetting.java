/*
 * OkHttp application interceptor that sends every request to the scheme, host and port given in a
 * system property, keeping path and query. apply installs the single shared instance on a client
 * builder. intercept reads the property again on each request, so setting or clearing it takes
 * effect without rebuilding the client.
 */
package com.brivomex.imaster.baselib.http;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 服务器地址设置：系统属性 "exhibit.server"（例如 http://127.0.0.1:8080）有值时，
 * 请求的 scheme、host、port 换成该地址，path 和 query 保持不变；没有设置时请求原样发出。
 */
public final class ServerSetting implements Interceptor {

    public static final String PROPERTY = "exhibit.server";

    private static final ServerSetting INSTANCE = new ServerSetting();

    private ServerSetting() {
    }

    /**
     * 给 OkHttpClient.Builder 加上地址替换拦截器，放在应用拦截器的最后；重复调用只保留一个
     */
    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        // Removing by identity first keeps exactly one copy and moves it to the end, so it sees
        // the request after the other application interceptors have changed it.
        builder.interceptors().remove(INSTANCE);
        builder.interceptors().add(INSTANCE);
        return builder;
    }

    /**
     * 当前设置的服务器地址，未设置或无法解析时为 null
     */
    public static HttpUrl getServer() {
        String server = System.getProperty(PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return null;
        }
        // HttpUrl.parse returns null for text it cannot read, so a bad value turns rewriting off
        // instead of failing requests.
        return HttpUrl.parse(server.trim());
    }

    @Override
    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = getServer();
        if (server == null) {
            return chain.proceed(request);
        }
        // Example: a request over https on port 443 for /list?p=1, with the property set to http
        // on some host with port 8080, goes out over http to that host on port 8080, still for
        // /list?p=1. If the property gives no port, server.port() is the scheme's default.
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
