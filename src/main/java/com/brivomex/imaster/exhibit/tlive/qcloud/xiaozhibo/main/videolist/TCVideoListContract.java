package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;

import java.util.List;
import java.util.Set;

/**
 * Contracts for the live list screens. The four collection views declare identical methods and
 * share one presenter.
 */
public class TCVideoListContract {

    /**
     * View for the main live list, with callbacks for the activity-type filter and for "want to
     * watch".
     */
    public interface CollectionTCVideoListView extends BaseListView<Presenter> {

        /**
         * 获取直播类型列表
         *
         * @param list
         */
        void getActivityTypeListSuccess(List<LiveActivityTypeResponse> list);

        /**
         * 获取直播类型列表失败
         *
         * @param message
         */
        void getActivityTypeListError(String message);

        /**
         * 我想看成功
         *
         * @param data
         */
        void wantLiveSuccess(Boolean data);

        /**
         * 我想看失败
         *
         * @param message
         */
        void wantLiveError(String message);


    }

    /**
     * 收藏内期待
     */
    public interface CollectionTCInterestedListView extends BaseListView<Presenter> {

        /**
         * 获取直播类型列表
         *
         * @param list
         */
        void getActivityTypeListSuccess(List<LiveActivityTypeResponse> list);

        /**
         * 获取直播类型列表失败
         *
         * @param message
         */
        void getActivityTypeListError(String message);

        /**
         * 我想看成功
         *
         * @param data
         */
        void wantLiveSuccess(Boolean data);

        /**
         * 我想看失败
         *
         * @param message
         */
        void wantLiveError(String message);


    }

    /**
     * 收藏内回看
     */
    public interface CollectionTCReVideoListView extends BaseListView<Presenter> {

        /**
         * 获取直播类型列表
         *
         * @param list
         */
        void getActivityTypeListSuccess(List<LiveActivityTypeResponse> list);

        /**
         * 获取直播类型列表失败
         *
         * @param message
         */
        void getActivityTypeListError(String message);

        /**
         * 我想看成功
         *
         * @param data
         */
        void wantLiveSuccess(Boolean data);

        /**
         * 我想看失败
         *
         * @param message
         */
        void wantLiveError(String message);


    }

    /**
     * 收藏内观看
     */
    public interface CollectionTCWatchedVideoListView extends BaseListView<Presenter> {

        /**
         * 获取直播类型列表
         *
         * @param list
         */
        void getActivityTypeListSuccess(List<LiveActivityTypeResponse> list);

        /**
         * 获取直播类型列表失败
         *
         * @param message
         */
        void getActivityTypeListError(String message);

        /**
         * 我想看成功
         *
         * @param data
         */
        void wantLiveSuccess(Boolean data);

        /**
         * 我想看失败
         *
         * @param message
         */
        void wantLiveError(String message);


    }

    /**
     * A single presenter serves all four list views. It calls back getActivityTypeList*, wantLive*
     * or the BaseListView list methods.
     */
    public abstract static class Presenter extends BaseListPresenter {

        /**
         * The view is kept by BaseListPresenter and used for every result callback.
         */
        public Presenter(BaseListView mActivity) {
            super(mActivity);
        }

        /**
         * 直播列表
         *
         * @param pageNum
         * @param pageSize
         * @param liveState
         * @param liveParty
         * @param activityType
         * @param sortType
         * @param keyWord
         * @param userId
         */
        public abstract void getLiveQueryList(int pageNum, int pageSize, int liveState, int liveParty, Set<Integer> activityType, int sortType, String keyWord, String userId);

        /**
         * 活动类型列表
         *
         * @param type
         */
        public abstract void getActivityTypeList(int type);

        /**
         * 我想看
         *
         * @param liveId
         * @param userId
         */
        public abstract void wantLive(String liveId, String userId);


    }


}
