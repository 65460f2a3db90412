/*
 * Declares the view and abstract presenter pair for a paged list of VIP orders, both built on the
 * shared list base types.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

public class BuyVipContract {
    public interface BuyVipView extends BaseListView<BuyVipPresenter> {

    }

    public static abstract class BuyVipPresenter extends BaseListPresenter {

        /**
         * The list view is passed straight on to BaseListPresenter.
         */
        public BuyVipPresenter(BaseListView listView) {
            super(listView);
        }


        /**
         * 订单列表
         */
        public abstract void loadOrders(int pageNum);

    }
}
