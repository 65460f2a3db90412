package com.brivomex.imaster.exhibit.message.notification.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.message.notification.NoticeTodoListContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NotifyTodoListRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;

import java.util.List;

import retrofit2.Call;

public class TodoListPresenterImpl implements NoticeTodoListContract.NoticeTodoListView {
    private NoticeTodoListContract.NoticeTodoListPresenter view;
    /**
     * Replaced on each loadTodos; null before the first.
     */
    private Call call;

    public TodoListPresenterImpl(NoticeTodoListContract.NoticeTodoListPresenter view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void cancelRequest() {
        // Null when no request has been made yet.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void loadTodos(String noticeType) {
        NotifyTodoListRequest request = NotifyTodoListRequest.createTodoListRequest(noticeType);
        // The true argument with the element class NoticeTodoDetailResponse goes with the List
        // result type, as in NoticeTypePresenterImpl.
        call = new BaseNewRequest<>(request).post(new EFDataCallback<List<NoticeTodoDetailResponse>>(NoticeTodoDetailResponse.class, true) {

            @Override
            public void onDataSuccess(List<NoticeTodoDetailResponse> data) {
                handleSuccess(data);
            }


            public void handleSuccess(List<NoticeTodoDetailResponse> data) {
                if (view != null) {
                    view.onListLoaded(data);
                }
            }

            @Override
            public void onFailed(String message) {
                // onFailed and onDevFailed both go to onError, and unlike the notice-type
                // presenter no boolean flag is passed.
                if (view != null)
                    view.onError(message);
            }

            @Override
            public void onDevFailed(String errorMessage) {
                if (view != null)
                    view.onError(errorMessage);
            }
        });
    }
}
