/*
 * Pairs account-and-password login and visitor login requests with a callback for each one's
 * success, error and, for login, timeout.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

/**
 * 邮箱登录/注册契约
 */
public class RegisterContracts {

    public interface RegisterCallback {

        void showLoginSuccess(BaseResponse<LoginResponse> response);

        void showLoginError(String message);

        void showLoginTimeout();

        void showVisitorLoginSuccess(BaseResponse<LoginResponse> response);

        void showVisitorLoginError(String message);
    }

    public interface RegisterView extends BasePresenter {

        /**
         * type is an int passed through unchanged; this contract gives it no meaning.
         */
        void login(String account, String password, int type);

        void loginAsVisitor();
    }
}
