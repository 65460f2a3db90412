/*
 * Flow for binding a mobile number after WeChat login: load a graphic code, send an SMS code using
 * it, then bind the number with the SMS code. Each step has its own success and error method.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.WechatLoginVerifyCodeResponse;

/**
 * 微信登录绑定手机号契约
 */
public class WechatBindContracts {

    public interface WechatBindView {

        void showGraphicCode(BaseResponse<String> response);

        void showGraphicCodeError();

        /**
         * The SMS step returns a WechatLoginVerifyCodeResponse, not just a flag.
         */
        void showSmsCodeSent(WechatLoginVerifyCodeResponse response);

        void showSmsCodeError(String message);

        void showBindSuccess(LoginResponse response);

        void showBindError(String message);
    }

    public interface WechatBindCallback {

        void loadGraphicCode();

        void sendSmsCodeByGraphic(String mobile, String graphicCode, String countryCode);

        /**
         * countryCode is sent with the number in both the SMS and the bind steps.
         */
        void bindMobileAccount(String mobile, String verifyCode, String countryCode);
    }
}
