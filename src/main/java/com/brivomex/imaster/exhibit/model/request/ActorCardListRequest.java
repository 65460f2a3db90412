/*
 * Paged request to the giftCard pageCard endpoint. pageNum and pageRows are ints, so unset values
 * serialize as 0.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class ActorCardListRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/giftCard/pageCard";
    }

    @Expose
    public int pageNum;

    @Expose
    public int pageRows;

}
