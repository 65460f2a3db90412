/*
 * Application base class that keeps a static Context and builds one OkHttpClient in onCreate, then
 * hands it with the subclass's base URL to RetrofitManager. getContext returns null before attach,
 * and getHttpClient before onCreate.
 */
package com.brivomex.imaster.baselib;

import android.app.Application;
import android.content.Context;

import com.brivomex.imaster.baselib.http.HeaderInterceptor;
import com.brivomex.imaster.baselib.http.RetrofitManager;
import com.brivomex.imaster.baselib.http.ServerSetting;
import com.brivomex.imaster.baselib.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Application 基类：保存全局 Context，创建全局 OkHttpClient 和 Retrofit
 */
public abstract class BaseApp extends Application {

    private static final long CONNECT_TIMEOUT = 20;
    private static final long READ_TIMEOUT = 30;

    private static Context sContext;
    private static OkHttpClient sHttpClient;

    public static Context getContext() {
        return sContext;
    }

    public static OkHttpClient getHttpClient() {
        return sHttpClient;
    }

    /**
     * Retrofit 的 baseUrl，由子类提供
     */
    public abstract String getBaseUrl();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here as well as in onCreate so getContext already works for code running between
        // attach and onCreate.
        sContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        initHttp();
    }

    /**
     * 初始化网络层
     */
    private void initHttp() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Bodies are logged only when LogUtils.enabled; otherwise the interceptor logs nothing.
        loggingInterceptor.setLevel(LogUtils.enabled
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(headers))
                .addInterceptor(loggingInterceptor);
        // Runs after the default timeouts and interceptors are set, so anything ServerSetting adds
        // goes after them and any timeout it sets replaces the defaults.
        ServerSetting.apply(builder);
        sHttpClient = builder.build();

        // getBaseUrl is called while onCreate runs, so the subclass must be able to answer it that
        // early.
        new RetrofitManager.RetrofitBuilder()
                .client(sHttpClient)
                .baseUrl(getBaseUrl())
                .build();
    }
}
