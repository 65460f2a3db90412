/*
 * Request for the download address of the exhibitor manual. The exhibitor is sent under the field
 * name actorId.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 获取参展手册的资料地址
 */
public class SourceObtainManualRequest extends ExhIdRequest {
    /**
     * 展商 id
     */
    @Expose
    public String actorId;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/exhibitorManual/getSourceObtainManual";
    }
}
