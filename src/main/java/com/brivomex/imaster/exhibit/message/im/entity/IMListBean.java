package com.brivomex.imaster.exhibit.message.im.entity;

/**
 * Plain row data; any null field reaches the text or image bind as null.
 */
public class IMListBean {
    public String url;
    public String title;
    public String content;
    public String time;
}
