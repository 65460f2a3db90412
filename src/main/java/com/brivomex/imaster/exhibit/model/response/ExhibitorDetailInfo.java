/*
 * Pairs a keyword string with an ExhibitorShowValueData value. Both are plain fields with getters
 * and setters, and they stay null until set.
 */
package com.brivomex.imaster.exhibit.model.response;

public class ExhibitorDetailInfo {
    private String keyword;
    private ExhibitorShowValueData showValue;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public ExhibitorShowValueData getShowValue() {
        return showValue;
    }

    public void setShowValue(ExhibitorShowValueData showValue) {
        this.showValue = showValue;
    }
}
