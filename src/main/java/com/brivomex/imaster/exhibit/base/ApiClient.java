/*
 * Builds, once per process, a Retrofit service for image upload whose calls carry the token
 * interceptor and whose JSON responses are parsed with Gson. getApiService lazily creates and
 * caches the service. ApiService declares the single endpoint, and GsonConverterFactory turns each
 * response body into the declared return type.
 */
package com.brivomex.imaster.exhibit.base;

import android.os.Handler;
import android.os.Looper;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.http.ServerSetting;
import com.brivomex.imaster.exhibit.data.interceptor.TokenInterceptor;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 文件上传接口（携带 token，返回值由 Gson 解析）
 */
public class ApiClient {

    /**
     * 图片上传地址，请求体为 UploadImageByBaseStrRequest 列表的 JSON
     */
    public static final String UPLOAD_IMAGES = "https://api.example/visitor/v2/file/uploadImageByBaseStr";

    private static ApiService sApiService;

    /**
     * Synchronized so that concurrent first calls build only one service. The base URL and client
     * settings are read only on that first call, so later changes to them do not reach the cached
     * instance.
     */
    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            // newBuilder starts from the shared client's configuration, and the token interceptor
            // is appended after that client's own interceptors before ServerSetting.apply gets the
            // builder.
            OkHttpClient.Builder builder = BaseApp.getHttpClient().newBuilder()
                    .addInterceptor(new TokenInterceptor());
            ServerSetting.apply(builder);
            sApiService = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getBaseUrl())
                    .client(builder.build())
                    .addConverterFactory(new GsonConverterFactory())
                    // 回调在主线程（与 Android 上 Retrofit 的默认一致）
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiService.class);
        }
        return sApiService;
    }

    public interface ApiService {

        /**
         * 上传图片（Base64）
         */
        @POST(UPLOAD_IMAGES)
        Call<ImageUploadEntity> uploadImages(@Body RequestBody body);
    }

    /**
     * 用 Gson 解析返回的 JSON
     */
    private static class GsonConverterFactory extends Converter.Factory {

        private final Gson gson = new Gson();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        // The body is closed in finally, so it is released even when the JSON
                        // fails to parse.
                        return gson.fromJson(value.charStream(), type);
                    } finally {
                        value.close();
                    }
                }
            };
        }
    }
}
