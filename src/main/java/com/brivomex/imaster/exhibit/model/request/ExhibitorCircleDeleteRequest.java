/*
 * Request for deleteCommercialDistrict whose only constructor takes the id of the
 * commercial-district entry to delete.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class ExhibitorCircleDeleteRequest extends ExhIdRequest {
    @Expose
    private String id;

    public ExhibitorCircleDeleteRequest(String id) {
        this.id = id;
    }

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/commercialDistrict/deleteCommercialDistrict";
    }
}
