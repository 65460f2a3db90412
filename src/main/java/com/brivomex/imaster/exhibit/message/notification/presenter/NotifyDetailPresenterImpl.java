/*
 * Fetches a notice's detail and sends invitation answers on behalf of the held view. fetchDetail
 * reports the parsed NoticeDetailResponse or an error message. answerInvite posts an agree or
 * refuse request and, on success, asks the view to load its detail again instead of changing
 * anything locally. Neither request's Call is kept in a field.
 */
package com.brivomex.imaster.exhibit.message.notification.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.message.notification.NoticeDetailContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NoticeInviteHandleRequest;
import com.brivomex.imaster.exhibit.model.request.NotifyDetailRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeDetailResponse;

public class NotifyDetailPresenterImpl implements NoticeDetailContract.NoticeDetailView {
    private NoticeDetailContract.NoticeDetailPresenter view;

    public NotifyDetailPresenterImpl(NoticeDetailContract.NoticeDetailPresenter view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void fetchDetail(String noticeId) {
        NotifyDetailRequest request = new NotifyDetailRequest(noticeId);
        // onFailed and onDevFailed both end in onDetailError with their message.
        new BaseNewRequest<>(request).post(new EFDataCallback<NoticeDetailResponse>(NoticeDetailResponse.class) {

            @Override
            public void onDataSuccess(NoticeDetailResponse data) {
                handleSuccess(data);
            }

            public void handleSuccess(NoticeDetailResponse data) {
                if (view != null) {
                    view.onDetailLoaded(data);
                }
            }


            @Override
            public void onFailed(String message) {
                if (view != null)
                    view.onDetailError(message);
            }


            @Override
            public void onDevFailed(String errorMessage) {
                if (view != null) {
                    view.onDetailError(errorMessage);
                }
            }
        });
    }

    @Override
    public void answerInvite(String id, boolean agree) {
        NoticeInviteHandleRequest request;
        // agree set to true builds createAgreeInvite and false builds createRefuseInvite, both for
        // the same id.
        if (agree) {
            request = NoticeInviteHandleRequest.createAgreeInvite(id);
        } else {
            request = NoticeInviteHandleRequest.createRefuseInvite(id);
        }
        // Object.class is used because the reply body is not read; success only triggers the
        // reload.
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {

            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    // The reply is ignored, and the view is asked to load its detail again.
                    view.loadDetail();
                }
            }

            @Override
            public void onFailed(String message) {
                // Answer failures go to onAnswerError, separate from onDetailError, so the view
                // can tell a failed answer from a failed load.
                if (view != null)
                    view.onAnswerError(message);
            }

            @Override
            public void onDevFailed(String errorMessage) {
                if (view != null) {
                    view.onAnswerError(errorMessage);
                }
            }
        });
    }
}
