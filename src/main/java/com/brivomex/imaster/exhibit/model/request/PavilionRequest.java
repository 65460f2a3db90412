/*
 * Requests the home page's theme pavilion list. createRequest just returns a new instance, since
 * the class has no fields to set.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 获取首页主题展馆列表
 */
public class PavilionRequest extends ExhIdRequest {
    public static PavilionRequest createRequest() {
        return new PavilionRequest();
    }

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/navigateFloor/getThemePavilionList";
    }
}
