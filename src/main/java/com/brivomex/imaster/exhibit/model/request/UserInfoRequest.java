/*
 * Request that looks up a user by account id. The private constructor means instances come only
 * from createRequest, which fills the single field.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class UserInfoRequest extends ExhIdRequest {
    @Expose
    private String userAccountId;

    private UserInfoRequest(String id) {
        this.userAccountId = id;
    }

    public static UserInfoRequest createRequest(String id) {
        return new UserInfoRequest(id);
    }

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/userInfo/getUserInfoByImAccount";
    }
}
