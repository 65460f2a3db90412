/*
 * Request body for uploading an image sent as an encoded string, with a default biz type and
 * bucket name.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class UploadImageByBaseStrRequest {
    @Expose
    public String baseStr;
    @Expose
    public String bizType = "IMAGEFILE";
    @Expose
    public String bucketName = "ef-imaster-file";
    @Expose
    public String objectName;
}
