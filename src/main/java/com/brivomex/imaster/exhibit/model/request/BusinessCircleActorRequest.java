/*
 * Pages through actorTagCommercialDistrictList for one actorId. pageNum and pageRows are ints, so
 * an unset page serializes as 0.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class BusinessCircleActorRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/commercialDistrict/actorTagCommercialDistrictList";
    }

    @Expose
    public int pageNum;

    @Expose
    public int pageRows;


    @Expose
    public String actorId;

}
