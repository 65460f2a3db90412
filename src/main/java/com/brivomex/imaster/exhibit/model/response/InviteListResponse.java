/*
 * Holds one page of invitations together with the total count across all pages; it has getters
 * only.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 邀约列表（分页）
 */
public class InviteListResponse {
    /**
     * 总条数
     */
    private int totalCount;
    /**
     * 邀约列表
     */
    private List<InviteListData> pageList;

    /**
     * Counts invitations across all pages, so loading can stop once the number of loaded items
     * reaches it.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public List<InviteListData> getPageList() {
        return pageList;
    }
}
