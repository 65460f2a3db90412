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
}
