/*
 * Holds the details of one invitation notice: the invitation id, title, time, content and handling
 * state. It has getters only.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 邀约通知详情
 */
public class NoticeDetailResponse {
    /**
     * 邀约 id
     */
    private String businessId;
    /**
     * 标题
     */
    private String title;
    /**
     * 邀约时间
     */
    private String inviteTime;
    /**
     * 内容
     */
    private String content;
    /**
     * 处理状态：PENDING 待处理
     */
    private String verifyState;

    /**
     * This id refers to the invitation itself, not to the notice, so it is the value to use for
     * actions on that invitation.
     */
    public String getBusinessId() {
        return businessId;
    }

    public String getTitle() {
        return title;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public String getContent() {
        return content;
    }

    /**
     * PENDING marks an invitation that has not been handled yet; any other value means it is no
     * longer pending.
     */
    public String getVerifyState() {
        return verifyState;
    }
}
