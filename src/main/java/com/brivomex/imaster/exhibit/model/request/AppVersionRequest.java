/*
 * Asks the versionInfo getAppVersion endpoint for version data, keyed by an appType string that
 * starts null.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AppVersionRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/versionInfo/getAppVersion";
    }

    @Expose
    public String appType;
}
