package com.brivomex.imaster.exhibit.message.notification;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

/**
 * Contract for the meeting screen.
 */
public class MeetingContract {

    public interface MeetingView extends Startable {

        void showLoading();
        void showError(String errorMsg);
    }

    public interface MeetingPresenter {
        /**
         * Receives a single meeting entry, despite the parameter name.
         */
        void onMeetingLoaded(MeetingResponse.DataListBean.ListDayBean.ListBean list);
        void onMeetingError( String errorMsg);
    }

    /**
     * The schedule detail screen: it receives the presenter's results.
     */
    public interface View extends MeetingPresenter {
    }

    /**
     * Loads one schedule entry for the detail screen; detachView cancels a running request.
     */
    public interface Presenter extends Startable {
        void loadMeeting(String id);

        void detachView();
    }
}
