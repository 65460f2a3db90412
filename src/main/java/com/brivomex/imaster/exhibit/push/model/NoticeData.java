/*
 * Carries the data attached to a push notice: its notice type, exhibition id and subject type,
 * exposed read-only through getters.
 */
package com.brivomex.imaster.exhibit.push.model;

/**
 * 推送通知附带的数据
 */
public class NoticeData {
    /**
     * 通知类型，如 INVITE
     */
    private String noticeType;
    /**
     * 展会 id
     */
    private String exhibitionId;
    /**
     * 身份类型
     */
    private String subjectType;

    public String getNoticeType() {
        return noticeType;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public String getSubjectType() {
        return subjectType;
    }
}
