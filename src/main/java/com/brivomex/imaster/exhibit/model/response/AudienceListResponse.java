/*
 * One page of audience friends plus the total count. list stays null if the response omits it.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 观众好友列表（分页）
 */
public class AudienceListResponse {
    /**
     * 总条数
     */
    private int total;
    /**
     * 观众列表
     */
    private List<AudienceListData> list;

    public int getTotal() {
        return total;
    }

    public List<AudienceListData> getList() {
        return list;
    }
}
