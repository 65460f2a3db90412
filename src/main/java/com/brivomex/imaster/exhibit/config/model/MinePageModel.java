package com.brivomex.imaster.exhibit.config.model;

import java.util.List;

/**
 * “我的资料”页的一个分区及其字段
 */
public class MinePageModel {
    /**
     * 分区标题
     */
    public String title;
    /**
     * 分区内的字段
     */
    public List<PsnInfo> infor;

    /**
     * 一个资料字段
     */
    public static class PsnInfo {
        /**
         * 字段名
         */
        public String keyWord;
        /**
         * 显示名称
         */
        public String name;
        /**
         * 输入提示
         */
        public String placeholder;
        /**
         * 是否必填
         */
        public boolean required;
        /**
         * 是否为选择项
         */
        public boolean canSelect;
        /**
         * 输入框高度，大于 120 为多行
         */
        public int height;
    }
}
