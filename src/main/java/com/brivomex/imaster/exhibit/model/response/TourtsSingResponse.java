/*
 * Holds a user account id and its userSig string from a response; both fields are stored and
 * returned unchanged, with no checks.
 */
package com.brivomex.imaster.exhibit.model.response;

public class TourtsSingResponse {

    private String userAccountId;
    private String userSig;

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
