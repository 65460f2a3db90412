/*
 * Declares the results of password reset by code: a graphic code, SMS code sending and setting the
 * new password, each with an error method.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;

/**
 * 忘记密码（短信/邮箱验证码重设密码）契约
 */
public class ForgotPwdContracts {

    public interface ForgotPwdCallback {

        void showGraphicCode(BaseResponse<String> response);

        void showGraphicCodeError();

        void showSmsCodeSent();

        /**
         * Takes the whole BaseResponse, not just a message, so the page can read the response
         * fields.
         */
        void showSmsCodeError(BaseResponse response);

        void showSetPasswordSuccess();

        void showSetPasswordError(String message);
    }

    /**
     * Adds no methods beyond BasePresenter.
     */
    public interface ForgotPwdView extends BasePresenter {
    }
}
