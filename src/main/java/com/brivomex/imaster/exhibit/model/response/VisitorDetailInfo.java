/*
 * Pairs a keyword with a VisitorShowValueData value; VisitorDetailResponse.getDetails reads that
 * value's title and content to drop incomplete entries.
 */
package com.brivomex.imaster.exhibit.model.response;

public class VisitorDetailInfo {
    private String keyword;
    private VisitorShowValueData showValue;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public VisitorShowValueData getShowValue() {
        return showValue;
    }

    public void setShowValue(VisitorShowValueData showValue) {
        this.showValue = showValue;
    }
}
