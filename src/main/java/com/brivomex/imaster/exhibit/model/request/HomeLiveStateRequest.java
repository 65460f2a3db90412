/*
 * Asks for the home-page live entry for the account given by userAccountId, which callers set
 * directly.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class HomeLiveStateRequest extends ExhIdRequest {

    @Expose
    public String userAccountId;

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/live/homePageLive";
    }
}
