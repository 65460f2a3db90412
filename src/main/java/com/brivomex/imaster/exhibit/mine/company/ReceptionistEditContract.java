/*
 * Links the receptionist edit page with its presenter. The view supplies the typed values, the
 * edit mode and the flags that relax the mobile, email and company checks. The presenter reports
 * back only through showError or onSaveSuccess.
 */
package com.brivomex.imaster.exhibit.mine.company;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;

/**
 * 接待人员添加/编辑页面的契约类
 */
public interface ReceptionistEditContract {

    interface Presenter extends BasePresenter {
        /**
         * 校验输入后保存；base 提供 id、userAccountId 等不在页面上编辑的字段
         */
        void saveEmployee(EmployeeDetailData base);
    }

    interface View2 {
        String getName();

        /**
         * 职位
         */
        String getPost();

        String getEmployeeId();

        boolean isEditMode();

        boolean isPhoneClickable();

        boolean isEmailClickable();

        String getMobile();

        String getEmail();

        /**
         * 姓名为空时的提示
         */
        String getNameErrorMessage();

        /**
         * 为 true 时不校验手机号格式
         */
        boolean isMobileOptional();

        /**
         * 为 true 时不校验邮箱格式
         */
        boolean isEmailOptional();

        boolean isCompanyRequired();

        String getCompanyName();

        void showError(String msg);

        void onSaveSuccess();
    }
}
