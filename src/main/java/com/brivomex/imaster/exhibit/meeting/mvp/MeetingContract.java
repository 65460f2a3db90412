/*
 * Declares the calls a meeting screen receives from its presenter: the main list, a category's
 * secondary list, and the outcomes of join and collect requests, each with a success and an error
 * form.
 */
package com.brivomex.imaster.exhibit.meeting.mvp;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

public class MeetingContract {

    public interface MeetingView {

        void showMeetings(MeetingResponse response);

        void showListError(String message);

        void showAddSuccess(String message);

        void showAddError(String message);

        void showCollectSuccess(String message);

        void showCollectError(String message);

        void showSecondaryMeetings(MeetingResponse response);

        void showSecondaryError(String message);
    }

    public interface MeetingPresenter extends BasePresenter {

    }
}
