package com.brivomex.imaster.exhibit.message.notification;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;

import java.util.List;

/**
 * Contract for the notice list screen.
 */
public class NoticeListContract {

    public interface NoticeListView extends Startable {

        void cancelRequest();
        /**
         * Loads the notice types; the page is not used. With useCache the cached types are
         * delivered first, before the server's.
         */
        void loadNoticeTypes(int page, boolean useCache);
    }

    public interface NoticeListPresenter {
        /**
         * The refresh flag tells whether the result replaces the list or is appended as a further
         * page.
         */
        void onListLoaded(boolean refresh, List<NoticeListData> list);
        void onListError(boolean refresh,String errorMsg);
    }
}
