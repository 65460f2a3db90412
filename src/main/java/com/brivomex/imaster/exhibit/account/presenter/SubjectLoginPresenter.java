/*
 * Logs in under a chosen subject type, optionally with an exhibitionId and a personJoinId set
 * beforehand. The setters store both ids, and login copies each into a SubjectLoginRequest only
 * when StringUtils.isEmpty reports it non-empty, so they must be set before login is called. The
 * reply is a BaseResponse whose isSuccess decides between onLoginSuccess and onError. An
 * Authorization header on the reply replaces the static AppConstants.userToken.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.account.VerifyCodeContracts;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SubjectLoginRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;

import okhttp3.Headers;

import retrofit2.Call;

public class SubjectLoginPresenter implements VerifyCodeContracts.VerifyCodeCallback {

    /* view */
    private VerifyCodeContracts.VerifyCodeView2 view;
    /**
     * Both ids start empty and persist across calls, so a value set once is sent with every later
     * login until replaced.
     */
    private String exhibitionId = "";
    private String personJoinId = "";

    /* 网络请求 */
    private Call call;

    public SubjectLoginPresenter(VerifyCodeContracts.VerifyCodeView2 view) {
        this.view = view;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setPersonJoinId(String personJoinId) {
        this.personJoinId = personJoinId;
    }

    /**
     * 用户登录，获取token
     */
    @Override
    public void login(String subjectType) {
        SubjectLoginRequest loginRequest = new SubjectLoginRequest();
        // subjectType comes from the caller on every login and is not stored.
        loginRequest.subjectType = subjectType;
        if (!StringUtils.isEmpty(exhibitionId)) {
            loginRequest.exhibitionId = this.exhibitionId;
        }
        if (!StringUtils.isEmpty(personJoinId)) {
            loginRequest.personJoinId = this.personJoinId;
        }

        // The returned Call is kept in call, overwriting the one from any earlier login.
        call = new BaseNewRequest<SubjectLoginRequest>(loginRequest, true)
                .post(new EFCallback<BaseResponse<LoginResponse>>(LoginResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse<LoginResponse> response) {
                        handleLoginResponse(response);
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (view != null) {
                            view.onError(msg);
                        }
                    }

                    @Override
                    public void onLoginTimeOut() {
                        if (view != null) {
                            // A timeout goes to onLoginFailed, a separate view method from the
                            // onError used for failures with a message.
                            view.onLoginFailed();
                        }
                    }

                    public void handleLoginResponse(BaseResponse<LoginResponse> response) {
                        if (view != null) {
                            if (response.isSuccess()) {
                                view.onLoginSuccess(response);
                            } else {
                                // A delivered reply that reports failure shows its server message
                                // through the same onError as onFailed.
                                view.onError(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccessHeader(Headers headers) {
                        if (headers != null && headers.size() > 0) {
                            String token = headers.get("Authorization");
                            LogUtils.info("subjectLogon token received: " + (token != null));
                            // Without the header the previous token is kept.
                            if(token == null) return;
                            AppConstants.userToken = token;
                        }
                    }
                });
    }
}
