/*
 * Declares the paged list contract for business circles. The view is a BaseListView, and each
 * concrete presenter supplies loadPage, which fetches one page and reports the result through the
 * base list presenter's success and failure hooks.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

public class CircleListContract {

    public interface  CircleListView extends BaseListView<CircleListPresenter> {
    }

    public abstract static class CircleListPresenter extends BaseListPresenter {
        public CircleListPresenter(BaseListView listView) {
            super(listView);
        }

        /**
         * keyword指查询联系人id/参会人id
         * @param pageNum
         * @param pageRows
         * @param keyword
         */
        public abstract void loadPage(int pageNum, int pageRows, String keyword);
    }
}
