/*
 * Narrows EFCallback to BaseResponse<T>. onSuccess checks the success flag and passes data to
 * onDataSuccess, or the server message to onFailed. Unusable responses go to onDevFailed, and
 * login timeouts go to onStateCode with the code.
 */
package com.brivomex.imaster.exhibit.data.callback;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;

/**
 * 网络请求回调：success 为 true 时把 data 交给 onDataSuccess，否则交给 onFailed
 *
 * @param <T> data 的类型（isList 为 true 时为 List<clazz>）
 */
public abstract class EFDataCallback<T> extends EFCallback<BaseResponse<T>> {

    public EFDataCallback(Class<?> clazz) {
        super(clazz);
    }

    public EFDataCallback(Class<?> clazz, boolean isList) {
        super(clazz, isList);
    }

    /**
     * 请求成功，data 可能为 null
     */
    public abstract void onDataSuccess(T data);

    /**
     * 返回无法使用（HTTP 错误、无法解析），供开发排查
     */
    public void onDevFailed(String msg) {
        // Unlike the parent, unusable responses stop here and never reach onFailed, so a subclass
        // must override this if the user should see them.
        LogUtils.error("返回异常：" + msg);
    }

    /**
     * 收到需要特别处理的状态码（登录超时）：通知退出登录
     */
    public void onStateCode(String code) {
        onLoginTimeOut();
    }

    @Override
    public void onSuccess(BaseResponse<T> response) {
        if (response.isSuccess()) {
            onDataSuccess(response.getData());
        } else {
            onFailed(TextUtils.isEmpty(response.getMessage()) ? ERROR_MESSAGE : response.getMessage());
        }
    }

    @Override
    void onResponseError(String devMessage) {
        onDevFailed(devMessage);
    }

    @Override
    void onTimeOutCode(BaseResponse response) {
        // An HTTP 401 has no parsed body, so it reports CODE_LOGIN_TIMEOUT.
        onStateCode(response != null ? response.getCode() : CODE_LOGIN_TIMEOUT);
    }
}
