/*
 * Drives the exhibition selection screen: it fetches the list of exhibitions and logs the user
 * into the one they pick, passing each outcome to the callback given at construction. Both methods
 * post a request through BaseNewRequest and react in an anonymous EFDataCallback. A reply to the
 * exhibition login that carries an Authorization header also stores it in the static
 * AppConstants.userToken, which the other login presenters write the same way, so whichever such
 * reply arrives last decides its value.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.exhibit.account.ExhibitionSelectContracts;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitionLoginRequest;
import com.brivomex.imaster.exhibit.model.request.SelectExhibitionData;
import com.brivomex.imaster.exhibit.model.request.SelectExhibitionRequest;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.utils.AppConstants;

import okhttp3.Headers;

/**
 * 描述: 展会选择
 */
public class ExhibitionPresenter implements ExhibitionSelectContracts.ExhibitionSelectView {

    /* view */
    private ExhibitionSelectContracts.ExhibitionSelectCallback view;

    public ExhibitionPresenter(ExhibitionSelectContracts.ExhibitionSelectCallback view) {
        this.view = view;
    }

    /**
     * 获取展会列表
     */
    @Override
    public void fetchExhibitions() {
        SelectExhibitionRequest request = new SelectExhibitionRequest();
        new BaseNewRequest<>(request)
                .post(new EFDataCallback<SelectExhibitionData>(SelectExhibitionData.class, false) {

                    @Override
                    public void onDataSuccess(SelectExhibitionData data) {
                        handleData(data);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // The list callbacks check view for null before each call, so a presenter
                        // built with a null callback drops these results instead of throwing.
                        if (view != null) {
                            view.showExhibitionsError(msg);
                        }
                    }

                    @Override
                    public void onDevFailed(String errMsg) {
                        if (view != null) {
                            view.showExhibitionsError(errMsg);
                        }
                    }

                    // handleData is called only from onDataSuccess and forwards the parsed
                    // SelectExhibitionData unchanged.
                    public void handleData(SelectExhibitionData data) {
                        if (view != null) {
                            view.showExhibitions(data);
                        }
                    }

                });
    }

    /**
     * 登录展会
     * @param exhibitionId 展会id
     */
    @Override
    public void loginToExhibition(String exhibitionId) {
        ExhibitionLoginRequest request = new ExhibitionLoginRequest();
        // The chosen id is the only field set on the login request.
        request.exhibitionId = exhibitionId;
        new BaseNewRequest<>(request)
                .post(new EFDataCallback<LoginResponse>(LoginResponse.class) {
                    @Override
                    public void onDataSuccess(LoginResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailed(String msg) {
                        view.showExhibitionLoginError(msg);
                    }

                    @Override
                    public void onDevFailed(String errMsg) {
                        view.showExhibitionLoginError(errMsg);
                    }

                    // Success hands the whole LoginResponse to the view; the token is taken
                    // separately in onSuccessHeader, not here.
                    public void handleResponse(LoginResponse data) {
                        view.showExhibitionLoginSuccess(data);
                    }

                    // The stored token is only replaced when the reply carries an
                    // Authorization header.
                    @Override
                    public void onSuccessHeader(Headers headers) {
                        if (headers != null && headers.size() > 0) {
                            // okhttp3 Headers.get matches the name case-insensitively and returns
                            // the last value if the header repeats, or null when it is absent.
                            String token = headers.get("Authorization");
                            // Only whether a token arrived is logged, never its value.
                            LogUtils.info("selectExhibitionLogin token received: " + (token != null));
                            if (token != null) {
                                AppConstants.userToken = token;
                            }
                        }
                    }

                });
    }

    @Override
    public void start() {

    }
}
