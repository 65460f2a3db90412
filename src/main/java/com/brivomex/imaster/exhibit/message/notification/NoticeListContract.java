package com.brivomex.imaster.exhibit.message.notification;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;

import java.util.List;

/**
 * Contract for the notice list screen.
 */
public class NoticeListContract {

    public interface NoticeListView extends Startable {

        void showLoading();
        /**
         * Updates the state of one row by its list position, without reloading the list.
         */
        void updateItemState(int position, boolean state);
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
