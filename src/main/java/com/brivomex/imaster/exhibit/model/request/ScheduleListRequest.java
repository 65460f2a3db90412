/*
 * Paged schedule-list query filtered by date and receptionist. page and pageSize are ints and stay
 * 0 unless the caller sets them.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 我的日程列表
 */
public class ScheduleListRequest extends ExhIdRequest {
    /**
     * 日期
     */
    @Expose
    public String date;
    /**
     * 接待员
     */
    @Expose
    public String receptionist;
    /**
     * 页码
     */
    @Expose
    public int page;
    /**
     * 每页条数
     */
    @Expose
    public int pageSize;

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/schedule/scheduleList";
    }
}
