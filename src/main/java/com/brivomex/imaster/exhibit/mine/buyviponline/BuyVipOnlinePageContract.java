package com.brivomex.imaster.exhibit.mine.buyviponline;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * Contract for the online VIP purchase page; both view types share PagePresenter.
 */
public class BuyVipOnlinePageContract {
    public interface PageView extends BaseListView<PagePresenter> {

    }

    public interface PageListView extends BaseListView<PagePresenter> {
    }

    public static abstract class PagePresenter extends BaseListPresenter {

        public PagePresenter(BaseListView listView) {
            super(listView);
        }


        /**
         * 选择项
         */
        public abstract void onItemSelected(int position);

        /**
         * Takes the index of the currently selected item, not an adapter position.
         */
        public abstract void onItemRemoved(int selectedItemIndex);

    }
}
