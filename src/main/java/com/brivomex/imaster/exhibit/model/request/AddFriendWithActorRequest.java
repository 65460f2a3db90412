/*
 * Wraps one actorId for the friendActor addFriendActor endpoint. The field is private with no
 * setter, so it is fixed at construction.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AddFriendWithActorRequest extends ExhIdRequest{

    public AddFriendWithActorRequest(String actorId) {
        this.actorId = actorId;
    }

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/friendActor/addFriendActor";
    }
    @Expose
    private String actorId;
}
