/*
 * Fetches one notice's detail by the id given to the only constructor, and no setter can change it
 * later.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 通知详情
 */
public class NotifyDetailRequest extends ExhIdRequest {
    @Expose
    private String id;

    public NotifyDetailRequest(String id) {
        this.id = id;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/notice/getNotice";
    }
}
