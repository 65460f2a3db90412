/*
 * A contact entry for the pinyin index bar. The name is the text that gets indexed, and the hidden
 * flag turns off both pinyin conversion and the floating index header for that entry.
 */
package com.brivomex.imaster.exhibit.mine.company.contact;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class CompanyIndexEntity extends BaseIndexPinyinBean {
    private String name;
    private boolean hidden;

    public String getName() {
        return name;
    }

    public CompanyIndexEntity setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String getTarget() {
        // 覆盖父类方法，return 字段
        return name;
    }

    @Override
    public boolean isNeedToPinyin() {
        // 非隐藏项需要转拼音
        return !hidden;
    }

    @Override
    public boolean isShowSuspension() {
        // 非隐藏项显示悬停索引
        return !hidden;
    }
}
