/*
 * Fetches the home notice list and passes it to the NoticeCallback given at construction.
 * loadNotices stores its Retrofit call in noticeCall. Successful data is cast to a list of
 * IndexNoticeResponse and sent to showNotices. Ordinary failures produce no callback, while a
 * developer failure's message is passed to showNoticeTitle.
 */
package com.brivomex.imaster.exhibit.index.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.index.NoticeContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.HomeNoticeInfoRequest;
import com.brivomex.imaster.exhibit.model.response.IndexNoticeResponse;

import java.util.List;

import retrofit2.Call;

/**
 * Presenter for home notices; loadNotices fetches the notice list and passes it to the
 * NoticeCallback.
 */
public class IndexNoticePresenter implements NoticeContract.NoticeView {
    /**
     * Final, so every response in this presenter reports to the same callback.
     */
    private final NoticeContract.NoticeCallback view;

    private Call noticeCall;

    public IndexNoticePresenter(NoticeContract.NoticeCallback view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadNotices() {

        HomeNoticeInfoRequest request = new HomeNoticeInfoRequest();
        noticeCall = new BaseNewRequest<>(request).post(new EFDataCallback(IndexNoticeResponse.class, true) {
            @Override
            public void onDataSuccess(Object data) {
                deliverNotices((List<IndexNoticeResponse>) data);
            }

            // Ordinary failures reach no callback method, so the screen keeps what it last showed.
            @Override
            public void onFailed(String errMsg) {
            }

            @Override
            public void onDevFailed(String errMsg) {
                // The error text goes through the notice-title display instead of a separate error
                // method.
                view.showNoticeTitle(errMsg);
            }

            public void deliverNotices(List<IndexNoticeResponse> data) {

                // The list is passed on without a null or empty check.
                view.showNotices(data);
            }
        });
    }
}
