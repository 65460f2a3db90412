package com.brivomex.imaster.exhibit.mine.company;

import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;

import java.util.List;

/**
 * 公司管理界面的契约类
 */
public interface CompanyContract {
    /**
     * Actions the staff screens ask of their presenter.
     */
    interface Presenter {
        void loadEmployees();

        void unbindAccount(String subjectId, String accountId);

        void distributeCoupons(int clientId, String subjectId);

        void cancelRequest();
    }

    /**
     * Callbacks the presenter makes on the screen. The staff list uses the unbind callbacks, the
     * coupon assignment list the distribute ones; each screen overrides those it needs.
     */
    interface View2 {
        void showEmployees(List<EmployeeDetailData> employees);

        /**
         * 列表加载失败
         */
        void showFailure(String message);

        default void onUnbindSuccess() {
        }

        /**
         * 解绑失败
         */
        default void showError(String message) {
        }

        default void onDistributeSuccess() {
        }

        default void onDistributeFailed(String message) {
        }
    }
}
