package com.brivomex.imaster.exhibit.exhibitor;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailResponse;

/**
 * Groups the interfaces shared by the visitor detail screen and its callback side.
 */
public class VisitorContract {

    public interface VisitorCallback{

        /**
         * Callback side: the detail request failed with this message.
         */
        void onDetailError(String msg);

        void showDetail(VisitorDetailResponse data);

        void onCollectError(String msg);

        void onCollectionToggled();
    }

    /**
     * Loads one visitor's detail and adds or removes its collection; cancelRequests cancels both.
     */
    public interface VisitorView extends Startable {

        void cancelRequests();

        /**
         * 加载访客详情
         * @param id 访客 id
         */
        void loadDetail(String id);

        /**
         * 收藏或取消收藏访客
         *
         * @param id 收藏 id
         * @param subjectId 访客 id
         * @param isCollected 当前是否已收藏，已收藏则取消收藏
         */
        void toggleCollection(String id, String subjectId, boolean isCollected);
    }

}
