/*
 * Looks up a single activity by its string id.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class MeetingItemDetailRequest extends ExhIdRequest {
    @Expose
    String id;

    /**
     * id is package-private with no setter, so code outside this package sets it through this
     * factory.
     */
    public static MeetingItemDetailRequest createRequest(String id) {
        MeetingItemDetailRequest meetingRequest = new MeetingItemDetailRequest();
        meetingRequest.id = id;
        return meetingRequest;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/activity/queryActivityById";
    }
}
