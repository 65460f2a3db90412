/*
 * Paged request for the invite list, filtered by subjectType and verifyState. Callers set every
 * field directly; the filters stay null and the ints stay 0 if unset.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class InviteListRequest extends ExhIdRequest {
    @Expose
    public String subjectType;

    @Expose
    public String verifyState;


    @Expose
    public int page;

    @Expose
    public int pageSize;

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/invite/inviteList";
    }
}
