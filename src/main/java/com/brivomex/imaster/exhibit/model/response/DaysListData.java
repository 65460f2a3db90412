/*
 * Groups one day's schedule entries under a day number kept as a string; the list is stored and
 * returned by reference and may be null.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

public class DaysListData {

    private String dayNum;
    private List<ScheduleListSubData> schedule;

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public List<ScheduleListSubData> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<ScheduleListSubData> schedule) {
        this.schedule = schedule;
    }
}
