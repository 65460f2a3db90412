// Stand-in for SuspensionIndexBar's BaseIndexPinyinBean: an item indexed by the pinyin of getTarget().
package com.mcxtzhang.indexlib.IndexBar.bean;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

/**
 * 按getTarget()的拼音首字母分组的条目；tag和拼音由IIndexBarDataHelper.sortSourceDatas填入
 */
public abstract class BaseIndexPinyinBean implements ISuspensionInterface {

    private String baseIndexTag;
    private String baseIndexPinyin;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * 需要转拼音的字段
     */
    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
