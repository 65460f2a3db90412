/*
 * Handles account login and visitor login. Both methods build a LoginEnRequest, post it through
 * BaseNewRequest and route results to separate view methods: login to the showLogin family,
 * loginAsVisitor to the showVisitorLogin family. Each reply is a BaseResponse whose isSuccess
 * flag, not the success callback alone, decides between success and error. Any Authorization
 * header on a reply overwrites the static AppConstants.userToken that the other presenters here
 * also write.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.account.RegisterContracts;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.LoginEnRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppConstants;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * 描述: 登录Presenter
 */
public class LoginPresenter2 implements RegisterContracts.RegisterView {

    /* view */
    private RegisterContracts.RegisterCallback view;

    /* 网络请求 */
    private Call call;

    public LoginPresenter2(RegisterContracts.RegisterCallback view) {
        this.view = view;
    }

    /**
     * 登录
     * @param account 账号
     * @param password 密码
     * @param type 类型
     */
    @Override
    public void login(String account, String password, final int type) {
        LoginEnRequest loginRequest = new LoginEnRequest();
        // The account argument is sent in the email field whatever its form.
        loginRequest.email = account;
        loginRequest.password = password;
        loginRequest.type = type;
        // A subject type is attached only for tourist users; it comes from the temporary user info
        // held by UserTemHelper, and a null or empty value falls back to VISITOR, since
        // TextUtils.isEmpty is true for both. Other users send the request without one.
        if (UserHelper.getInstance().isTouristUser()) {
            loginRequest.subjectType = UserTemHelper.getInstance().getTemUserInfo().getSubjectType();
            if (TextUtils.isEmpty(loginRequest.subjectType)) {
                loginRequest.subjectType = "VISITOR";
            }
        }
        // The returned Call is kept in call, overwriting the one from any earlier login or visitor
        // login.
        call = new BaseNewRequest<LoginEnRequest>(loginRequest, true)
                .post(new EFCallback<BaseResponse<LoginResponse>>(LoginResponse.class) {

                    @Override
                    public void onSuccess(BaseResponse<LoginResponse> response) {
                        handleLoginResponse(response);
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (view != null) {
                            view.showLoginError(msg);
                        }
                    }

                    @Override
                    public void onLoginTimeOut() {
                        // A login timeout has its own view method instead of the generic error
                        // path.
                        if (view != null) {
                            view.showLoginTimeout();
                        }
                    }

                    public void handleLoginResponse(BaseResponse<LoginResponse> response) {
                        if (view != null) {
                            // A delivered reply can still report failure; then its server message
                            // is shown through the same error method as onFailed.
                            if (response.isSuccess()) {
                                view.showLoginSuccess(response);
                            } else {
                                view.showLoginError(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccessHeader(Headers headers) {
                        if(headers != null && headers.size()>0 ){
                            String token = headers.get("Authorization");
                            LogUtils.info("login token received: " + (token != null));
                            // A reply without the header leaves the stored token untouched.
                            if(token == null) return;
                            AppConstants.userToken = token;
                        }
                    }
                });
    }

    /**
     * 游客登录
     */
    @Override
    public void loginAsVisitor() {
        LoginEnRequest loginRequest = new LoginEnRequest();
        // Visitor login sends only the type field, with no email, password or subject type.
        loginRequest.type = 3;
        call = new BaseNewRequest<LoginEnRequest>(loginRequest, true)
                .post(new EFCallback<BaseResponse<LoginResponse>>(LoginResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse<LoginResponse> response) {
                        handleLoginResponse(response);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Visitor failures go to the visitor error method, so the screen can tell
                        // them apart from account login errors.
                        if (view != null) {
                            view.showVisitorLoginError(msg);
                        }
                    }

                    public void handleLoginResponse(BaseResponse<LoginResponse> response) {
                        if (view != null) {
                            if (response.isSuccess()) {
                                view.showVisitorLoginSuccess(response);
                            } else {
                                view.showVisitorLoginError(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccessHeader(Headers headers) {
                        if(headers != null && headers.size()>0 ){
                            String token = headers.get("Authorization");
                            // Same token handling as in login: the header value, when present,
                            // replaces AppConstants.userToken.
                            LogUtils.info("login token received: " + (token != null));
                            if(token == null) return;
                            AppConstants.userToken = token;
                        }
                    }
                });
    }

    @Override
    public void start() {

    }
}
