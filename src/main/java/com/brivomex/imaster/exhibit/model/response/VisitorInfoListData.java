/*
 * Describes one field of a registration form: its key, display name and whether it is required,
 * editable or chosen from options. The key is read from JSON under either "keyword" or "keyWord",
 * so the form works with either spelling. The fields are public, so they can also be read and
 * written directly.
 */
package com.brivomex.imaster.exhibit.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 登记表单中的一个字段
 */
public class VisitorInfoListData {
    /**
     * 字段名；服务端也用 keyWord 返回
     */
    @SerializedName(value = "keyword", alternate = {"keyWord"})
    public String keyword;
    /**
     * 显示名称
     */
    public String name;
    /**
     * 是否必填
     */
    public boolean required;
    /**
     * 是否可编辑
     */
    public boolean editable;
    /**
     * 是否为选择项
     */
    public boolean canSelect;

    /**
     * The getter is spelled getKeyWord but returns the keyword field, so the two spellings refer
     * to the same value.
     */
    public String getKeyWord() {
        return keyword;
    }

    /**
     * Reads false when unset, so a field that does not say it is required is treated as optional.
     */
    public boolean isRequired() {
        return required;
    }
}
