/*
 * Request for the selectable exhibition list. It adds no fields, only the endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 获取可选展会列表
 */
public class SelectExhibitionRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/exhibition/list";
    }
}
