/*
 * Holds one customer-service contact: a display name, id, head portrait and exhibition id, plus
 * the easemob account and password and two extra account strings. Every accessor simply reads or
 * writes its field, with no checks.
 */
package com.brivomex.imaster.exhibit.model.response;

public class CustomerServiceNewResponse {
    private String name;
    private String id;
    private String headPortrait;
    private String exhibitionId;
    private String easemobAccount;
    /**
     * The password is held as an ordinary String field and returned unchanged by its getter.
     */
    private String easemobPassword;
    /**
     * These two field names start with a capital letter while their accessors are getAccountId and
     * getAccountStrSing, so anything that maps by field name sees AccountId and AccountStrSing.
     */
    private String AccountId;
    private String AccountStrSing;

    public String getAccountStrSing() {
        return AccountStrSing;
    }

    public void setAccountStrSing(String accountStrSing) {
        AccountStrSing = accountStrSing;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public void setEasemobPassword(String easemobPassword) {
        this.easemobPassword = easemobPassword;
    }

    public String getEasemobPassword() {
        return easemobPassword;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
