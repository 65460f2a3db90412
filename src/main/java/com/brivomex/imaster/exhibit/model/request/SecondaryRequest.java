/*
 * Request for the meeting list of one meeting type: getCmd supplies the endpoint and typeId the
 * filter.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 按会议类型查询会议列表
 */
public class SecondaryRequest extends ExhIdRequest {
    /**
     * 会议类型 id
     */
    @Expose
    public String typeId;

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/activity/queryListByTypeId";
    }
}
