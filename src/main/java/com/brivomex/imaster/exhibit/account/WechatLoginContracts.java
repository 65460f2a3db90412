/*
 * Two-step flow for binding an email after WeChat login: request an email code, then bind with
 * that code, getting a LoginResponse or an error message.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.WechatLoginVerifyCodeResponse;

/**
 * 微信登录绑定邮箱契约
 */
public class WechatLoginContracts {

    public interface WechatLoginView {

        void showEmailCodeResult(WechatLoginVerifyCodeResponse response);

        void showEmailCodeError(String message);

        void showLoginSuccess(LoginResponse response);

        void showBindError(String message);
    }

    public interface WechatLoginCallback {

        void sendEmailCode(String email);

        void bindEmailAccount(String email, String verifyCode);
    }
}
