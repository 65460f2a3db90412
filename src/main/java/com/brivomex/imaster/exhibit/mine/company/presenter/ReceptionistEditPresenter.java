/*
 * Validates and saves the edits to a receptionist's details. saveEmployee first runs
 * validateInput, which checks the view's fields in a fixed order and shows only the first error
 * found. It then builds an edit request that mixes unchanged values from the given
 * EmployeeDetailData with the edited name, post, mobile and email from the view, and posts it.
 * Success and both failure kinds are reported back to the view.
 */
package com.brivomex.imaster.exhibit.mine.company.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.company.ReceptionistEditContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ReceptionistEditRequest;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;
import com.liu.languagelib.LanguageUtils;

/**
 * 前台编辑功能类
 *
 */

public class ReceptionistEditPresenter implements ReceptionistEditContract.Presenter {

    private ReceptionistEditContract.View2 view;
    private boolean isRtl;

    public ReceptionistEditPresenter(ReceptionistEditContract.View2 view) {
        this.view = view;
        // getContext uses the view when it is an Activity, so the view must already be assigned
        // before this call.
        isRtl = LanguageUtils.isRtlLanguage(getContext());
    }

    @Override
    public void start() {

    }

    @Override
    public void saveEmployee(EmployeeDetailData base) {
        // 验证输入是否合法
        if (!validateInput()) {
            return;
        }

        ReceptionistEditRequest editRequest = new ReceptionistEditRequest();
        // Identity, first and last name, telephone and head image are copied unchanged from the
        // existing record. Only name, post, mobile and email come from the form.
        editRequest.id = base.getId();
        editRequest.userAccountId = base.getUserAccountId();
        editRequest.name = view.getName();
        editRequest.firstName = base.getFirstName();
        editRequest.lastName = base.getLastName();
        editRequest.telephone = base.getTelephone();
        editRequest.headImage = base.getHeadImage();

        editRequest.post = view.getPost();
        // The country code is always sent as 86, whatever the user entered.
        editRequest.countryCode = "86";

        // A mobile that fails the phone check is sent as an empty string instead of being
        // rejected. This matters when the view marks the mobile as optional, because validateInput
        // then skips the format check.
        if (EmailValidator.getInstance().isPhoneNumber(view.getMobile())) {
            editRequest.mobile = view.getMobile();
        } else {
            editRequest.mobile = "";
        }

        EmailValidator emailValidator = new EmailValidator();
        // The email follows the same rule: an address that is not valid is blanked rather than
        // sent.
        if (emailValidator.isEmail(view.getEmail())) {
            editRequest.email = view.getEmail();
        } else {
            editRequest.email = "";
        }

        new BaseNewRequest<>(editRequest)
            .post(new EFDataCallback<Object>(Object.class) {
                @Override
                public void onDataSuccess(Object data) {
                    if (view != null) {
                        view.onSaveSuccess();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    showError(msg);
                }

                @Override
                public void onDevFailed(String msg) {
                    showError(msg);
                }
            });
    }

    /**
     * 验证输入是否OK
     *
     * @return boolean
     */
    public boolean validateInput() {
        if (TextUtils.isEmpty(view.getName())) {
            view.showError(view.getNameErrorMessage());
            return false;
        }


        EmailValidator emailValidator = new EmailValidator();

        String phoneNumber = view.getMobile();
        if (!view.isMobileOptional() && !TextUtils.isEmpty(phoneNumber)) {
            // 不为空时校验格式
            if (!(EmailValidator.getInstance().isPhoneNumber(phoneNumber))) {
                // 错误提示
                view.showError(getContext().getString(R.string.login_cn_phone_error));
                return false;
            }
        }

        String email = view.getEmail();
        if (!view.isEmailOptional() && !TextUtils.isEmpty(email) && !(emailValidator.isEmail(email))) {
            view.showError(getContext().getString(R.string.my_info_tip_email_error));
            return false;
        }

        // 手机号和邮箱至少填写一项
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(phoneNumber)) {
            view.showError(getContext().getString(R.string.reception_edit_phoneOrEmail_data_error));
            return false;
        }

        // 需要单位时单位不能为空
        if (view.isCompanyRequired() && TextUtils.isEmpty(view.getCompanyName())) {
            String companyNull = getContext().getString(R.string.reception_edit_data_error);
            view.showError(companyNull);
            return false;
        }
        return true;
    }


    /**
     * 获取上下文
     *
     * @return Context
     */
    private Context getContext() {
        // An Activity view supplies a themed, localised context for the error strings. Otherwise
        // the application instance is used.
        if (view != null && view instanceof Activity) {
            return (Context) view;
        }
        return App.getInstance();
    }

    /**
     * 回调错误
     *
     * @param msg 错误信息
     */
    private void showError(String msg) {
        if (view != null) {
            view.showError(msg);
        }
    }
}
