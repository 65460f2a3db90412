/*
 * Holds one page of live-stream records together with the total number of pages; it has getters
 * only.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 直播列表（分页）
 */
public class LiveQueryListResponse {
    /**
     * 总页数
     */
    private int totalPage;
    /**
     * 直播列表
     */
    private List<RecordsBean> records;

    /**
     * Counts pages, not records; for example, a value of 3 means that page 3 is the last one.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }
}
