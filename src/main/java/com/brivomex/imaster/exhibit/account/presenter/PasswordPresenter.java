/*
 * Backs the forgotten-password flow: fetchGraphicCode loads a graphic code, sendSmsCode sends the
 * phone number together with a graphic code, and setPassword submits the SMS code with the new
 * password. Each method posts its own request and hands the BaseResponse to the callback given at
 * construction, with isSuccess choosing between success and error where it is checked. The
 * graphic-code and SMS replies may carry an Authorization header, which then replaces the static
 * AppConstants.userToken. fetchGraphicCode is the only method that supplies its own service, built
 * with HttpManager.createServiceWithToken.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.account.ForgotPwdContracts;
import com.brivomex.imaster.exhibit.data.HttpManager;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GraphicCodeRequest;
import com.brivomex.imaster.exhibit.model.request.SetPasswordRequest;
import com.brivomex.imaster.exhibit.model.request.SmsCodeRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.service.HttpApi;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.baselib.utils.LogUtils;

import okhttp3.Headers;

import retrofit2.Call;

public class PasswordPresenter implements ForgotPwdContracts.ForgotPwdView {

    /**
     * These hold the Calls returned by the latest fetchGraphicCode and sendSmsCode respectively;
     * loginCall holds the SMS code request.
     */
    private Call graphicCodeCall;
    private Call loginCall;

    private final ForgotPwdContracts.ForgotPwdCallback view;

    public PasswordPresenter(ForgotPwdContracts.ForgotPwdCallback view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    public void setPassword(String email, String smsCode, String pwd, String countryCode, String phone) {
        SetPasswordRequest request = new SetPasswordRequest();
        //邮箱
        if (!TextUtils.isEmpty(email)) {
            request.email = email;
        }
        //手机
        if (!TextUtils.isEmpty(phone)) {
            // countryCode travels only with a non-empty phone and is copied as given, even if it
            // is empty itself.
            request.countryCode = countryCode;
            request.mobile = phone;
        }
        // The SMS code and new password are always set, whichever contact field was filled.
        request.smsCode = smsCode;
        request.password = pwd;
        new BaseNewRequest<>(request)
                .post(new EFCallback<BaseResponse<Object>>(Object.class) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        handleSetPassword(response);
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (view != null) {
                            view.showSetPasswordError(msg);
                        }
                    }

                    public void handleSetPassword(BaseResponse<Object> response) {
                        // A delivered reply with isSuccess false shows the server message through
                        // the same error method used by onFailed.
                        if (response.isSuccess()) {
                            if (view != null) {
                                view.showSetPasswordSuccess();
                            }
                        } else {
                            if (view != null) {
                                view.showSetPasswordError(response.getMessage());
                            }
                        }
                    }
                });
    }

    public void fetchGraphicCode() {
        GraphicCodeRequest loginRequest = new GraphicCodeRequest();
        // Unlike the other requests here, this one is posted with an explicitly built HttpApi
        // service instead of the boolean constructor.
        HttpApi api = HttpManager.createServiceWithToken(HttpApi.class);
        graphicCodeCall = new BaseNewRequest<>(loginRequest, api)
                .post(new EFCallback<BaseResponse<String>>(String.class) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        handleGraphicCode(response);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A graphic code failure carries no message to the view.
                        if (view != null) {
                            view.showGraphicCodeError();
                        }
                    }

                    public void handleGraphicCode(BaseResponse<String> response) {
                        if (view != null) {
                            // The whole BaseResponse is passed on with no isSuccess check, so the
                            // view reads the code and status itself.
                            view.showGraphicCode(response);
                        }
                    }

                    @Override
                    public void onSuccessHeader(Headers headers) {
                        if(headers != null && headers.size()>0 ){
                            String token = headers.get("Authorization");
                            LogUtils.info("GraphicCode token received: " + (token != null));
                            if(token == null) return;
                            AppConstants.userToken = token;
                        }
                    }
                });
    }

    public void sendSmsCode(String phone, String code, String countryCode) {
        SmsCodeRequest loginRequest = new SmsCodeRequest();
        loginRequest.mobile = phone;
        loginRequest.graphicCode = code;
        loginRequest.countryCode = countryCode;
        loginCall = new BaseNewRequest<>(loginRequest, true)
                .post(new EFCallback<BaseResponse<String>>(String.class) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        handleSmsCode(response);
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (view != null) {
                            // onFailed reports null, while a rejected reply passes the whole
                            // response, so the view must handle both a null and a populated
                            // response.
                            view.showSmsCodeError(null);
                        }
                    }

                    public void handleSmsCode(BaseResponse<String> response) {
                        if (view != null) {
                            if (response.isSuccess()) {
                                view.showSmsCodeSent();
                            } else {
                                view.showSmsCodeError(response);
                            }
                        }
                    }

                    @Override
                    public void onSuccessHeader(Headers headers) {
                        if(headers != null && headers.size()>0 ){
                            String token = headers.get("Authorization");
                            LogUtils.info("login token received: " + (token != null));
                            if(token == null) return;
                            AppConstants.userToken = token;
                        }
                    }

                    @Override
                    public void onLoginTimeOut() {
                        // A timeout is turned into a synthetic BaseResponse with code 1003, so the
                        // view receives it through the same showSmsCodeError path as a rejected
                        // reply.
                        BaseResponse<String> response = new BaseResponse<>();
                        response.setCode("1003");
                        if (view != null) {
                            view.showSmsCodeError(response);
                        }
                    }
                });
    }

}
