/*
 * Lists activities of one type, given either to the constructor or to createRequest, which simply
 * delegates to it.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class MeetingTypeRequest extends ExhIdRequest{
    @Expose
    public int type;

    /**
     * This is the only constructor, so every instance carries an explicit type.
     */
    public MeetingTypeRequest(int type) {
        this.type = type;
    }

    public static MeetingTypeRequest createRequest(int type){
        MeetingTypeRequest request = new MeetingTypeRequest(type);
        return request;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/activity/queryListByType";
    }
}
