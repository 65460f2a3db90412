/*
 * One page of business circle items. The count is named totalCount and the list pageList, unlike
 * total and list in other paged responses.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 商圈列表（分页）
 */
public class BusinessCircleResponse {
    /**
     * 总条数
     */
    private int totalCount;
    /**
     * 商圈列表
     */
    private List<BusinessCircleData> pageList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<BusinessCircleData> getPageList() {
        return pageList;
    }
}
