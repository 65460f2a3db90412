/*
 * Identifies one user in a broadcast's want-to-see list by account ID and a user image string. The
 * two-argument constructor is the only one, so no no-argument constructor exists.
 */
package com.brivomex.imaster.exhibit.model.response;

public class LiveWantSeeListData {
    private String userAccountId;
    private String userImg;

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public LiveWantSeeListData(String userAccountId, String userImg) {
        this.userAccountId = userAccountId;
        this.userImg = userImg;
    }
}
