/*
 * Request for the live/thumbUp endpoint naming a user account and a live. Both fields stay null
 * until set.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class CheckThumbUpRequest extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/live/thumbUp";
    }

    @Expose
    public String userAccountId;
    @Expose
    public  String liveId;


}
