/*
 * Completes a WeChat login by email. sendEmailCode asks the server for a code for the address, and
 * bindEmailAccount sends the address with that code to bind the account and log in. Each reply
 * goes to a matching pair of view methods. A non-empty Authorization header on the bind reply is
 * stored as the shared user token in AppConstants.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.account.WechatLoginContracts;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.WechatLoginBindAccountRequest;
import com.brivomex.imaster.exhibit.model.request.WechatLoginEmailCodeRequest;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.WechatLoginVerifyCodeResponse;
import com.brivomex.imaster.exhibit.utils.AppConstants;

import okhttp3.Headers;

/**
 * WechatEmailLoginPresenter
 *
 * @desc 微信登录_邮箱登录Presenter
 */
public class WechatEmailLoginPresenter implements WechatLoginContracts.WechatLoginCallback {

    /**
     * Set once in the constructor; every callback reports through it.
     */
    private WechatLoginContracts.WechatLoginView view;

    public WechatEmailLoginPresenter(WechatLoginContracts.WechatLoginView view) {
        this.view = view;
    }

    @Override
    public void sendEmailCode(String email) {
        WechatLoginEmailCodeRequest request = new WechatLoginEmailCodeRequest();
        // Only the email address is sent.
        request.email = email;
        new BaseNewRequest<>(request, true)
                .post(new EFDataCallback<WechatLoginVerifyCodeResponse>(WechatLoginVerifyCodeResponse.class) {
                    @Override
                    public void onDataSuccess(WechatLoginVerifyCodeResponse response) {
                        onEmailCodeResponse(response);
                    }

                    @Override
                    public void onFailed(String message) {
                        // Ordinary and dev failures both reach showEmailCodeError.
                        view.showEmailCodeError(message);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        view.showEmailCodeError(message);
                    }

                    public void onEmailCodeResponse(WechatLoginVerifyCodeResponse response) {
                        view.showEmailCodeResult(response);
                    }
                });
    }

    @Override
    public void bindEmailAccount(String email, String verifyCode) {
        WechatLoginBindAccountRequest request = new WechatLoginBindAccountRequest();
        request.email = email;
        // The emailed code travels in the smsCode field of the bind request, the same type the
        // mobile flow fills.
        request.smsCode = verifyCode;
        new BaseNewRequest<>(request, true)
                .post(new EFDataCallback<LoginResponse>(LoginResponse.class) {
                    @Override
                    public void onDataSuccess(LoginResponse data) {
                        onLoginResponse(data);
                    }

                    @Override
                    public void onFailed(String message) {
                        view.showBindError(message);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        view.showBindError(message);
                    }

                    // The view receives the login data through showLoginSuccess rather than a
                    // bind-specific method.
                    public void onLoginResponse(LoginResponse data) {
                        view.showLoginSuccess(data);
                    }

                    @Override
                    public void onSuccessHeader(Headers headers) {
                        // The parent handling runs first. An empty or missing Authorization header
                        // then leaves the current token unchanged, and the log shows only *** for
                        // a present token.
                        super.onSuccessHeader(headers);
                        if (headers != null && headers.size() > 0) {
                            String token = headers.get("Authorization");
                            LogUtils.info("GraphicCode token: " + (token == null ? null : "***"));
                            if (!TextUtils.isEmpty(token)) {
                                AppConstants.userToken = token;
                            }
                        }
                    }
                });
    }

}
