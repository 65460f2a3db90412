/*
 * Defines the callbacks for three identity-card operations: updating the user's name and card
 * number, checking whether they are filled in, and checking a commercial limit. Each operation
 * reports either a result or a failure message.
 */
package com.brivomex.imaster.exhibit.common.contract;

import com.brivomex.imaster.baselib.base.Startable;

public class IdCardContract {
    public interface View extends Startable {

    }

    public interface IdCardListener {
        /**
         * 更新当前用户信息 成功
         */
        void onUpdateIdCardSuccess();

        void onUpdateIdCardFailed(String message);

        /**
         * 校验当前用户的身份证号、姓名信息是否已录入 成功
         *
         * @param isFilled 是否已录入
         */
        void onCheckIdCardResult(boolean isFilled);

        void onCheckIdCardFailed(String message);

        /**
         * 校验当前用户的商业上限
         *
         * @param isExceeding 校验结果
         */
        void onCommercialLimitResult(boolean isExceeding);

        void onCommercialLimitFailed(String message);
    }


}
