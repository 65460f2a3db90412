/*
 * Adds an activity to the user's schedule through the schedule add endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class MeetingAddRequest extends ExhIdRequest {
    // 会议id
    @Expose
    int activityId;
    // 类型：1-系统导入
    @Expose
    String scheduleType = "1";

    /**
     * Fills only activityId, so scheduleType keeps its default "1", the system-import type.
     */
    public static MeetingAddRequest createReqeust(int id, String type) {
        MeetingAddRequest meetingRequest = new MeetingAddRequest();
        meetingRequest.activityId = id;
        return meetingRequest;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/schedule/add";
    }
}
