/*
 * Pairs a login request taking a subjectType string with a view that receives the response, an
 * error message or a failure with no details.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

/**
 * 选择身份登录契约
 */
public class VerifyCodeContracts {

    public interface VerifyCodeView2 {

        void onLoginSuccess(BaseResponse<LoginResponse> response);

        void onError(String msg);

        void onLoginFailed();
    }

    public interface VerifyCodeCallback {

        void login(String subjectType);
    }
}
