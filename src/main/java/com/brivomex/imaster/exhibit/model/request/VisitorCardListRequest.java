/*
 * Paged request for visitor cards. pageNum and pageRows are ints, so both stay 0 unless the caller
 * sets them.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class VisitorCardListRequest extends ExhIdRequest {

    /**
     * pageNum : 1
     * pageRows : 3
     */

    @Expose
    public int pageNum;
    @Expose
    public int pageRows;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/giftCard/pageCard";
    }
}
