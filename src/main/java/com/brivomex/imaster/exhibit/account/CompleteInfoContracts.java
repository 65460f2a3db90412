/*
 * Contracts for the mobile-number sign-in screen. CompleteInfoView lists the requests: store and
 * read the mobile number, fetch a graphic code, check the number, send an SMS code, log in, log in
 * as a tourist and cancel. CompleteInfoCallback holds the matching result calls, each request
 * having its own success and failure method.
 */
package com.brivomex.imaster.exhibit.account;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

/**
 * 手机号登录/注册/游客登录契约
 */
public class CompleteInfoContracts {

    public interface CompleteInfoCallback {

        /**
         * 图形验证码（base64）
         */
        void onGraphicCodeSuccess(BaseResponse<String> response);

        /**
         * Takes no arguments, so the failure reason is not passed along.
         */
        void onGraphicCodeFailed();

        /**
         * @param isRepeat true-手机号已注册
         */
        void onMobileChecked(boolean isRepeat);

        void onSmsSent();

        /**
         * @param response 网络失败时为 null
         */
        void onSmsFailed(BaseResponse response);

        void onLoginSuccess(BaseResponse<LoginResponse> response);

        void onLoginError(String message);

        /**
         * A separate path from onLoginError, which lets a timeout be handled differently from a
         * server or network error.
         */
        void onLoginTimeOut();

        void onTouristLoginSuccess(BaseResponse<LoginResponse> response);

        void onTouristLoginError(String message);
    }

    public interface CompleteInfoView extends BasePresenter {

        /**
         * saveMobile and loadMobile take a Context, so they can be called only where one is
         * available.
         */
        void saveMobile(Context context, String mobile);

        String loadMobile(Context context);

        void requestGraphicCode();

        void checkMobile(String mobile);

        /**
         * code is a separate argument from areaCode, which carries the country prefix.
         */
        void sendSmsCode(String mobile, String code, String areaCode);

        void login(String mobile, String smsCode, String countryCode, String password, int type);

        void loginAsTourist();

        /**
         * Cancels pending requests, for example when the page goes away.
         */
        void cancelRequests();
    }
}
