/*
 * Fetches one commercialDistrict record by id from selectMyCommercialDistrictDetails. id is the
 * only field declared here.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class BusinessCircleDetailRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/commercialDistrict/selectMyCommercialDistrictDetails";
    }

    @Expose
    public String id;
}
