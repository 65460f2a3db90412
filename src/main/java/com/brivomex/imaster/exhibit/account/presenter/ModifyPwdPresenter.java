/*
 * Changes the user's password: modifyPassword builds a request from the old and new password
 * through ModifyPwdRequest.createRequest, posts it and reports the parsed ModifyPwdResponse or any
 * failure to the callback given at construction.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.exhibit.account.ModifyPwdContracts;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ModifyPwdRequest;
import com.brivomex.imaster.exhibit.model.response.ModifyPwdResponse;

public class ModifyPwdPresenter implements ModifyPwdContracts.ModifyPwdView {

    /**
     * Final, so every result of this presenter goes to the callback passed to the constructor.
     */
    private final ModifyPwdContracts.ModifyPwdCallback view;

    public ModifyPwdPresenter(ModifyPwdContracts.ModifyPwdCallback view) {
        this.view = view;
    }

    public void modifyPassword(String oldPwd, String newPwd) {
        ModifyPwdRequest request = ModifyPwdRequest.createRequest(oldPwd, newPwd);
        new BaseNewRequest<>(request)
                .post(new EFDataCallback<ModifyPwdResponse>(ModifyPwdResponse.class) {
                    @Override
                    public void onDataSuccess(ModifyPwdResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailed(String msg) {
                        view.showModifyError(msg);
                    }

                    @Override
                    public void onDevFailed(String errMsg) {
                        // The inherited onDevFailed runs first, then the same message is shown as
                        // a modify error, so onFailed and onDevFailed look identical to the view.
                        super.onDevFailed(errMsg);
                        view.showModifyError(errMsg);
                    }

                    public void handleResponse(ModifyPwdResponse data) {
                        view.showModifySuccess(data);
                    }
                });
    }

    @Override
    public void start() {
    }
}
