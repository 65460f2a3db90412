/*
 * Drives the login screen's network work: fetching a graphic code, checking whether a mobile
 * number is taken, sending an SMS code, logging in by SMS code or password, and logging in as a
 * tourist. Every result is reported to a CompleteInfoCallback. The graphic code, SMS and both
 * login requests read the Authorization response header and store it in the static
 * AppConstants.userToken. login sends that stored value as touristToken, so a token from an
 * earlier request goes along with a later login. The SMS, login and graphic code calls are kept so
 * cancelRequests can abort them, and the last mobile number is saved to and loaded from
 * preferences.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.prefs.SpUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.account.CompleteInfoContracts;
import com.brivomex.imaster.exhibit.data.HttpManager;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GraphicCodeRequest;
import com.brivomex.imaster.exhibit.model.request.LoginRequest;
import com.brivomex.imaster.exhibit.model.request.MobileCheckRequest;
import com.brivomex.imaster.exhibit.model.request.SmsCodeRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.MobileCheckResponse;
import com.brivomex.imaster.exhibit.service.HttpApi;
import com.brivomex.imaster.exhibit.utils.AppConstants;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * 登录管理
 */

public class LoginPresenter implements CompleteInfoContracts.CompleteInfoView {

    private final CompleteInfoContracts.CompleteInfoCallback view;
    /**
     * Handles from the latest post of each kind. A newer request of the same kind overwrites its
     * handle, so cancelRequests reaches only the latest one.
     */
    private Call smsCall;
    private Call loginCall;
    private Call graphicCall;

    public LoginPresenter(CompleteInfoContracts.CompleteInfoCallback view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void saveMobile(Context context, String mobile) {
        // Stored under the psnMobile key, which loadMobile reads back.
        SpUtils.putValue(context, "psnMobile", mobile);
    }

    @Override
    public String loadMobile(Context context) {
        // The empty default is returned when no mobile has been saved, and the cast expects the
        // stored value to be a String.
        return (String) SpUtils.getValue(context, "psnMobile", "");
    }

    @Override
    public void requestGraphicCode() {

        GraphicCodeRequest request = new GraphicCodeRequest();
        // Unlike the other requests, this one is built on an HttpApi service created by
        // createServiceWithToken instead of the default service.
        HttpApi api = HttpManager.createServiceWithToken(HttpApi.class);
        BaseNewRequest<GraphicCodeRequest> request1 = new BaseNewRequest<>(request, api);
        graphicCall = request1.post(new EFCallback<BaseResponse<String>>(String.class) {

            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                handleGraphicResponse(baseResponse);
            }

            @Override
            public void onFailed(String error) {
                if (view != null) {
                    view.onGraphicCodeFailed();
                }
            }

            void handleGraphicResponse(BaseResponse<String> baseResponse) {
                if (view != null) {
                    view.onGraphicCodeSuccess(baseResponse);
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                // A missing or empty header set leaves the stored token untouched, and so does a
                // missing Authorization header.
                if (null == headers || headers.size() <= 0) {
                    return;
                }
                String token = headers.get("Authorization");
                LogUtils.info("GraphicCode token received: " + (token != null));

                if (token == null) {
                    return;
                }
                // Overwrites the static token shared across the app, which later login requests
                // send as touristToken.
                AppConstants.userToken = token;
            }
        });

    }

    @Override
    public void checkMobile(String mobile) {
        MobileCheckRequest request = new MobileCheckRequest();
        request.mobile = mobile;

        BaseNewRequest<MobileCheckRequest> request1 = new BaseNewRequest<>(request);
        // This call is not stored, so cancelRequests does not abort it.
        request1.post(new EFDataCallback<MobileCheckResponse>(MobileCheckResponse.class) {
            @Override
            public void onDataSuccess(MobileCheckResponse result) {
                handleMobileCheck(result);
            }

            @Override
            public void onFailed(String error) {
                // Failures are only logged, and the view gets no callback for a failed check.
                LogUtils.error(error);
            }

            void handleMobileCheck(MobileCheckResponse result) {
                // Only the repeat flag from the response is passed to the view.
                view.onMobileChecked(result.isRepeat());
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                LogUtils.error(message);
            }
        });
    }

    @Override
    public void sendSmsCode(String mobile, String code, String areaCode) {

        SmsCodeRequest request = new SmsCodeRequest();
        request.mobile = mobile;
        request.graphicCode = code;
        request.countryCode = areaCode;

        BaseNewRequest<SmsCodeRequest> smsCodeRequest1 = new BaseNewRequest<SmsCodeRequest>(request, true);

        smsCall = smsCodeRequest1.post(new EFCallback<BaseResponse<String>>(String.class) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                handleSmsResponse(response);
            }


            @Override
            public void onFailed(String error) {
                if (view != null) {
                    // A transport failure passes a null response, while a server refusal passes
                    // the response itself, so onSmsFailed must handle both.
                    view.onSmsFailed(null);
                }
            }

            void handleSmsResponse(BaseResponse<String> response) {


                if (view != null) {
                    // A delivered response can still carry a failure flag, and it then goes to
                    // onSmsFailed together with the response.
                    if (response.isSuccess()) {
                        view.onSmsSent();
                    } else {
                        view.onSmsFailed(response);
                    }
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                if (null == headers || headers.size() <= 0) {
                    return;
                }
                String token = headers.get("Authorization");
                LogUtils.info("login token received: " + (token != null));

                if (token == null) {
                    return;
                }
                AppConstants.userToken = token;
            }

            @Override
            public void onLoginTimeOut() {
                // A timeout is turned into a built BaseResponse with code 1003, so the view
                // handles it on the same onSmsFailed path as a server refusal.
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.setCode("1003");
                if (view != null) {
                    view.onSmsFailed(baseResponse);
                }
            }
        });

    }

