package com.brivomex.imaster.exhibit.account.contract;

import com.brivomex.imaster.exhibit.model.response.LoginResponse;

/**
 * 登录结果回调
 */

public interface LoginResponseCallback {

    /**
     * 登录结果回调
     *
     * @param response 登录响应结果
     */
    void onLoginResponse(LoginResponse response);
}
