/*
 * Request for the live/wantLive endpoint that adds a liveId, which stays null until the caller
 * sets it.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class CheckWantLiveRequest extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/live/wantLive";
    }

    @Expose
    public String liveId;
}
