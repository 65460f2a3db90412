/*
 * Paged request for the actor trail list; callers set showType, page and pageSize directly, and
 * the two ints are 0 if left unset.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class FootPrintRequest extends ExhIdRequest {
    @Expose
    public String showType;

    @Expose
    public int page;

    @Expose
    public int pageSize;

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/actorTrail/actorTrailList";
    }
}
