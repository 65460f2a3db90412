/*
 * Declares the MVP contract for the collection lists: three view interfaces that add nothing but
 * differ by type, all bound to one abstract CollectionPresenter. The presenter inherits list
 * paging from BaseListPresenter and adds one load method per list kind. Each page calls the method
 * that matches its own view.
 */
package com.brivomex.imaster.exhibit.mine.collection;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * 我的收藏：观众收藏的展商、收藏的会议，展商收藏的观众
 */
public class CollectionContract {

    /**
     * 观众收藏的展商列表
     */
    public interface AudienceCollectionView extends BaseListView<CollectionPresenter> {
    }

    /**
     * 收藏的会议活动列表
     */
    public interface MeetingCollectionView extends BaseListView<CollectionPresenter> {
    }

    /**
     * 展商收藏的观众列表
     */
    public interface ExhibitorCollectionView extends BaseListView<CollectionPresenter> {
    }

    public static abstract class CollectionPresenter extends BaseListPresenter {

        /**
         * Takes the raw BaseListView, so any of the three view interfaces can be passed in.
         */
        public CollectionPresenter(BaseListView listView) {
            super(listView);
        }

        /**
         * 收藏的展商（不筛选）
         */
        public abstract void loadExhibitorPage(int page);

        /**
         * 收藏的展商（按筛选条件）
         */
        public abstract void loadFilteredExhibitorPage(int page, List<FilterExhibitorData> filterData);

        /**
         * 收藏的会议：第一页
         */
        public abstract void loadMeetingFirstPage();

        /**
         * 收藏的会议：接口不分页，页码只用于回调
         */
        public abstract void loadMeetingPage(int page);

        /**
         * 收藏的观众
         */
        public abstract void loadAudiencePage(int page);
    }
}
