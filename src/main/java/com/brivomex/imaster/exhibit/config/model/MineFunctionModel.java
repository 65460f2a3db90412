/*
 * Read-only holder for one entry's title and icon address. With no setters or constructor, both
 * fields stay null unless set by reflection.
 */
package com.brivomex.imaster.exhibit.config.model;

/**
 * “我的”页功能入口
 */
public class MineFunctionModel {
    /**
     * 名称
     */
    private String title;
    /**
     * 图标地址
     */
    private String iconUrl;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
