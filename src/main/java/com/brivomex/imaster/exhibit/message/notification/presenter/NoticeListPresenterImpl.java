/*
 * Builds a notice-list request for the given type with NotifyListRequest.create and posts it. The
 * parsed NoticeListResponse or the failure message is then handed to the held view. The Call of
 * the latest request is kept in call.
 */
package com.brivomex.imaster.exhibit.message.notification.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.message.notification.NoticeListPageContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NotifyListRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;

import retrofit2.Call;

/**
 * Loads one page of notices for a notice type. Every result is passed on with false as its first argument.
 */
public class NoticeListPresenterImpl implements NoticeListPageContract.NoticeListPageView {
    /**
     * Overwritten by each loadNotices call; null before the first.
     */
    private Call call;
    private NoticeListPageContract.NoticeListPagePresenter view;

    public NoticeListPresenterImpl(NoticeListPageContract.NoticeListPagePresenter view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadNotices(String noticeType) {
        NotifyListRequest request = NotifyListRequest.create(noticeType);
        call = new BaseNewRequest<>(request).post(new EFDataCallback<NoticeListResponse>(NoticeListResponse.class) {
            @Override
            public void onDataSuccess(NoticeListResponse data) {
                handleSuccess(data);
            }

            public void handleSuccess(NoticeListResponse data) {
                // The null checks guard against a presenter built with a null view.
                if (view != null)
                    view.onPageLoaded(false, data);
            }

            /**
             * 请求网络接口失败的回调方法
             */
            @Override
            public void onFailed(String message) {
                if (view != null)
                    view.onPageError(false, message);
            }

            @Override
            public void onDevFailed(String errorMessage) {
                // super.onDevFailed runs first, so the base callback's own handling still happens
                // before the view is told.
                super.onDevFailed(errorMessage);
                if (view != null)
                    view.onPageError(false, errorMessage);
            }
        });
    }
}
