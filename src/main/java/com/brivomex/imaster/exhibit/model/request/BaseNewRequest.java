/*
 * Turns a request object whose getCmd supplies the endpoint address into a Retrofit call on
 * HttpApi. Calls are sent as a GET, with an optional query map from IGetHttpApi, or as a POST. A
 * POST body is JSON from the object's @Expose fields, a caller-given JSON string, or a form map.
 * Each public send method builds the call and posts one main-thread task that first replays cached
 * data to a CachedCallback and then enqueues the call. The call is returned at once.
 */
package com.brivomex.imaster.exhibit.model.request;

import android.os.Handler;
import android.os.Looper;

import com.brivomex.imaster.baselib.callback.CachedCallback;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.data.HttpManager;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.service.HttpApi;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class BaseNewRequest<T extends IHttpApi> {

    @Expose
    private T data;

    public static final int METHOD_GET = 1;

    public static final int METHOD_POST = 2;

    public static final int METHOD_POST_FORM = 4;

    /**
     * Set by the constructor. The no-arg form and (data, false) use createService, (data) and
     * (data, true) use createServiceWithToken, and the remaining forms take the given service.
     */
    private HttpApi mService;

    /**
     * Static and bound to the main looper, so cache callbacks and enqueue always start on the UI
     * thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    public BaseNewRequest() {
        mService = HttpManager.getInstance().createService(HttpApi.class);
    }

    public BaseNewRequest(T data, HttpApi service) {
        this.data = data;
        mService = service;
    }

    public BaseNewRequest(HttpApi service) {
        mService = service;
    }

    public BaseNewRequest(T data) {
        this.data = data;
        mService = HttpManager.getInstance().createServiceWithToken(HttpApi.class);
    }

    public BaseNewRequest(T data, boolean isExhibit) {
        this.data = data;
        if (isExhibit) {
            mService = HttpManager.getInstance().createServiceWithToken(HttpApi.class);
        } else {
            mService = HttpManager.getInstance().createService(HttpApi.class);
        }
    }

    /**
     * Every send path reaches this method. An instance with null data, as the no-arg and
     * service-only constructors leave it, throws NullPointerException here before any request is
     * made.
     */
    private String getCmd() {
        if (data == null || data.getCmd() == null) {
            throw new NullPointerException("请求API不能为空");
        }
        String cmd = data.getCmd();
        LogUtils.debug("请求的路径：" + cmd);
        return cmd;
    }

    /**
     * Only IGetHttpApi data supplies query parameters. For any other type, get() falls back to a
     * plain GET.
     */
    private Map<String, String> getParam() {
        if (data instanceof IGetHttpApi) {
            return ((IGetHttpApi) data).getParams();
        }
        return null;
    }

    private Call<ResponseBody> get() {
        Map<String, String> params = getParam();
        // A non-null map, even an empty one, selects getWithQuery.
        if (params != null) {
            LogUtils.debug("请求参数：" + params.toString());
            return mService.getWithQuery(getCmd(), params);
        }

        return mService.get(getCmd());
    }

    private Call<ResponseBody> post() {
        return post(getJson());
    }

    /**
     * Sends the string unchanged as an application/json body. The public post(String, cb) bypasses
     * getJson, but data must still be set for getCmd.
     */
    private Call<ResponseBody> post(String bean) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                bean);
        LogUtils.debug("请求参数：" + bean);
        return mService.postBody(getCmd(), body);
    }

    /**
     * A null map throws at the log line before any call exists.
     */
    private Call<ResponseBody> postForm(Map<String, Object> bean) {
        LogUtils.debug("请求参数：" + bean.toString());
        return mService.postForm(getCmd(), bean);
    }

    private Call<ResponseBody> fetchData(int method, Callback cb) {
        Call<ResponseBody> call = checkCall(method);
        getRemoteData(call, cb);
        return call;
    }

    /**
     * Only METHOD_POST selects post. METHOD_GET and every other value, METHOD_POST_FORM included,
     * fall through to get. Form posts go through postForm(Map, Callback) instead.
     */
    private Call<ResponseBody> checkCall(int method) {
        if (method == METHOD_POST) {
            return post();
        } else {
            return get();
        }
    }

    public Call<ResponseBody> get(Callback cb) {
        return fetchData(METHOD_GET, cb);
    }

    public Call<ResponseBody> post(Callback cb) {
        return fetchData(METHOD_POST, cb);
    }

    public Call<ResponseBody> post(String bean, Callback cb) {
        Call<ResponseBody> call = post(bean);
        getRemoteData(call, cb);
        return call;
    }

    public Call<ResponseBody> postForm(Map<String, Object> bean, Callback cb) {
        Call<ResponseBody> call = postForm(bean);
        getRemoteData(call, cb);
        return call;
    }

    private String getJson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(data);
    }

    /**
     * A null call throws here synchronously. The posted task runs later even when called from the
     * main thread. For a CachedCallback it reports a cached BaseResponse, or a none cache data
     * failure, before enqueueing, so cached data always precedes the network result.
     */
    private <K> void getRemoteData(final Call<K> tCall, final Callback<K> callBack) {
        if (tCall == null) {
            throw new IllegalArgumentException("call can't be null!");
        }
        //先回调缓存数据，再发起网络请求
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null && callBack instanceof CachedCallback) {
                    Object response = ((CachedCallback) callBack).readCache(BaseResponse.class);
                    if (response == null) {
                        ((CachedCallback) callBack).onCacheFailed("none cache data", true);
                    } else {
                        ((CachedCallback) callBack).onCacheSuccess(response, true);
                    }
                }
                tCall.enqueue(callBack);
            }
        });

    }

    @Override
    public String toString() {
        return "BaseRequest{" +
                "data=" + data +
                '}';
    }
}
