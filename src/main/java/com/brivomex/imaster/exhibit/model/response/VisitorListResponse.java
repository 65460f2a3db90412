/*
 * Holds one page of the visitor list with the overall item count and this page's number; it has
 * getters only.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 观众列表（分页）
 */
public class VisitorListResponse {
    /**
     * 总条数
     */
    private int total;
    /**
     * 页码
     */
    private int pageNum;
    /**
     * 观众列表
     */
    private List<VisitorListData> list;

    /**
     * Counts items across all pages, so the number of pages depends on the page size used in the
     * request.
     */
    public int getTotal() {
        return total;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Returns the stored list itself or null, so check for null before iterating.
     */
    public List<VisitorListData> getList() {
        return list;
    }
}
