/*
 * Read-only message from a web page, where path names the action and routerId is its argument;
 * there are no setters.
 */
package com.brivomex.imaster.exhibit.model;

/**
 * 网页发给 App 的消息
 */
public class WebSendBean {
    /**
     * 动作
     */
    private String path;
    /**
     * 动作参数
     */
    private String routerId;

    public String getPath() {
        return path;
    }

    public String getRouterId() {
        return routerId;
    }
}
