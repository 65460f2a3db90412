/*
 * Lists notices of one type.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 通知列表
 */
public class NotifyListRequest extends ExhIdRequest{
    @Expose
    private String noticeType;

    /**
     * The only place noticeType is set. It is copied as given, with no check, so a null or unknown
     * type passes into the request unchanged.
     */
    public static NotifyListRequest create(String noticeType) {
        NotifyListRequest notifyListRequest = new NotifyListRequest();
        notifyListRequest.noticeType = noticeType;
        return notifyListRequest;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/notice/list";
    }
}
