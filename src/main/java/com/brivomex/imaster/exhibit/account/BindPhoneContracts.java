/*
 * Pairs a request to recover a password by email with a callback that reports success or an error
 * message.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * 找回密码（邮箱）契约
 */
public class BindPhoneContracts {

    public interface BindPhoneCallback {

        void showRetrieveSuccess();

        void showRetrieveError(String message);
    }

    public interface BindPhoneView extends BasePresenter {

        void retrievePassword(String email);
    }
}
