/*
 * Sends an old and a new password as one change request and maps the outcome to a
 * PasswordCallback. On success it reports the fixed text ok. On server or developer failures it
 * reports their message as a password error.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.exhibit.account.ModifyPwdContracts;
import com.brivomex.imaster.exhibit.account.PasswordContracts;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ChangePwdRequest;

/**
 * 修改密码
 */

public class ChangePasswordPresenter implements ModifyPwdContracts.ModifyPwdView {

    private final PasswordContracts.PasswordCallback view;

    public ChangePasswordPresenter(PasswordContracts.PasswordCallback view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    public void changePassword(String oldPwd, String newPwd) {
        ChangePwdRequest changePwdRequest = ChangePwdRequest.createRequest(oldPwd, newPwd);
        BaseNewRequest<ChangePwdRequest> objectBaseNewRequest = new BaseNewRequest<>(changePwdRequest);

        objectBaseNewRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onFailed(String error) {
                view.onPasswordError(error);
            }

            @Override
            public void onDataSuccess(Object o) {
                view.onPasswordChanged("ok");
            }

            @Override
            public void onDevFailed(String message) {
                // The base class's handling runs first, and then the message still reaches the
                // view.
                super.onDevFailed(message);
                view.onPasswordError(message);
            }
        });
    }

}
