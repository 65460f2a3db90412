/*
 * Holds one feedback entry: what the user sent and when, plus the reply text and reply time. All
 * four values are strings with getters only.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 意见反馈记录
 */
public class FeedbackResponse {
    /**
     * 反馈内容
     */
    private String content;
    /**
     * 提交时间
     */
    private String createTime;
    /**
     * 回复内容
     */
    private String replyContent;
    /**
     * 回复时间
     */
    private String replyTime;

    public String getContent() {
        return content;
    }

    /**
     * Times come back as unparsed strings, so any parsing or reformatting is done by the caller.
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * Nothing in the class ties the reply fields together, so callers must check each one for null
     * on its own.
     */
    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
