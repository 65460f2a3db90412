/*
 * Request for one visitor's details, selected by id.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class VisitorDetailV2Request extends ExhIdRequest {

    /**
     * id : 2
     * showType : PERSON_DETAILS
     */

    @Expose
    public String id;
    @Expose
    public String showType;

    {
        // The instance initializer runs for every construction, so showType starts as
        // PERSON_DETAILS; the public field can still be overwritten afterwards.
        showType = "PERSON_DETAILS";
    }

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/visitor/exhibitor/getVisitorDetails";
    }
}
