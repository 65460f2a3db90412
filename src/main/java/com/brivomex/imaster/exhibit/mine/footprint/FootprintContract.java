/*
 * Groups the two list views of the footprint screens with the abstract paged-list presenter they
 * share. The presenter has one loader per list, each taking a page number and page size.
 */
package com.brivomex.imaster.exhibit.mine.footprint;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

public class FootprintContract {

    public interface ExhibitsView extends BaseListView<Presenter> {

    }

    public interface ExhibitorsView extends BaseListView<Presenter> {

    }

    public static abstract class Presenter extends BaseListPresenter {

        public Presenter(BaseListView view) {
            super(view);
        }

        /**
         * 加载指定页展商产品列表
         *
         * @param page     当前页
         * @param pageSize 每页数量
         */
        public abstract void loadExhibits(int page, int pageSize);

        /**
         * 加载指定页用户参展列表
         *
         * @param page     当前页
         * @param pageSize 每页显示数量
         */
        public abstract void loadExhibitors(int page, int pageSize);
    }
}
