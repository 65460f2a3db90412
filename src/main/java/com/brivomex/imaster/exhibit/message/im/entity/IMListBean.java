/*
 * Holds the display data for one conversation row.
 */
package com.brivomex.imaster.exhibit.message.im.entity;

public class IMListBean {
    public String url;
    public String title;
    public String content;
    public String time;
    /** 会话对方的 IM 账号 */
    public String userId;
    /** 未读消息数 */
    public int unread;
}
