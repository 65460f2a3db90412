/*
 * View–presenter contract for the pre-live info page: each Presenter call, keyed by liveId, is
 * answered on the view by its matching Success or Failed method, for the live detail, the
 * want-to-see toggle and whether the stream can be entered yet.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist;

import com.brivomex.imaster.exhibit.model.response.LiveDetailResponse;

/**
 * 直播过渡页 (开播前的直播信息页)
 */
public class TCLiveTransitionContract {

    public interface TCLiveTransitionView {

        /**
         * 直播详情
         */
        void getLiveDetailSuccess(LiveDetailResponse data);

        void getLiveDetailFailed(String exception);

        /**
         * 想看
         */
        void updateUserWantSeeSuccess(Boolean result);

        void updateUserWantSeeFailed(String exception);

        /**
         * 是否已可以进入直播
         */
        void getCanLiveStateSuccess(Boolean canPlay);

        void getCanLiveStateFailed(String exception);
    }

    public interface Presenter {

        void getLiveDetail(int liveId);

        void getCanLiveState(int liveId);

        void updateUserWantSee(int liveId);
    }
}
