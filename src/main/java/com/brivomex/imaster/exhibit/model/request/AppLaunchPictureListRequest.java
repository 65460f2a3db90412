/*
 * Fetches launch pictures from getLaunchPictureList. system is preset to Android, so callers can
 * leave it unset.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AppLaunchPictureListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/launchPicture/getLaunchPictureList";
    }
    @Expose
    public String system="Android";
}
