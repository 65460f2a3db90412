/*
 * Requests the registration-result pictures through the launch-picture list. The constructor
 * always sets system to "Android", so every instance reports the same system.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 获取登记结果页的图片（启动图接口，系统为 Android）
 */
public class PictureRegistrationListRequest extends ExhIdRequest {
    /**
     * 系统类型
     */
    @Expose
    private String system;

    public PictureRegistrationListRequest() {
        system = "Android";
    }

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/launchPicture/getLaunchPictureList";
    }
}
