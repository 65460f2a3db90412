package com.brivomex.imaster.exhibit.message.notification.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.message.notification.NoticeTodoContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NotifyTodoDetailRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;

import retrofit2.Call;

public class TodoDetailPresenterImpl implements NoticeTodoContract.NoticeTodoView2 {
    private NoticeTodoContract.NoticeTodoPresenter view;
    /**
     * Null until the first loadTodoDetail; replaced on each call.
     */
    private Call call;

    public TodoDetailPresenterImpl(NoticeTodoContract.NoticeTodoPresenter view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void detachView() {
        // Only the latest request is cancelled; view is left as it is.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void loadTodoDetail(String noticeType, String todoTime) {
        // Both noticeType and todoTime go into the request. Both failure paths end in onTodoError.
        NotifyTodoDetailRequest request = NotifyTodoDetailRequest.create(noticeType, todoTime);
        // The response class lets the callback parse the body before onDataSuccess.
        call = new BaseNewRequest<>(request).post(new EFDataCallback<NoticeTodoDetailResponse>(NoticeTodoDetailResponse.class) {

            @Override
            public void onDataSuccess(NoticeTodoDetailResponse data) {
                handleSuccess(data);
            }


            public void handleSuccess(NoticeTodoDetailResponse data) {
                // The null check guards against a presenter built with a null view.
                if (view != null) {
                    view.onTodoDetailLoaded(data);
                }
            }

            @Override
            public void onFailed(String message) {
                if (view != null)
                    view.onTodoError(message);
            }

            @Override
            public void onDevFailed(String errorMessage) {
                if (view != null)
                    view.onTodoError(errorMessage);
            }
        });
    }
}
