/*
 * Wraps one friendPersonJoinId for the friendPersonPerson addFriendPerson endpoint. The private
 * field has no setter, so the constructor fixes its value.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AddFriendWithVisitorRequest extends ExhIdRequest {

    public AddFriendWithVisitorRequest(String friendPersonJoinId) {
        this.friendPersonJoinId = friendPersonJoinId;
    }

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/friendPersonPerson/addFriendPerson";
    }
    @Expose
    private String friendPersonJoinId;
}
