/*
 * Declares the two view callbacks for the user's own meeting list: one for loaded data and one for
 * an error message.
 */
package com.brivomex.imaster.exhibit.meeting.mvp;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.response.MeetingMineResponse;

public class MineMeetingContract {


    public interface MineMeetingView {
        void showMineMeetings(MeetingMineResponse response);
        void showMineError(String message);
    }
    public interface MineMeetingPresenter extends BasePresenter{

    }
}
