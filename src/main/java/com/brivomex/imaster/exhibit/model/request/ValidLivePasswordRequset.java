/*
 * Request that sends a live id and a password to the live password validation endpoint that getCmd
 * returns.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class ValidLivePasswordRequset extends ExhIdRequest {
    @Expose
    public String liveId;
    @Expose
    public String password;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/live/validLivePassword";
    }
}