    //登录
    @Override
    public void login(String mobile, String smsCode, String countryCode, String password, int type) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.mobile = mobile;
        // Sends whatever token an earlier graphic code, SMS or login response stored in the shared
        // field.
        loginRequest.touristToken = AppConstants.userToken;


        // An exhibition id from the temporary user info is added only when that info exists and
        // the id is non-empty.
        if (UserTemHelper.getInstance().getTemUserInfo() != null) {
            String exhibitionId = UserTemHelper.getInstance().getTemUserInfo().getExhibitionId();
            if (!TextUtils.isEmpty(exhibitionId)) {
                loginRequest.exhibitionId = exhibitionId;
            }
        }

        //游客状态下切换登录时带上身份类型，缺省为 VISITOR
        if (UserHelper.getInstance().isTouristUser()) {
            // Example: a tourist whose temporary info has no subject type logs in with subjectType
            // VISITOR.
            loginRequest.subjectType = UserTemHelper.getInstance().getTemUserInfo().getSubjectType();
            if(TextUtils.isEmpty(loginRequest.subjectType)){
                loginRequest.subjectType = "VISITOR";
            }
        }

        // An empty password selects SMS login, which sends the code and country code. Otherwise
        // only the password is sent. Example: an empty password with smsCode 123456 sends smsCode
        // and countryCode but no password.
        if (TextUtils.isEmpty(password)) {
            loginRequest.smsCode = smsCode;
            loginRequest.countryCode = countryCode;
        } else {
            loginRequest.password = password;
        }
        loginRequest.type = type;

        BaseNewRequest<LoginRequest> loginResponseBaseNewRequest = new BaseNewRequest<>(loginRequest, true);
        loginCall = loginResponseBaseNewRequest.post(new EFCallback<BaseResponse<LoginResponse>>(LoginResponse.class) {

            @Override
            public void onSuccess(BaseResponse<LoginResponse> baseResponse) {
                handleLoginResponse(baseResponse);
            }

            @Override
            public void onFailed(String error) {
                if (view != null) {
                    view.onLoginError(error);
                }
            }

            void handleLoginResponse(BaseResponse<LoginResponse> baseResponse) {

                if (view != null) {
                    // A response whose failure flag is set reports the server's message through
                    // onLoginError, the same callback used for transport errors.
                    if (baseResponse.isSuccess()) {
                        view.onLoginSuccess(baseResponse);
                    } else {
                        view.onLoginError(baseResponse.getMessage());
                    }
                }
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                if (null == headers || headers.size() <= 0) {
                    return;
                }
                String token = headers.get("Authorization");
                LogUtils.info("login token received: " + (token != null));

                if (token == null) {
                    return;
                }
                AppConstants.userToken = token;
            }

            // Unlike sendSmsCode, a login timeout gets its own view callback instead of a built
            // response.
            @Override
            public void onLoginTimeOut() {
                if (view != null) {
                    view.onLoginTimeOut();
                }
            }
        });
    }

    /**
     * 游客登录
     */
    @Override
    public void loginAsTourist() {
        LoginRequest loginRequest = new LoginRequest();
        // Tourist login uses a fixed type of 3 and sends no mobile or credentials.
        loginRequest.type = 3;
        // When the current user is already a tourist, the exhibition id from the temporary info is
        // carried over.
        if (UserHelper.getInstance().isTouristUser()) {
            loginRequest.exhibitionId = UserTemHelper.getInstance().getTemUserInfo().getExhibitionId();
        }


        BaseNewRequest<LoginRequest> loginResponseBaseNewRequest = new BaseNewRequest<>(loginRequest, true);
        // Shares loginCall with login, so starting either one replaces the other's handle for
        // cancellation.
        loginCall = loginResponseBaseNewRequest.post(new EFCallback<BaseResponse<LoginResponse>>(LoginResponse.class) {

            @Override
            public void onSuccess(BaseResponse<LoginResponse> baseResponse) {
                handleTouristLoginResponse(baseResponse);
            }

            @Override
            public void onFailed(String error) {
                if (view != null) {
                    view.onTouristLoginError(error);
                }
            }

            void handleTouristLoginResponse(BaseResponse<LoginResponse> baseResponse) {

                if (view != null) {
                    if (baseResponse.isSuccess()) {
                        view.onTouristLoginSuccess(baseResponse);
                    } else {
                        view.onTouristLoginError(baseResponse.getMessage());
                    }
                }
            }

            // There is no onLoginTimeOut override here, so a tourist login timeout gets whatever
            // EFCallback does by default.
            @Override
            public void onSuccessHeader(Headers headers) {
                if (null == headers || headers.size() <= 0) {
                    return;
                }
                String token = headers.get("Authorization");
                LogUtils.info("login token received: " + (token != null));

                if (token == null) {
                    return;
                }
                AppConstants.userToken = token;
            }
        });
    }

    //取消请求
    @Override
    public void cancelRequests() {
        // Each handle is checked because any of these requests may never have been started.
        if (smsCall != null) {
            smsCall.cancel();
        }
        if (loginCall != null) {
            loginCall.cancel();
        }
        if (graphicCall != null) {
            graphicCall.cancel();
        }

    }
}
