/*
 * Pairs a request to verify an email login code with a view that receives the LoginResponse or an
 * error.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.exhibit.model.response.LoginResponse;

/**
 * 邮箱验证码登录契约
 */
public class ThirdPartyContracts {

    public interface ThirdPartyView {

        void showLoginSuccess(LoginResponse response);

        void showLoginError(String message);
    }

    public interface ThirdPartyCallback {

        void verifyLoginCode(String smsCode, String email);
    }
}
