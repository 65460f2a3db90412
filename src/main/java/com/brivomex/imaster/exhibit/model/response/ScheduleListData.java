/*
 * Groups schedule entries by month, with the year and month as strings and one entry for each day.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 按月分组的日程
 */
public class ScheduleListData {
    /**
     * 年
     */
    private String year;
    /**
     * 月
     */
    private String month;
    /**
     * 当月每天的日程
     */
    private List<DaysListData> daysListData;

    /**
     * Year and month are strings, so they must be parsed before any date arithmetic.
     */
    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    /**
     * Returns the stored list itself or null.
     */
    public List<DaysListData> getDaysListData() {
        return daysListData;
    }
}
