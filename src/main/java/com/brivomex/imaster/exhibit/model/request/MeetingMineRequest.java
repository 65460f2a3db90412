/*
 * Fetches the current user's schedule. The factory only calls the implicit constructor, since the
 * class has no fields to fill.
 */
package com.brivomex.imaster.exhibit.model.request;

public class MeetingMineRequest extends ExhIdRequest{
    public static MeetingMineRequest createReqeust() {
        MeetingMineRequest meetingRequest = new MeetingMineRequest();
        return meetingRequest;
    }
    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/schedule/queryUser";
    }
}
