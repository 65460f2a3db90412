/*
 * Groups one day's to-do items with the notice type and the name of the other party. It has
 * getters only.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 一天的待办
 */
public class NoticeTodoDetailResponse {
    /**
     * 日期
     */
    private String inviteTime;
    /**
     * 通知类型
     */
    private String noticeType;
    /**
     * 对方名称
     */
    private String subjectName;
    /**
     * 待办事项
     */
    private List<NoticeTodoData> list;

    /**
     * Carries the day as a string with no parsing here; the field name does not match what it
     * holds.
     */
    public String getInviteTime() {
        return inviteTime;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Returns the stored list itself or null, not an empty list.
     */
    public List<NoticeTodoData> getList() {
        return list;
    }
}
