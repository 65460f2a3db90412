/*
 * Declares the same three fields as BusinessCircleActorRequest, but getCmd targets
 * getMyCommercialDistrictList instead of the actor-tag list.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class BusinessCircleRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/commercialDistrict/getMyCommercialDistrictList";
    }

    @Expose
    public int pageNum;

    @Expose
    public int pageRows;


    @Expose
    public String actorId;
}
