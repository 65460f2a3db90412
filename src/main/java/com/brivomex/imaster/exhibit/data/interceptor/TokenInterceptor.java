/*
 * OkHttp interceptor that sets the Authorization header to the stored token on every request, and
 * leaves requests unchanged when no token is stored.
 */
package com.brivomex.imaster.exhibit.data.interceptor;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.SharePreferHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上当前的 token（AppConstants.userToken，没有时取本地保存的 token）
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = SharePreferHelper.getToken();
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        // header() replaces any Authorization value the request already had.
        return chain.proceed(request.newBuilder().header("Authorization", token).build());
    }
}
