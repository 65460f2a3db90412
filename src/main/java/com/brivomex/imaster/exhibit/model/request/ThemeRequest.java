/*
 * Request for the exhibition theme colours. It adds no fields beyond the endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 获取展会主题色配置，展会取父类的 exhibitionId
 */
public class ThemeRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/exhibition/getTheme";
    }
}
