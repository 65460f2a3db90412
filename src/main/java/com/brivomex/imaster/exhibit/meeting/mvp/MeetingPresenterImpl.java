/*
 * Sends the meeting screen's network requests and reports each result to the view given at
 * construction. Each public method builds a request object and posts it through BaseNewRequest.
 * The outcome goes to the matching pair of view methods, and both ordinary and developer failures
 * go to the error method. The returned Calls are kept in fields so cancelRequests can cancel
 * pending work.
 */
package com.brivomex.imaster.exhibit.meeting.mvp;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MeetingAddRequest;
import com.brivomex.imaster.exhibit.model.request.MeetingCollectRequest;
import com.brivomex.imaster.exhibit.model.request.MeetingListRequest;
import com.brivomex.imaster.exhibit.model.request.SecondaryRequest;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

import retrofit2.Call;

public class MeetingPresenterImpl implements MeetingContract.MeetingPresenter {

    private final MeetingContract.MeetingView view;
    /**
     * Shared by loadMeetings and loadSecondaryMeetings, so it holds only the most recent list
     * request; an earlier one still in flight is no longer reachable from cancelRequests.
     */
    private Call listCall;
    private Call addCall;
    private Call collectCall;

    public MeetingPresenterImpl(MeetingContract.MeetingView view) {
        this.view = view;
    }

    public void loadMeetings(int index) {
        MeetingListRequest reqeust = new MeetingListRequest();
        BaseNewRequest<MeetingListRequest> resquet = new BaseNewRequest<>(reqeust);
        // Success reaches showMeetings only while a view is set; the failure callbacks call the
        // view without that check.
        listCall = resquet.post(new EFDataCallback<MeetingResponse>(MeetingResponse.class) {
            @Override
            public void onFailed(String errorMsg) {
                view.showListError(errorMsg);
            }

            @Override
            public void onDataSuccess(MeetingResponse data) {
                handleSuccess(data);
            }


            public void handleSuccess(MeetingResponse data) {
                if (view != null) {
                    view.showMeetings(data);
                }
            }

            @Override
            public void onDevFailed(String errorMsg) {
                super.onDevFailed(errorMsg);
                view.showListError(errorMsg);
            }
        });
    }

    public void addMeeting(int id, String applicationReason) {
        // The id and reason are packed by the request's factory; the server reply is read as a
        // plain string and passed on as the success message.
        MeetingAddRequest reqeust = MeetingAddRequest.createReqeust(id, applicationReason);
        BaseNewRequest<MeetingAddRequest> resquet = new BaseNewRequest<>(reqeust);
        addCall = resquet.post(new EFDataCallback<String>(String.class) {
            @Override
            public void onFailed(String errorMsg) {
                view.showAddError(errorMsg);
            }

            @Override
            public void onDataSuccess(String data) {
                handleSuccess(data);
            }


            public void handleSuccess(String data) {
                view.showAddSuccess(data);
            }

            @Override
            public void onDevFailed(String errorMsg) {
                super.onDevFailed(errorMsg);
                view.showAddError(errorMsg);
            }
        });
    }

    public void collectMeeting(int activityId, int activityType) {
        // Both values pass to the request factory unchanged; the reply text is handed to
        // showCollectSuccess.
        MeetingCollectRequest reqeust = MeetingCollectRequest.createReqeust(activityId, activityType);
        BaseNewRequest<MeetingCollectRequest> resquet = new BaseNewRequest<>(reqeust);
        collectCall = resquet.post(new EFDataCallback<String>(String.class) {
            @Override
            public void onFailed(String errorMsg) {
                view.showCollectError(errorMsg);
            }

            @Override
            public void onDataSuccess(String data) {
                handleSuccess(data);
            }


            public void handleSuccess(String data) {
                view.showCollectSuccess(data);
            }

            @Override
            public void onDevFailed(String errorMsg) {
                super.onDevFailed(errorMsg);
                view.showCollectError(errorMsg);

            }
        });
    }

    /**
     * Cancels whichever of the three stored calls exist; calls never started are still null and
     * are skipped.
     */
    public void cancelRequests() {
        if (collectCall != null) {
            collectCall.cancel();
        }
        if (addCall != null) {
            addCall.cancel();
        }
        if (listCall != null) {
            listCall.cancel();
        }
    }

    public void loadSecondaryMeetings(String activityType) {
        SecondaryRequest reqeust = new SecondaryRequest();
        // typeId selects the category whose meetings are fetched; results go to the secondary view
        // methods, not to showMeetings.
        reqeust.typeId = activityType;
        BaseNewRequest<SecondaryRequest> resquet = new BaseNewRequest<>(reqeust);
        listCall = resquet.post(new EFDataCallback<MeetingResponse>(MeetingResponse.class) {
            @Override
            public void onFailed(String errorMsg) {
                if (view != null) {
                    view.showSecondaryError(errorMsg);
                }
            }

            @Override
            public void onDataSuccess(MeetingResponse data) {
                handleSuccess(data);
            }


            public void handleSuccess(MeetingResponse data) {
                if (view != null) {
                    view.showSecondaryMeetings(data);
                }
            }

            @Override
            public void onDevFailed(String errorMsg) {
                super.onDevFailed(errorMsg);
                view.showSecondaryError(errorMsg);

            }
        });
    }

    /**
     * Nothing happens on start; requests run only when the load, add or collect methods are
     * called.
     */
    @Override
    public void start() {

    }
}
