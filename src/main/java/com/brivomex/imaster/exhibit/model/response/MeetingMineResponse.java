/*
 * Holds the user's own meetings as a flat list that reuses the item type from MeetingResponse's
 * nested day-grouped structure.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 我的会议
 */
public class MeetingMineResponse {
    /**
     * 会议列表
     */
    private List<MeetingResponse.DataListBean.ListDayBean.ListBean> dataList;

    /**
     * Returns the stored list itself or null; the items are not grouped by day here.
     */
    public List<MeetingResponse.DataListBean.ListDayBean.ListBean> getDataList() {
        return dataList;
    }
}
