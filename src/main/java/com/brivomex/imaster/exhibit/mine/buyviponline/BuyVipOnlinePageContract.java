/*
 * Contract for the VIP purchase page: two list view types share one abstract presenter type that
 * loads paged membership products and paged value-added services.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

public class BuyVipOnlinePageContract {
    public interface PageView extends BaseListView<PagePresenter> {

    }

    /**
     * A second view type bound to the same presenter type, so one presenter class can serve either
     * list.
     */
    public interface PageListView extends BaseListView<PagePresenter> {
    }

    public static abstract class PagePresenter extends BaseListPresenter {

        public PagePresenter(BaseListView listView) {
            super(listView);
        }


        /**
         * 会员商品列表
         */
        public abstract void loadMemberProducts(int pageNum);

        /**
         * 增值服务列表
         */
        public abstract void loadIncrements(int pageNum);

    }
}
