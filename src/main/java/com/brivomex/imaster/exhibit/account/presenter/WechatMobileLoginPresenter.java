/*
 * Completes a WeChat login by mobile using three requests. First it fetches a graphic code. Next
 * it sends an SMS code request with the mobile, country code and graphic code. Finally it binds
 * the mobile with the SMS code. Each reply goes to its own view method. The graphic code call uses
 * an HttpApi built by HttpManager with the token, unlike the other two. A non-empty Authorization
 * header on the bind reply is stored as the shared user token in AppConstants.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.account.WechatBindContracts;
import com.brivomex.imaster.exhibit.data.HttpManager;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.WechatLoginBindAccountRequest;
import com.brivomex.imaster.exhibit.model.request.WechatLoginGraphicCodeRequest;
import com.brivomex.imaster.exhibit.model.request.WechatLoginSmsCodeRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.WechatLoginVerifyCodeResponse;
import com.brivomex.imaster.exhibit.service.HttpApi;
import com.brivomex.imaster.exhibit.utils.AppConstants;

import okhttp3.Headers;

/**
 * WechatMobileLoginPresenter
 *
 * @desc 微信登录_手机号Presenter
 */
public class WechatMobileLoginPresenter implements WechatBindContracts.WechatBindCallback {
    /**
     * Set once in the constructor; every callback reports through it.
     */
    private WechatBindContracts.WechatBindView view;

    public WechatMobileLoginPresenter(WechatBindContracts.WechatBindView view) {
        this.view = view;
    }

    @Override
    public void loadGraphicCode() {
        WechatLoginGraphicCodeRequest request = new WechatLoginGraphicCodeRequest();
        // The request is given this token-carrying service, where the other two requests pass the
        // boolean flag instead.
        HttpApi httpApi = HttpManager.createServiceWithToken(HttpApi.class);
        new BaseNewRequest<>(request, httpApi)
                .post(new EFCallback<BaseResponse<String>>(String.class) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        onGraphicCodeResponse(response);
                    }

                    @Override
                    public void onFailed(String message) {
                        if (view != null) {
                            view.showGraphicCodeError();
                        }
                    }

                    public void onGraphicCodeResponse(BaseResponse<String> response) {
                        if (view != null) {
                            // The whole BaseResponse, not only its data, goes to the view as is.
                            view.showGraphicCode(response);
                        }
                    }
                });
    }

    @Override
    public void sendSmsCodeByGraphic(String mobile, String graphicCode, String countryCode) {
        WechatLoginSmsCodeRequest request = new WechatLoginSmsCodeRequest();
        request.mobile = mobile;
        // The graphic code is sent together with the mobile and country code.
        request.graphicCode = graphicCode;
        request.countryCode = countryCode;
        new BaseNewRequest<>(request, true)
                .post(new EFDataCallback<WechatLoginVerifyCodeResponse>(WechatLoginVerifyCodeResponse.class) {
                    @Override
                    public void onDataSuccess(WechatLoginVerifyCodeResponse data) {
                        onVerifyCodeResponse(data);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        // Dev failures run the parent handling first, then report the message like
                        // an ordinary failure.
                        super.onDevFailed(message);
                        if (view != null) {
                            view.showSmsCodeError(message);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (view != null) {
                            view.showSmsCodeError(message);
                        }
                    }

                    public void onVerifyCodeResponse(WechatLoginVerifyCodeResponse data) {
                        if (view != null) {
                            view.showSmsCodeSent(data);
                        }
                    }
                });
    }

    @Override
    public void bindMobileAccount(String mobile, String verifyCode, String countryCode) {
        WechatLoginBindAccountRequest request = new WechatLoginBindAccountRequest();
        // Same bind request type as the email flow, here filled with country code and mobile
        // instead of email.
        request.countryCode = countryCode;
        request.mobile = mobile;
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

                    public void onLoginResponse(LoginResponse data) {
                        // Success goes to showBindSuccess with the login data.
                        view.showBindSuccess(data);
                    }

                    @Override
                    public void onSuccessHeader(Headers headers) {
                        // After the parent handling, a non-empty Authorization header replaces
                        // AppConstants.userToken and an empty or missing one leaves it. The log
                        // shows only *** for a present token.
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
