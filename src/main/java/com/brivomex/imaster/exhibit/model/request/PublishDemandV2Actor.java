/*
 * One target exhibitor for a published business lead, given by id and name. The fields are
 * write-only through setters and sent as exposed fields.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 发布商机时指定的接收展商
 */
public class PublishDemandV2Actor {
    /**
     * 展商 id
     */
    @Expose
    private String id;
    /**
     * 展商名称
     */
    @Expose
    private String atrName;

    public void setId(String id) {
        this.id = id;
    }

    public void setAtrName(String atrName) {
        this.atrName = atrName;
    }
}
