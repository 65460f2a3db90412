/*
 * Paged request for the friend person list; callers set page and pageSize directly, and both are 0
 * if left unset.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class FriendAudienceListRequest extends ExhIdRequest {

    @Expose
    public int page;

    @Expose
    public int pageSize;

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/friendPersonPerson/getFriendPersonList";
    }
}
