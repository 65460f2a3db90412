package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * 观众或主播列表播放
 */
public class TCPlayOrAnchorContract {


    /**
     * Callbacks for the anchor-side live screen. Each request reports through one Success/Error
     * pair, and the Boolean passed to Success is whatever the server returned.
     */
    public interface TCAnchorView extends BaseListView<Presenter> {

        /**
         * 名片交换成功
         *
         * @param bean
         */
        void addVisitingCardSuccess(Boolean bean);

        /**
         * 名片交换失败
         *
         * @param message
         */
        void addVisitingCardError(String message);


        /**
         * 点赞成功
         *
         * @param bean
         */
        void thumbUpSuccess(Boolean bean);

        /**
         * 点赞失败
         *
         * @param message
         */
        void thumbUpError(String message);

        /**
         * 观看直播状态上报成功
         *
         * @param bean
         */
        void watchLogSuccess(Boolean bean);

        /**
         * 观看直播状态上报失败
         *
         * @param message
         */
        void watchLogError(String message);


        /**
         * 添加收藏成功回调
         *
         * @param isCollected 是否收藏
         * @param id          收藏列表id
         * @param productId   产品id
         */
        void onCallbackAddCollection(boolean isCollected, String id, String productId);

        /**
         * 取消收藏成功回调
         *
         * @param isCollected 是否收藏
         * @param id          收藏列表id
         * @param productId   产品id
         */
        void onCallbackCancleCollection(boolean isCollected, String id, String productId);

    }

    /**
     * One presenter type backs both the anchor and audience views, so each abstract method here
     * has to make sense for both screens.
     */
    public abstract static class Presenter extends BaseListPresenter {

        /**
         * The view is handed to BaseListPresenter; results come back through the TCAnchorView or
         * TCAudienceView methods.
         */
        public Presenter(BaseListView mActivity) {
            super(mActivity);
        }

        /**
         * 名片交换
         *
         * @param liveId
         * @param receiveId
         */
        public abstract void addVisitingCard(String liveId, String receiveId);


        /**
         * 直播点赞
         *
         * @param liveId
         * @param userId
         */
        public abstract void thumbUp(String liveId, String userId);

        /**
         * 观看直播日志上报
         *
         * @param exhibitionId
         * @param liveId
         * @param receiveId
         * @param sessionId
         */
        public abstract void watchLog(String liveId, String receiveId, String exhibitionId, String sessionId);

        /**
         * 加入/退出收藏(isCollected true:加入收藏 false:取消收藏)
         *
         * @param isCollected
         * @param collectId
         * @param productId
         * @param liveId
         */
        public abstract void changeCollectionState(boolean isCollected, String collectId, String productId, String liveId);

        /**
         * 获取直播内的推荐产品列表
         *
         * @param liveId
         */
        public abstract void getRecommendProductList(String liveId, int userId);

    }


    /**
     * Audience-side view. It declares the same callbacks as TCAnchorView, so a change to one
     * usually has to be made in the other too.
     */
    public interface TCAudienceView extends BaseListView<Presenter> {

        /**
         * 点赞成功
         *
         * @param bean
         */
        void thumbUpSuccess(Boolean bean);

        /**
         * 点赞失败
         *
         * @param message
         */
        void thumbUpError(String message);

        /**
         * 观看直播状态上报成功
         *
         * @param bean
         */
        void watchLogSuccess(Boolean bean);

        /**
         * 观看直播状态上报失败
         *
         * @param message
         */
        void watchLogError(String message);


        /**
         * 名片交换成功
         *
         * @param bean
         */
        void addVisitingCardSuccess(Boolean bean);

        /**
         * 名片交换失败
         *
         * @param message
         */
        void addVisitingCardError(String message);

        /**
         * 添加收藏成功回调
         *
         * @param isCollected 是否收藏
         * @param id          收藏列表id
         * @param productId   产品id
         */
        void onCallbackAddCollection(boolean isCollected, String id, String productId);

        /**
         * 取消收藏成功回调
         *
         * @param isCollected 是否收藏
         * @param id          收藏列表id
         * @param productId   产品id
         */
        void onCallbackCancleCollection(boolean isCollected, String id, String productId);
    }
}
