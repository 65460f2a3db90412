/*
 * Requests the actor home list. The constructor sets showType to HEADLINE, and first is a flag
 * that callers set, false by default.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class HomePageRequest extends ExhIdRequest {

    @Expose
    public boolean first;

    public HomePageRequest() {
        showType = "HEADLINE";
    }

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/actor/homeList";
    }

    @Expose
    private String showType;


}
