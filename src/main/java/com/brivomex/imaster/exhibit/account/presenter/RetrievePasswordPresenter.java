/*
 * Requests password recovery for an email address and reports whether it was sent to the callback
 * given at construction. retrievePassword posts the email, then handleResponse checks the
 * sendState flag of the RepeatResponse.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.exhibit.account.BindPhoneContracts;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.RetrievePasswordRequest;
import com.brivomex.imaster.exhibit.model.response.RepeatResponse;

/**
 * description: 找回密码
 */
public class RetrievePasswordPresenter implements BindPhoneContracts.BindPhoneView {


    private BindPhoneContracts.BindPhoneCallback view;

    public RetrievePasswordPresenter(BindPhoneContracts.BindPhoneCallback view) {
        this.view = view;
    }

    @Override
    public void retrievePassword(String email) {
        RetrievePasswordRequest request = new RetrievePasswordRequest();
        request.email = email;
        new BaseNewRequest<>(request)
                .post(new EFDataCallback<RepeatResponse>(RepeatResponse.class) {
                    @Override
                    public void onDataSuccess(RepeatResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailed(String msg) {
                        view.showRetrieveError(msg);
                    }

                    @Override
                    public void onDevFailed(String errMsg) {
                        // The inherited onDevFailed runs before the view is told, so from the
                        // view's side this matches onFailed.
                        super.onDevFailed(errMsg);
                        view.showRetrieveError(errMsg);
                    }

                    public void handleResponse(RepeatResponse data) {
                        // Receiving data is not enough: a reply whose sendState is false is
                        // reported as an error, with an empty message string rather than server
                        // text.
                        if (data.isSendState()) {
                            view.showRetrieveSuccess();
                        } else {
                            view.showRetrieveError("");
                        }
                    }
                });
    }

    @Override
    public void start() {
    }
}
