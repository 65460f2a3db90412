/*
 * One page of exhibitor circle posts, using totalCount and pageList like BusinessCircleResponse
 * rather than total and list.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 展商圈列表（分页）
 */
public class ExhibitorCircleResponse {
    /**
     * 总条数
     */
    private int totalCount;
    /**
     * 动态列表
     */
    private List<ExhibitorCircleData> pageList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ExhibitorCircleData> getPageList() {
        return pageList;
    }
}
