/*
 * Fetches the activities the user has collected. The factory returns a bare instance because the
 * class declares no fields to fill.
 */
package com.brivomex.imaster.exhibit.model.request;

public class MeetingCollectionListRequest extends ExhIdRequest {

    public static MeetingCollectionListRequest createRequest() {
        MeetingCollectionListRequest meetingRequest = new MeetingCollectionListRequest();
        return meetingRequest;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/activity/queryUserCollection";
    }
}
