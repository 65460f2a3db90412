package com.haibin.calendarview;

// Stand-in for the calendar fork's month bean: a year, a month and the days that have entries.

import java.util.List;

public class Calendar {
    private String year;
    private String month;
    private List<String> days;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }
}
