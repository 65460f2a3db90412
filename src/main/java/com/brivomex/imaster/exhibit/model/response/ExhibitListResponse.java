/*
 * One page of exhibits. hasNextPage tells whether page pageNum + 1 exists; for example, pageNum 2
 * with hasNextPage true means page 3 can be requested.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 展品列表（分页）
 */
public class ExhibitListResponse {
    /**
     * 总条数
     */
    private int total;
    /**
     * 页码
     */
    private int pageNum;
    /**
     * 是否还有下一页
     */
    private boolean hasNextPage;
    /**
     * 展品列表
     */
    private List<HomeRecommendExhibit> list;

    public int getTotal() {
        return total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<HomeRecommendExhibit> getList() {
        return list;
    }
}
