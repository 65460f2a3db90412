package com.brivomex.imaster.exhibit.message.notification;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.NoticeDetailResponse;

/**
 * Contract pairing the notice detail screen with its presenter.
 */
public class NoticeDetailContract {

    public interface NoticeDetailView extends Startable {
        void showError(String message);

        /**
         * Reports the state of the notice with the given id.
         */
        void showStatus(String id, boolean state);
    }

    public interface NoticeDetailPresenter {
        void loadDetail();

        void requestDetail(String noticeId);

        /**
         * Callbacks for the result of requestDetail, success or error.
         */
        void onDetailLoaded(NoticeDetailResponse response);

        void onDetailError(String errorMsg);
    }
}
