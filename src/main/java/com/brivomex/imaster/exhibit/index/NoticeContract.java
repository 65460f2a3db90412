/*
 * Contract for the notice section of the home screen: NoticeView starts the notice load, and
 * NoticeCallback receives the section title and the notice list.
 */
package com.brivomex.imaster.exhibit.index;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.IndexNoticeResponse;

import java.util.List;

/**
 * des:公告
 */
public class NoticeContract {

    /**
     * Loads the home notices.
     */
    public interface NoticeView extends Startable {
        void loadNotices();
    }

    public interface NoticeCallback {
        void showNoticeTitle(String text);
        void showNotices(List<IndexNoticeResponse> noticeList);
    }
}
