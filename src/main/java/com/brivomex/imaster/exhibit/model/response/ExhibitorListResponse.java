/*
 * Holds one page of the exhibitor list: the overall item count, the number of this page and the
 * exhibitors on it. It has getters only, and no code here assigns the fields.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 展商列表（分页）
 */
public class ExhibitorListResponse {
    /**
     * 总条数
     */
    private int total;
    /**
     * 页码
     */
    private int pageNum;
    /**
     * 展商列表
     */
    private List<ExhibitorListData> list;

    /**
     * Counts items across all pages, not pages, so a page count has to be derived from it and the
     * page size.
     */
    public int getTotal() {
        return total;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Returns the stored list itself, or null if none was set; an int field left unset reads as 0.
     */
    public List<ExhibitorListData> getList() {
        return list;
    }
}
