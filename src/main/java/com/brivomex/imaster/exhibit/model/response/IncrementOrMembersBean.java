/*
 * Holds one page of membership or add-on packages, or of orders, as a total page count plus the
 * items on this page. It has getters only.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 会员或增值套餐、订单列表（分页）
 */
public class IncrementOrMembersBean {
    /**
     * 总页数
     */
    private int totalPage;
    /**
     * 列表
     */
    private List<IncrementOrMembersListBean> list;

    /**
     * Counts pages, not items, so for loading more the current page number can be compared with
     * it.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public List<IncrementOrMembersListBean> getList() {
        return list;
    }
}
