/*
 * Holds one page of notices; unlike the other paged responses here, it carries no total or page
 * count.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 通知列表（分页）
 */
public class NoticeListResponse {
    /**
     * 通知列表
     */
    private List<NoticeListData> pageList;

    public List<NoticeListData> getPageList() {
        return pageList;
    }
}
