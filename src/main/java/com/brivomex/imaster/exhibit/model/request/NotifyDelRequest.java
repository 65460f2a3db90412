/*
 * Deletes a notice by id. The id is fixed by the constructor and exposed read-only through getId.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class NotifyDelRequest extends ExhIdRequest {
    @Expose
    private String id;

    public NotifyDelRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/notice/deleteNotice";
    }
}
