package com.brivomex.imaster.exhibit.service;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 网络请求接口，地址均为完整地址，返回原始响应体，由回调解析
 */
public interface HttpApi {

    /**
     * GET 请求
     */
    @GET
    Call<ResponseBody> get(@Url String url);

    /**
     * 带查询参数的 GET 请求
     */
    @GET
    Call<ResponseBody> getWithQuery(@Url String url, @QueryMap Map<String, String> params);

    /**
     * POST 请求，请求体为 JSON
     */
    @POST
    Call<ResponseBody> postBody(@Url String url, @Body RequestBody body);

    /**
     * POST 表单请求
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postForm(@Url String url, @FieldMap Map<String, Object> params);
}
