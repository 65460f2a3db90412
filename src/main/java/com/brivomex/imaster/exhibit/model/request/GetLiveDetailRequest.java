/*
 * Asks for the details of the live session given by liveId, which callers set directly.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class GetLiveDetailRequest extends ExhIdRequest {
    @Expose
    public int liveId;
    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/live/queryDetail";
    }
}
