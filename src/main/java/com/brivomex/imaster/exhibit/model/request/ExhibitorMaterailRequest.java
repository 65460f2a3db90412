/*
 * Carries one exhibitor id to the endpoint that lists that exhibitor's data. The constructor is
 * private, so instances come only from getInstance, which stores the id as given.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class ExhibitorMaterailRequest extends ExhIdRequest {
    @Expose
    public String exhibitorId;


    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/exhibitorData/listByExhibitorId";
    }

    public static ExhibitorMaterailRequest getInstance(String exhibitorId){
        return new ExhibitorMaterailRequest(exhibitorId);
    }

    private ExhibitorMaterailRequest(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }
}
