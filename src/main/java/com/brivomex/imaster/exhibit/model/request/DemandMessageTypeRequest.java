/*
 * Request for getMessageTypes whose subject type is fixed to VISITOR, because the field is private
 * and nothing here changes it.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 获取需求消息类型
 */
public class DemandMessageTypeRequest extends ExhIdRequest {




    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/messageType/getMessageTypes";
    }
    @Expose
    private String subjectType = "VISITOR"; // 主体类型

}
