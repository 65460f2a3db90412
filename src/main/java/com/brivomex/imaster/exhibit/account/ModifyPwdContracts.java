/*
 * Pairs a presenter contract with no extra methods and a callback for the password-change response
 * or an error message.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.response.ModifyPwdResponse;

/**
 * 设置/修改密码契约
 */
public class ModifyPwdContracts {

    public interface ModifyPwdCallback {

        void showModifySuccess(ModifyPwdResponse response);

        void showModifyError(String message);
    }

    public interface ModifyPwdView extends BasePresenter {
    }
}
