/*
 * Turns a flat meeting list into per-day groups and wraps them in a MeetingResponse. groupByDay
 * walks the list once and starts a new ListDayBean whenever a meeting's start date, formatted as
 * yyyy/MM/dd, differs from the previous meeting's. buildResponse then puts all groups into a
 * single DataListBean.
 */
package com.brivomex.imaster.exhibit.meeting;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会议日程按天分组 — 将平铺的会议列表按日期分组。
 * 相邻且日期相同的会议聚合到同一个 ListDayBean.list 中。
 */
public class MeetingGrouper {

    /**
     * 按天分组会议列表 — 将平铺的会议列表按日期分组。
     */
    public static List<MeetingResponse.DataListBean.ListDayBean> groupByDay(List<MeetingResponse.DataListBean.ListDayBean.ListBean> meetingList) {
        List<MeetingResponse.DataListBean.ListDayBean> listDayBeans = new ArrayList<>();
        List<MeetingResponse.DataListBean.ListDayBean.ListBean> tempList = new ArrayList<>();
        // tempDate starts empty, so the first meeting always opens a group.
        String tempDate = "";
        for (int i = 0; i < meetingList.size(); i++) {
            Date strTempDate = DateUtils.parseDate(meetingList.get(i).getActivityStartDate());
            String dateString = DateUtils.formatDate(strTempDate, "yyyy/MM/dd");
            // Only adjacent meetings merge: days A, A, B, A give three groups, [A,A], [B], [A].
            // The input must be sorted by date to get one group per day.
            if (!TextUtils.equals(tempDate, dateString)) {
                MeetingResponse.DataListBean.ListDayBean listDayBean = new MeetingResponse.DataListBean.ListDayBean();
                // A new list replaces tempList, and the bean keeps it by reference, so later
                // same-day meetings added in the else branch land in this group.
                tempList = new ArrayList<>();
                // dateDay keeps the first meeting's raw start string, not the formatted day.
                listDayBean.setDateDay(meetingList.get(i).getActivityStartDate());
                tempList.add(meetingList.get(i));
                listDayBean.setList(tempList);
                listDayBeans.add(listDayBean);
                tempDate = dateString;
            } else {
                tempList.add(meetingList.get(i));
            }
        }
        return listDayBeans;
    }

    /**
     * 构建会议响应数据 — 按天分组后的列表包装为 DataListBean，再封装为 MeetingResponse。
     */
    public static MeetingResponse buildResponse(List<MeetingResponse.DataListBean.ListDayBean> listDayBeans) {
        // Even an empty group list is wrapped in exactly one DataListBean.
        MeetingResponse meetingResponse = new MeetingResponse();
        List<MeetingResponse.DataListBean> dataList = new ArrayList<>();
        MeetingResponse.DataListBean dataListBean = new MeetingResponse.DataListBean();
        dataListBean.setListDay(listDayBeans);
        dataList.add(dataListBean);
        meetingResponse.setDataList(dataList);
        return meetingResponse;
    }
}
