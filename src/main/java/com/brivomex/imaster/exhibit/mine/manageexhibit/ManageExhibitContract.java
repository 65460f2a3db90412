/*
 * Declares the paged product list screen: the presenter, built on BaseListPresenter, loads pages
 * filtered by review state and keyword and deletes products. The view gets list results through
 * BaseListView, plus a delete result that carries back the list position the caller passed in.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * 管理产品列表的契约类
 */
public class ManageExhibitContract {

    public interface View2 extends BaseListView<Presenter> {

        /**
         * 删除成功，position 为发起删除时的位置
         */
        void onDeleteSuccess(int position);

        void showError(String message);
    }

    public static abstract class Presenter extends BaseListPresenter {

        public Presenter(BaseListView listView) {
            super(listView);
        }

        /**
         * 加载产品列表
         *
         * @param page    页码，从 1 开始
         * @param state   审核状态 ONLINE / PENDING / OFFLINE，null 为全部
         * @param keyword 搜索关键字
         */
        public abstract void loadExhibitList(int page, String state, String keyword);

        /**
         * 删除产品
         */
        public abstract void deleteProduct(String productId, int position);
    }
}
