/*
 * Holds one shared Retrofit instance in a static field and hands out service implementations from
 * it. RetrofitBuilder assembles the client, a default OkHttp client with optional interceptors
 * when none is given, and then the Retrofit instance; its build() stores the result through the
 * private constructor, so createService works only after a build. createServiceWithConfig derives
 * a one-off Retrofit per call from the shared one, layering extra interceptors, headers and a
 * connect timeout onto a copy of the app's HTTP client.
 */
package com.brivomex.imaster.baselib.http;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.BaseApp;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 根据项目完成的接口抽象，封装的网络层。支持两种网络请求的使用方式
 *
 */
public class RetrofitManager {
    /**
     * Static: each RetrofitManager built replaces it, and every createService call reads the
     * latest one.
     */
    private static Retrofit retrofit;

    private RetrofitManager(Retrofit retrofit2) {
        retrofit = retrofit2;
    }

    public static <T> T createService(Class<T> clazz) throws NullPointerException{
        // Throws NullPointerException while no RetrofitBuilder.build() has run yet.
        return retrofit.create(clazz);
    }
    public static <T> T createServiceWithConfig(Class<T> clazz,RequestConfig config) throws NullPointerException{
        // A null config falls back to the shared instance without building a new client.
        if (null == config ) return retrofit.create(clazz);
        Retrofit newRetrofit = retrofit;
        // Starts from a builder copied from the app-wide client, so its settings carry over and
        // the shared client itself is left unchanged.
        OkHttpClient.Builder defaultOkhCp = BaseApp.getHttpClient().newBuilder();
        if (null != config.interceptor){
            defaultOkhCp.addInterceptor(config.interceptor);
        }
        // Zero keeps the client's existing connect timeout; a timeout of 15 sets a 15-second
        // connect timeout, with read and write timeouts untouched.
        if(0 != config.timeout){
            defaultOkhCp.connectTimeout(config.timeout, TimeUnit.SECONDS);
        }
        if (null!= config.networkInterceptor){
            defaultOkhCp.addNetworkInterceptor(config.networkInterceptor);
        }
        if (null != config.headers && !config.headers.isEmpty()){
            defaultOkhCp.addInterceptor(new HeaderInterceptor(config.headers));
        }
        // 地址替换拦截器放回最后，后加的拦截器改过的请求也会被替换
        ServerSetting.apply(defaultOkhCp);
        OkHttpClient myhttpclient = defaultOkhCp.build();
        // newBuilder keeps the base URL and factories of the shared Retrofit and swaps in the new
        // client; nothing is cached, so each call builds a fresh client.
        return newRetrofit.newBuilder().client(myhttpclient).build().create(clazz);
    }

    public static class RequestConfig{
        public Map<String,String> headers;
        public Interceptor interceptor;
        public Interceptor networkInterceptor;
        public long timeout;
    }

    public final static class RetrofitBuilder{
        private Interceptor interceptor;
        private HttpLoggingInterceptor loggingInterceptor;
        private OkHttpClient client;
        private String baseUrl;
        private Converter.Factory converterFactory;
        private CallAdapter.Factory callAdapterFactory;
        private Retrofit retrofit;
        public RetrofitBuilder loggingInterceptor(HttpLoggingInterceptor inter){
            this.loggingInterceptor = inter;
            return this;
        }

        public RetrofitBuilder client(OkHttpClient client) {
            this.client = client;
            return this;
        }
        public RetrofitBuilder baseUrl(String baserUrl){
            // TextUtils.isEmpty rejects both null and empty strings.
            if (TextUtils.isEmpty(baserUrl)){
                throw new IllegalArgumentException("url can't be null Or '_'!");
            }
            this.baseUrl = baserUrl;
            return this;
        }
        public RetrofitBuilder converterFactory(Converter.Factory factory){
            this.converterFactory = factory;
            return this;
        }
        public RetrofitManager build(){
            if(null == client){
                //未指定client时，用拦截器构建默认client
                OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
                if (null != interceptor){
                    okhttpBuilder.addInterceptor(interceptor);
                }
                if (null != loggingInterceptor){
                    okhttpBuilder.addInterceptor(loggingInterceptor);
                }
                ServerSetting.apply(okhttpBuilder);
                client = okhttpBuilder.build();
            }
            // The builder keeps its Retrofit, so calling build() again reuses it even if settings
            // changed in between.
            if (null == retrofit){
                Retrofit.Builder retrofitBuildwe =  new Retrofit.Builder();
                if (!TextUtils.isEmpty(baseUrl)){
                    retrofitBuildwe.baseUrl(baseUrl);
                }
                if (null !=client){
                    retrofitBuildwe.client(client);
                }
                if (null != converterFactory){
                    retrofitBuildwe.addConverterFactory(converterFactory);
                }
                if (null != callAdapterFactory){
                    retrofitBuildwe.addCallAdapterFactory(callAdapterFactory);
                }
                retrofit = retrofitBuildwe.build();
            }
            return new RetrofitManager(retrofit);
        }

    }

}
