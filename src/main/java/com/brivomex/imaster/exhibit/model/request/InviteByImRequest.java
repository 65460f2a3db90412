/*
 * Carries a projectId and an IM account, set through plain setters, to the endpoint that adds an
 * invite made over IM. Both fields stay null until they are set.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class InviteByImRequest extends ExhIdRequest {
    @Expose
    private String projectId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    @Expose
    private String imAccount;


    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/inviteRecord/addInviteByIm";
    }
}
