/*
 * Plain holder for app configuration, with public mutable fields and no logic.
 */
package com.brivomex.imaster.exhibit.config.model;

import java.io.Serializable;
import java.util.List;

/**
 * 应用配置模型 (主题色、轮播图、服务电话、功能开关、底部菜单)
 */
public class ConfigModel implements Serializable {

    public String themeColor;
    public HomeBannerData banners;
    public String serviceMobile;
    public String startDate;
    public String endDate;
    /**
     * faceRecognition is a boxed Boolean, so it stays null when never set, while invitatManage
     * defaults to false.
     */
    public Boolean faceRecognition;
    public boolean invitatManage;
    public MessageCof message;
    /**
     * “我的资料”页的分区与字段
     */
    public List<MinePageModel> minePages;

    /**
     * 消息模块配置
     */
    public static class MessageCof implements Serializable {
        /**
         * Defaults to false when never set.
         */
        public boolean isIM;
    }

    /**
     * 底部菜单项
     */
    public static class TabCof implements Serializable {
        public String id;
        public String className;
        public String tabBarName;
        public String tabImageName;
        public String tabImagePressName;
    }
}
