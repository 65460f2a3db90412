/*
 * Loads the current user's meetings and hands the response or an error message to the view given
 * at construction. Developer failures are also shown as errors after the base callback handles
 * them.
 */
package com.brivomex.imaster.exhibit.meeting.mvp;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MeetingMineRequest;
import com.brivomex.imaster.exhibit.model.response.MeetingMineResponse;

public class MineMeetingPresenterImpl implements MineMeetingContract.MineMeetingPresenter {

    private final MineMeetingContract.MineMeetingView callback;

    public MineMeetingPresenterImpl(MineMeetingContract.MineMeetingView callback) {
        this.callback = callback;
    }


    public void loadMineMeetings() {
        MeetingMineRequest reqeust = new MeetingMineRequest();
        BaseNewRequest<MeetingMineRequest> resquet = new BaseNewRequest<>(reqeust);
        // The returned Call is not kept, so this presenter offers no way to cancel the request.
        resquet.post(new EFDataCallback<MeetingMineResponse>(MeetingMineResponse.class) {
            @Override
            public void onFailed(String errorMsg) {
                callback.showMineError(errorMsg);
            }

            @Override
            public void onDataSuccess(MeetingMineResponse data) {
                handleSuccess(data);
            }


            // Only the success path checks for a null view.
            public void handleSuccess(MeetingMineResponse data) {
                if (callback != null) {
                    callback.showMineMeetings(data);
                }
            }

            @Override
            public void onDevFailed(String errorMsg) {
                super.onDevFailed(errorMsg);
                callback.showMineError(errorMsg);
            }
        });
    }

    /**
     * Does nothing; loading starts only when loadMineMeetings is called.
     */
    @Override
    public void start() {

    }
}
