/*
 * Turns a Retrofit call that returns a raw ResponseBody into typed hooks that always run on the
 * main thread. onResponse reads the body text, moves to the main looper, skips canceled calls and
 * hands off to handleResponse. handleResponse reports headers, sends login timeouts (HTTP 401, or
 * a body code of "401") to onTimeOutCode and unusable responses to onResponseError, then parses
 * the rest with clazz and isList for onSuccess. onFailure sends transport errors to onFailed. The
 * package-private hooks let EFDataCallback reroute these errors.
 */
package com.brivomex.imaster.exhibit.data.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.utils.GsonResponseParser;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求回调：把返回的统一格式（BaseResponse）整体交给 onSuccess，由调用方判断是否成功
 *
 * @param <T> onSuccess 收到的类型，一般为 BaseResponse<数据类型>
 */
public abstract class EFCallback<T> implements Callback<ResponseBody> {

    /**
     * 网络异常或返回无法解析时交给 onFailed 的通用提示，调用方据此换成本地化的失败提示
     */
    public static final String ERROR_MESSAGE = "网络请求失败";

    /**
     * 登录超时（token 失效）的状态码
     */
    public static final String CODE_LOGIN_TIMEOUT = "401";

    /**
     * 登录超时后发出的广播，由启动页接收并退出登录
     */
    public static final String ACTION_LOGIN_OUT = "com.login.out";

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * data 字段的类型
     */
    private final Class<?> clazz;

    /**
     * data 字段是否为列表
     */
    private final boolean isList;

    public EFCallback(Class<?> clazz) {
        this(clazz, false);
    }

    /**
     * clazz is the type of data, or its element type when isList is true; both are fixed, so one
     * instance serves one response shape.
     */
    public EFCallback(Class<?> clazz, boolean isList) {
        this.clazz = clazz;
        this.isList = isList;
    }

    /**
     * 收到并解析了返回数据（不论 success 是否为 true）
     */
    public abstract void onSuccess(T response);

    /**
     * 请求失败
     */
    public void onFailed(String msg) {
        LogUtils.error("请求失败：" + msg);
    }

    /**
     * 登录超时：通知退出登录
     */
    public void onLoginTimeOut() {
        BroadcastSender.getInstance().send(BaseApp.getContext(), ACTION_LOGIN_OUT);
    }

    /**
     * 返回的响应头，先于 onSuccess 回调（登录接口从 Authorization 取 token）
     */
    public void onSuccessHeader(Headers headers) {
    }

    /**
     * 返回的原始数据，先于 onSuccess 回调
     */
    public void onNetSuccess(String data) {
    }

    /**
     * 返回无法使用（HTTP 错误、无法解析）
     */
    void onResponseError(String devMessage) {
        LogUtils.error("返回异常：" + devMessage);
        onFailed(ERROR_MESSAGE);
    }

    /**
     * 收到登录超时状态码
     */
    void onTimeOutCode(BaseResponse response) {
        onLoginTimeOut();
    }

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        String body = null;
        String error = null;
        // Retrofit puts a non-2xx payload in errorBody, so the text is read from whichever side
        // holds it, and either may be null.
        ResponseBody responseBody = response.isSuccessful() ? response.body() : response.errorBody();
        if (responseBody != null) {
            try {
                // string() consumes the stream, so it is read once here on the delivering thread
                // and only the text is passed on.
                body = responseBody.string();
            } catch (IOException e) {
                error = e.getMessage();
            }
        }
        final String data = body;
        final String readError = error;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // 在送达主线程之前被取消的请求（如页面已销毁）不再回调
                if (call != null && call.isCanceled()) {
                    return;
                }
                handleResponse(response, data, readError);
            }
        });
    }

    @Override
    public void onFailure(Call<ResponseBody> call, final Throwable t) {
        // 主动取消的请求不再回调
        if (call != null && call.isCanceled()) {
            return;
        }
        // Every transport failure reaches onFailed as the same ERROR_MESSAGE; only the log keeps
        // the Throwable.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.error("请求异常：" + t);
                onFailed(ERROR_MESSAGE);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handleResponse(Response<ResponseBody> response, String data, String readError) {
        // Headers are reported before any status check, so the subclass sees them even for a 401
        // or an unparsable body.
        onSuccessHeader(response.headers());
        // This is checked before isSuccessful so that a 401 takes the login-timeout path; null is
        // passed because no body was parsed.
        if (response.code() == 401) {
            onTimeOutCode(null);
            return;
        }
        if (!response.isSuccessful()) {
            onResponseError("HTTP " + response.code() + " " + data);
            return;
        }
        // For example, a 2xx with an empty body has readError null, so the logged detail ends in
        // "null".
        if (readError != null || TextUtils.isEmpty(data)) {
            onResponseError("返回为空 " + readError);
            return;
        }
        // The raw text is handed over before parsing, so onNetSuccess fires even when parsing then
        // fails.
        onNetSuccess(data);
        BaseResponse result;
        try {
            if (isList) {
                result = GsonResponseParser.parseBaseResponseList(data, clazz);
            } else {
                result = GsonResponseParser.parseBaseResponse(data, clazz);
            }
        } catch (RuntimeException e) {
            onResponseError("解析失败 " + e.getMessage());
            return;
        }
        if (result == null) {
            onResponseError("解析失败 " + data);
            return;
        }
        // A 200 whose body code is "401" is also treated as a login timeout; TextUtils.equals
        // accepts a null code.
        if (TextUtils.equals(CODE_LOGIN_TIMEOUT, result.getCode())) {
            onTimeOutCode(result);
            return;
        }
        // The cast is unchecked: through erasure, a mismatch between T and clazz or isList only
        // fails where the subclass reads the data.
        onSuccess((T) result);
    }

    private static void runOnMainThread(Runnable runnable) {
        // The runnable runs inline on the main thread and is posted otherwise, so a hook may run
        // synchronously inside onResponse.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }
}
