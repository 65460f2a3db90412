/*
 * Builds Retrofit service instances through RetrofitManager, with each static factory filling a
 * RetrofitManager.RequestConfig differently. The variants are: nothing set, a TokenInterceptor, a
 * custom timeout, or an If-Modified-Since header together with the TokenInterceptor. getInstance
 * returns one lazily created HttpManager, while every factory is static and needs no instance.
 */
package com.brivomex.imaster.exhibit.data;

import com.brivomex.imaster.baselib.http.RetrofitManager;
import com.brivomex.imaster.exhibit.data.interceptor.TokenInterceptor;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求管理器
 *
 */

public class HttpManager {

    private static final int CACHE_SIZE_BYTES = 1024 * 1024 * 2;

    public static HttpManager getInstance() {
        return Instance.instance;
    }

    /**
     * The JVM initialises this holder class on the first call to getInstance, so the instance is
     * created lazily and only once, without explicit locking.
     */
    private static class Instance {
        private static final HttpManager instance = new HttpManager();
    }

    /**
     * 创建http请求
     * @param clazz apiservice类
     * @return 请求实例
     * @throws NullPointerException 空指针异常
     */
    public static <T> T createService(Class<T> clazz) throws NullPointerException {
        return RetrofitManager.createService(clazz);
    }

    /**
     * 创建携带token请求的apiservice
     * @param clazz apiservice
     * @param <T> 泛型
     */
    public static <T> T createServiceWithToken(Class<T> clazz)throws NullPointerException{
        RetrofitManager.RequestConfig config = new RetrofitManager.RequestConfig();
        config.interceptor = new TokenInterceptor();
        return RetrofitManager.createServiceWithConfig(clazz,config);
    }

    /**
     * 创建短时间请求的apiservice
     * @param clazz apiservice
     * @param timeout 超时时长
     * @param <T> 泛型
     */
    public static <T> T createServiceShortTime(Class<T> clazz, int timeout)throws NullPointerException{
        RetrofitManager.RequestConfig config = new RetrofitManager.RequestConfig();
        config.timeout = timeout;
        return RetrofitManager.createServiceWithConfig(clazz,config);
    }

    /**
     * 携带忽略缓存时间的请求apiservice
     * @param clazz apiservice
     * @param cacheTime 缓存时间
     * @param <T> 泛型
     */
    public static <T> T createServiceWithCacheTime(Class<T> clazz, String cacheTime)throws NullPointerException{
        RetrofitManager.RequestConfig config = new RetrofitManager.RequestConfig();
        Map<String,String> map = new HashMap<>();
        // The cacheTime string goes into the header verbatim, so it must already be an HTTP date,
        // which the server compares against its copy to decide whether it can answer 304 Not
        // Modified.
        map.put("If-Modified-Since", cacheTime);
        config.headers = map;
        // Unlike createServiceShortTime, this variant also attaches the token interceptor, so the
        // request carries both the header and the token.
        config.interceptor =new TokenInterceptor();
        return RetrofitManager.createServiceWithConfig(clazz,config);
    }
}
