/*
 * Declares the to-do list pair: the view side loads the to-dos of one notice type or cancels the
 * request, and the presenter side receives the list or an error message.
 */
package com.brivomex.imaster.exhibit.message.notification;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;

import java.util.List;

public interface NoticeTodoListContract {

       /**
        * Members of an interface are implicitly public, so these nested interfaces are public
        * without a modifier.
        */
       interface NoticeTodoListView extends Startable {

        void cancelRequest();

        void loadTodos(String noticeType);
    }

     interface NoticeTodoListPresenter {
        void onListLoaded( List<NoticeTodoDetailResponse> list);
        void onError( String errorMsg);
    }

}
