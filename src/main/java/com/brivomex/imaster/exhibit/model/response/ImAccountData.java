/*
 * Holds the account name and password for the in-app messaging service as two read-only strings,
 * null unless set from outside.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * IM 账号
 */
public class ImAccountData {
    /**
     * IM 账号
     */
    private String easemobAccount;
    /**
     * IM 密码
     */
    private String easemobPassword;

    public String getEasemobAccount() {
        return easemobAccount;
    }

    /**
     * Returns the password as a plain String held in the object for as long as the object is
     * alive.
     */
    public String getEasemobPassword() {
        return easemobPassword;
    }
}
