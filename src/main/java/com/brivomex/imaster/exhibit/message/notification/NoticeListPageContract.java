/*
 * Pairs a view-side call that loads notices of one type with callbacks that return a page response
 * or an error, each marked with whether it was a refresh.
 */
package com.brivomex.imaster.exhibit.message.notification;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;

public class NoticeListPageContract {

    public interface NoticeListPageView extends Startable {
        void loadNotices(String noticeType);
    }

    public interface NoticeListPagePresenter {
        void onPageLoaded(boolean refresh, NoticeListResponse response);
        void onPageError(boolean refresh, String errorMsg);
    }
}
