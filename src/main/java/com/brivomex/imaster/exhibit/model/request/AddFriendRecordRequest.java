/*
 * getCmd targets the contactPerson contactPersonList endpoint, filtered by contactState, intention
 * and showType. pageNum is a String here, so it serializes as a JSON string.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AddFriendRecordRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/contactPerson/contactPersonList";
    }

    @Expose
    public String contactState;

    @Expose
    public String intention;

    @Expose
    public String pageNum;

    @Expose
    public String showType;


}
