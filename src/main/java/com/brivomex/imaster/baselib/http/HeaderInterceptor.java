/*
 * Adds every entry of a header map to each outgoing request through an OkHttp interceptor; a null
 * or empty map passes the request through unchanged.
 */
package com.brivomex.imaster.baselib.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private Map<String,String> headers;
    public HeaderInterceptor(Map<String,String> headers){
        this.headers = headers;
    }
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        if (null != headers && !headers.isEmpty()){
            for (String headKey:headers.keySet()){
                // addHeader appends, so a name already on the request ends up with two values
                // rather than being replaced.
                request.addHeader(headKey,headers.get(headKey));
            }
            return chain.proceed(request.build());
        }
        return chain.proceed(request.build());
    }

}
