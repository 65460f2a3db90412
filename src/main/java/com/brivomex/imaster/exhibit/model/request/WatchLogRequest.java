/*
 * Request that reports a watch event for a live, carrying live id, user account id, state and
 * watch type as strings set by the caller.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class WatchLogRequest extends ExhIdRequest {

    @Expose
    public String liveId;
    @Expose
    public String userAccountId;
    @Expose
    public String state;
    @Expose
    public String watchType;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/live/watchLog";
    }
}
