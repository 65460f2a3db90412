/*
 * Instances come only from the two-argument constructor, which sets friendStr and projectId for
 * the newAddContactPerson endpoint. source is private, has no setter, and nothing here reassigns
 * it from QRCODE.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AddFriendRequest extends ExhIdRequest{
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/contactPerson/newAddContactPerson";
    }

    public AddFriendRequest(String friendStr,String projectId) {
        this.friendStr = friendStr;
        this.projectId = projectId;
    }

    @Expose
    private String friendStr;

    @Expose
    private String projectId;

    @Expose
    private String source="QRCODE";


}
