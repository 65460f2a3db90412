/*
 * Sends projectId and userId to the inviteRecord addVisitingCard endpoint as @Expose strings, both
 * null until assigned.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AddVisitingCardRequest extends ExhIdRequest{

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/inviteRecord/addVisitingCard";
    }

    @Expose
    public String projectId;
    @Expose
    public String userId;//邀请人id


}
