package com.brivomex.imaster.exhibit.config.model;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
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
     * 应用配置里的登记字段（AppConfigManager.getVisitorFormFields）作为一个分区；没有字段时为空列表
     */
    public static List<MinePageModel> fromFormFields(List<VisitorInfoListData> fields) {
        List<MinePageModel> pages = new ArrayList<>();
        if (fields != null && !fields.isEmpty()) {
            MinePageModel page = new MinePageModel();
            page.infor = JsonUtils.parseList(JsonUtils.toJson(fields), PsnInfo.class);
            pages.add(page);
        }
        return pages;
    }

    /**
     * 一个资料字段
     */
    public static class PsnInfo {
        /**
         * 字段名；登记字段的 JSON 里是 keyword
         */
        @SerializedName(value = "keyWord", alternate = {"keyword"})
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
