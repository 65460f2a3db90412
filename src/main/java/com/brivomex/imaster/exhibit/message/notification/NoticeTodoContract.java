/*
 * Declares the to-do interfaces. NoticeTodoView shows loading and a result status with an error
 * message. NoticeTodoPresenter receives a loaded detail response or an error. NoticeTodoView2
 * joins Startable with NoticeTodoDetailPresenter.
 */
package com.brivomex.imaster.exhibit.message.notification;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.message.notification.contract.NoticeTodoDetailPresenter;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;

public class NoticeTodoContract {

    public interface NoticeTodoView extends Startable {

        void showLoading();

        void showTodoResult(String status, String errorMsg);
    }

    public interface NoticeTodoPresenter {
        void onTodoDetailLoaded(NoticeTodoDetailResponse response);
        void onTodoError(String errorMsg);

    }

    /**
     * Loads the to-do detail; detachView cancels a running request.
     */
    public interface NoticeTodoView2 extends Startable, NoticeTodoDetailPresenter {
    }
}
