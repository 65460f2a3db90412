/*
 * Collects or uncollects an activity by its id.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class MeetingCollectRequest extends ExhIdRequest {
    @Expose
    int id;
    @Expose
    int operation; // 0: 取消；1: 收藏


    /**
     * For example, createReqeust(12, 1) collects activity 12 and createReqeust(12, 0) cancels it.
     * Other operation values are sent unchecked.
     */
    public static MeetingCollectRequest createReqeust(int id, int operation) {
        MeetingCollectRequest meetingRequest = new MeetingCollectRequest();
        meetingRequest.id = id;
        meetingRequest.operation = operation;

        return meetingRequest;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/activity/collection";
    }
}
