package com.brivomex.imaster.exhibit.exhibitor;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailResponse;

/**
 * Groups the interfaces shared by the visitor detail screen and its callback side.
 */
public class VisitorContract {

    public interface VisitorCallback{

        /**
         * Callback side: loads, shows, collects and refreshes one visitor by contact id.
         */
        void loadDetail(String contactId);

        void showDetail(VisitorDetailResponse data);

        void collectVisitor(String contactId);

        void onRefresh();
    }

    /**
     * The view side only shows loading, messages and dialogs.
     */
    public interface VisitorView extends Startable {

        void showLoading();

        /**
         * 显示错误
         * @param msg
         */
        void showMessage(String msg);

        /**
         * 显示提示框
         *
         * @param msg 提示主信息，自动居中显示
         * @param submsg 提示副信息
         * @param showSensor 是否摇感显示图标
         */
        void showDialog(String msg, String submsg, boolean showSensor);
    }

}
