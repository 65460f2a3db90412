package com.brivomex.imaster.exhibit.message.notification;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.NoticeDetailResponse;

/**
 * Contract pairing the notice detail screen with its presenter.
 */
public class NoticeDetailContract {

    public interface NoticeDetailView extends Startable {
        void fetchDetail(String noticeId);

        /**
         * Answers the invite with the given id, agreeing or refusing.
         */
        void answerInvite(String id, boolean agree);
    }

    public interface NoticeDetailPresenter {
        void loadDetail();

        void onAnswerError(String errorMsg);

        /**
         * Callbacks for the result of fetchDetail, success or error.
         */
        void onDetailLoaded(NoticeDetailResponse response);

        void onDetailError(String errorMsg);
    }
}
