/*
 * Logs in with an SMS code. The request carries the temporary user's exhibition id, a subject type
 * for tourist users, and the stored password and app id. A successful reply goes to
 * showLoginSuccess. When the Authorization response header is present, it becomes the shared user
 * token in AppConstants for later requests.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.account.ThirdPartyContracts;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.VerifyCodeRequest;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppConstants;

import okhttp3.Headers;

/**
 * LoginVerifyPresenter
 *
 * @desc 验证码登录Presenter
 */
public class LoginVerifyPresenter implements ThirdPartyContracts.ThirdPartyCallback {

    /**
     * Assigned once in the constructor; every callback reports through it.
     */
    ThirdPartyContracts.ThirdPartyView view;

    public LoginVerifyPresenter(ThirdPartyContracts.ThirdPartyView view) {
        this.view = view;
    }

    @Override
    public void verifyLoginCode(String smsCode, String email) {
        VerifyCodeRequest request = new VerifyCodeRequest();
        // The exhibition id is copied only when a temporary user exists and has a non-empty id;
        // otherwise the field stays unset.
        if (UserTemHelper.getInstance().getTemUserInfo() != null && !TextUtils.isEmpty(UserTemHelper.getInstance().getTemUserInfo().getExhibitionId())) {
            request.exhibitionId = UserTemHelper.getInstance().getTemUserInfo().getExhibitionId();
        }
        // Tourist users send a subject type, defaulting to VISITOR when the temporary user is
        // absent or has none.
        if (UserHelper.getInstance().isTouristUser()) {
            request.subjectType = UserTemHelper.getInstance().getTemUserInfo() == null ? null : UserTemHelper.getInstance().getTemUserInfo().getSubjectType();
            if (TextUtils.isEmpty(request.subjectType)) {
                request.subjectType = "VISITOR";
            }
        }
        request.smsCode = smsCode;
        request.appId = AppConstants.APP_SECRET;
        request.email = email;
        // The password is read from shared preferences, not taken from the caller.
        request.password = SharePreferHelper.getUserPassword();
        new BaseNewRequest<>(request)
                .post(new EFDataCallback<LoginResponse>(LoginResponse.class) {
                    @Override
                    public void onDataSuccess(LoginResponse response) {
                        onLoginResponse(response);
                    }

                    // Ordinary and dev failures both map to showLoginError with the message.
                    @Override
                    public void onFailed(String message) {
                        view.showLoginError(message);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        view.showLoginError(message);
                    }

                    public void onLoginResponse(LoginResponse response) {
                        view.showLoginSuccess(response);
                    }

                    @Override
                    public void onSuccessHeader(Headers headers) {
                        // An empty header set or a missing Authorization header leaves the current
                        // AppConstants.userToken as it was. The log line prints *** for a present
                        // token, so the token itself is not logged.
                        if (headers != null && headers.size() > 0) {
                            String token = headers.get("Authorization");
                            LogUtils.info("login token: " + (token == null ? null : "***"));
                            if (token == null) {
                                return;
                            }
                            AppConstants.userToken = token;
                        }
                    }
                });
    }
}
