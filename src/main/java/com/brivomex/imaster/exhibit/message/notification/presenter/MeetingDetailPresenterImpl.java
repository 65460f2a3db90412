/*
 * Loads one meeting's detail by id and reports to the held view, either the parsed meeting bean or
 * an error message. loadMeeting keeps the Retrofit Call so detachView can cancel a request still
 * in flight. Both failure callbacks end in onMeetingError.
 */
package com.brivomex.imaster.exhibit.message.notification.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.message.notification.MeetingContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MeetingItemDetailRequest;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

import retrofit2.Call;

public class MeetingDetailPresenterImpl implements MeetingContract.Presenter {
    private MeetingContract.MeetingPresenter view;
    /**
     * Holds only the latest request. A second loadMeeting replaces it, so detachView cancels just
     * that one.
     */
    private Call call;

    public MeetingDetailPresenterImpl(MeetingContract.MeetingPresenter view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void detachView() {
        // Null until loadMeeting first runs.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void loadMeeting(String id) {
        // The callback is given the bean class so the response body is parsed into that type
        // before onDataSuccess.
        call = new BaseNewRequest<>(MeetingItemDetailRequest.createRequest(id)).post(new EFDataCallback<MeetingResponse.DataListBean.ListDayBean.ListBean>(MeetingResponse.DataListBean.ListDayBean.ListBean.class) {
            /**
             * 请求网络接口成功的回调方法
             *
             * @param data 网络接口返回的数据（已解析为Java Bean对象）
             */
            @Override
            public void onDataSuccess(MeetingResponse.DataListBean.ListDayBean.ListBean data) {
                handleSuccess(data);
            }

            /**
             * 请求网络接口失败的回调方法
             */
            @Override
            public void onFailed(String message) {
                // onFailed and onDevFailed end the same way, so the view cannot tell the two kinds
                // of failure apart.
                if (view != null)
                    view.onMeetingError(message);
            }

            public void handleSuccess(MeetingResponse.DataListBean.ListDayBean.ListBean data) {
                view.onMeetingLoaded(data);
            }

            @Override
            public void onDevFailed(String errorMessage) {
                if (view != null)
                    view.onMeetingError(errorMessage);
            }
        });
    }
}
