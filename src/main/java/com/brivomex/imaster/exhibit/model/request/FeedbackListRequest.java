/*
 * Requests one page of the suggestion list; pageNum, set by create or directly, is 0 if left
 * unset.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class FeedbackListRequest extends ExhIdRequest {
    @Expose
    public int pageNum;

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/suggest/getSuggestlist";
    }

    /**
     * Stores the page number as given, with no range check.
     */
    public static FeedbackListRequest create(int pageNum) {
        FeedbackListRequest result = new FeedbackListRequest();
        result.pageNum = pageNum;
        return result;

    }
}
