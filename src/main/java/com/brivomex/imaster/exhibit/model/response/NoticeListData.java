/*
 * Models one notification for the current user, with its type, read state, text, creation time and
 * invitation details. Helper methods derive a read flag, a display title from the type, and
 * whether the notice belongs to the exhibition held by UserHelper's shared instance. All string
 * comparisons go through Android TextUtils, which accepts null on either side, so missing fields
 * fall into the default branches rather than throwing.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.UserHelper;

public class NoticeListData {
    // 消息审核
    public static final String NOTICE_TYPE_CHECKRESULT = "CHECKRESULT";
    // 主办方通知
    public static final String NOTICE_TYPE_SPONSOR = "SPONSOR";
    // 日程提醒
    public static final String NOTICE_TYPE_SCHEDULE = "SCHEDULE";

    public static final String NOTICE_TYPE_COMMENT = "COMMENT";

    public static final String NOTICE_TYPE_ADMISSION = "ADMISSION";

    public static final String NOTICE_TYPE_INVITE = "INVITE";


    public static final String TYPE_NOTIFY_TODO = "TODOLIST";
    /**
     * Read state arrives as a string, and only this exact value means unread.
     */
    public static final String MESSAGE_UNREAD = "false";
    //消息id
    private String id;

    //标识
    private String businessId;

    //展会ID
    private String exhibitionId;

    //通知类型
    private String noticeType;

    //是否已读
    private String seen;

    //手机端通知标题
    private String title;

    //手机端通知内容
    private String content;

    //手机号
    private String phone;

    //创建时间
    private Long createTime;

    //议题ID
    private String subjectId;

    // 邀请时间
    private String inviteTime;

    //邀请状态
    private String verifyState;

    public String getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(String inviteTime) {
        this.inviteTime = inviteTime;
    }

    public String getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSeen() {
        return seen;
    }

    public void setSeen(String seen) {
        this.seen = seen;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }


    /**
     * Returns false only when seen equals "false" exactly; null, "true" or "FALSE" all count as
     * read, because TextUtils.equals is case-sensitive and null-safe.
     */
    public boolean isRead() {
        return !TextUtils.equals(MESSAGE_UNREAD, seen);
    }

    public String getNoticeTitle() {
        if (TextUtils.isEmpty(noticeType)) {
            return "通知";
        } else if (TextUtils.equals(noticeType, NOTICE_TYPE_INVITE)) {
            return "邀約";
        } else if (TextUtils.equals(noticeType, NOTICE_TYPE_CHECKRESULT)) {
            return "消息审核";
        } else if (TextUtils.equals(noticeType, NOTICE_TYPE_COMMENT)) {
            return "评论通知";
        } else if (TextUtils.equals(noticeType, NOTICE_TYPE_ADMISSION)) {
            return "入场提醒";
        } else if (TextUtils.equals(noticeType, NOTICE_TYPE_SPONSOR)) {
            return "主办通知";
        } else if (TextUtils.equals(noticeType, NOTICE_TYPE_SCHEDULE)) {
            return "日程提醒";
        } else {
            return "通知";
        }
    }

    /**
     * Compares this notice's exhibitionId with the one held by UserHelper's shared instance;
     * because TextUtils.equals returns true when both are null, a notice with no exhibitionId
     * counts as current when no exhibition is set either.
     */
    public boolean isCurrentSession() {
        if (TextUtils.equals(UserHelper.getInstance().getExhibitionId(), exhibitionId)) {
            return true;
        }
        return false;
    }
}
