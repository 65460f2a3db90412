/*
 * Requests the activity list from a fixed endpoint and declares no fields of its own.
 */
package com.brivomex.imaster.exhibit.model.request;

public class MeetingListRequest extends ExhIdRequest{
    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/activity/queryList";
    }
}
