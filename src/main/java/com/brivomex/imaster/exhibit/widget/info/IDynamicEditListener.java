package com.brivomex.imaster.exhibit.widget.info;

/**
 * 配置化表单项：提交时读取内容并校验必填
 */
public interface IDynamicEditListener {

    /**
     * 填写的内容
     */
    String getContent();

    /**
     * 选择项的 id，没有时为空
     */
    String getContentId();

    /**
     * 是否必填
     */
    boolean isRequire();

    /**
     * 必填项为空时的提示
     */
    String getErrorTips();

    /**
     * 提交时使用的字段名
     */
    String getkeyWord();
}
