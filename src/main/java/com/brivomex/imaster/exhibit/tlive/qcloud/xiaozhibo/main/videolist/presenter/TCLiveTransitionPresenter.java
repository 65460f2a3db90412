/*
 * Sends three queries about one live session and hands each outcome to the view given at
 * construction. Each method builds its request object and posts it through BaseNewRequest with an
 * EFDataCallback typed to the expected reply. Success is mapped to the view's matching success
 * method. Both onFailed and onDevFailed go to the same failure method, so the view sees a single
 * failure path per call.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CheckWantLiveRequest;
import com.brivomex.imaster.exhibit.model.request.GetCanLiveStateRequest;
import com.brivomex.imaster.exhibit.model.request.GetLiveDetailRequest;
import com.brivomex.imaster.exhibit.model.response.GetCanLiveStateResponse;
import com.brivomex.imaster.exhibit.model.response.LiveDetailResponse;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCLiveTransitionContract;

public class TCLiveTransitionPresenter implements TCLiveTransitionContract.Presenter{
    /**
     * Receives every result and error message from the three methods; it is set once in the
     * constructor and never replaced.
     */
    private TCLiveTransitionContract.TCLiveTransitionView mView;
    public TCLiveTransitionPresenter(TCLiveTransitionContract.TCLiveTransitionView mView){

        this.mView=mView;
    }
    @Override
    public void getLiveDetail(int liveId) {
        GetLiveDetailRequest getLiveDetailRequest=new GetLiveDetailRequest();
        getLiveDetailRequest.liveId=liveId;
        new BaseNewRequest<>(getLiveDetailRequest).post(new EFDataCallback<LiveDetailResponse>(LiveDetailResponse.class) {
            @Override
            public void onDataSuccess(LiveDetailResponse result) {
                // The whole LiveDetailResponse goes to the view, unlike getCanLiveState below,
                // which reduces its reply to a single flag.
                mView.getLiveDetailSuccess(result);
            }

            @Override
            public void onFailed(String message) {
                mView.getLiveDetailFailed(message);
            }

            @Override
            public void onDevFailed(String message) {
                mView.getLiveDetailFailed(message);
            }
        });
    }

    @Override
    public void getCanLiveState(int liveId) {
        GetCanLiveStateRequest getCanLiveStateRequest=new GetCanLiveStateRequest();
        getCanLiveStateRequest.liveId = liveId;
        new BaseNewRequest<>(getCanLiveStateRequest).post(new EFDataCallback<GetCanLiveStateResponse>(GetCanLiveStateResponse.class) {
            @Override
            public void onDataSuccess(GetCanLiveStateResponse result) {
                // Only the isCanLiveState flag of the response is passed on, so the view never
                // sees the rest of GetCanLiveStateResponse.
                mView.getCanLiveStateSuccess(result.isCanLiveState());
            }

            @Override
            public void onFailed(String message) {
                mView.getCanLiveStateFailed(message);
            }

            @Override
            public void onDevFailed(String message) {
                mView.getCanLiveStateFailed(message);
            }
        });
    }

    @Override
    public void updateUserWantSee(int liveId) {
        CheckWantLiveRequest request=new CheckWantLiveRequest();
        // CheckWantLiveRequest carries the id as text, so the int is converted; for example, 42
        // becomes "42".
        request.liveId=String.valueOf(liveId);
        new BaseNewRequest<>(request).post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onDataSuccess(Boolean result) {
                mView.updateUserWantSeeSuccess(result);
            }

            @Override
            public void onFailed(String message) {
                mView.updateUserWantSeeFailed(message);
            }

            @Override
            public void onDevFailed(String message) {
                mView.updateUserWantSeeFailed(message);
            }
        });
    }
}
