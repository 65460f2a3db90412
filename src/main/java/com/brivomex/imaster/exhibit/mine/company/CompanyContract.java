package com.brivomex.imaster.exhibit.mine.company;

import com.brivomex.imaster.baselib.base.Executable;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;

import java.util.List;

/**
 * 公司管理界面的契约类
 */
public interface CompanyContract {
    /**
     * Actions the company screen asks of its presenter, on top of those it gets from Executable.
     */
    interface Presenter extends Executable {
        void removeStaff(int position, String id);

        void bindStaff(String id, String name);

        void addStaff();
    }

    /**
     * Callbacks the presenter makes on the screen.
     */
    interface View2 {
        void loadStaff();

        void showError(String message);

        void setStaffList(List<EmployeeDetailData> staffList);

        void hideLoading();

        void showMessage(String message);

        void showBindSuccess(String post);
    }
}
