/*
 * Carries the result of a login call as a set of boolean flags, each saying whether a follow-up
 * step is still needed (binding an exhibitor or account, registering, setting a password,
 * validating email, completing user info, choosing an exhibition or subject), plus the user
 * account id, a list of exhibitions to pick from, registration data and a single exhibition. The
 * class has no logic linking the flags. Each flag starts as false and each reference field starts
 * as null until a setter or a deserializer fills it.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

public class LoginResponse2 {
    /**
     * 首次登录需要绑定参展商
     */
    private boolean requiredBindExhibitor;
    /**
     * 需要绑定账户
     */
    private boolean requireBindAccount;

    /**
     * 账户重复
     */
    private boolean accountRepeat;

    /**
     *  需要注册用户
     */
    private boolean requiredUserRegister;

    /**
     *  需要设置密码
     */
    private boolean requiredSetPassword;

    /**
     *  需要验证邮箱
     */
    private boolean requiredValidateEmail;

    /**
     * 需要完善用户信息
     */
    private boolean requiredCompleteUserInfo;

    /**
     * 需要选择展会
     */
    private boolean requiredSelectExhibition;

    /**
     * 需要选择主题
     */
    private boolean requiredSelectSubject;

    /**
     * 用户账户ID
     */
    private String userAccountId;

    /**
     * 需要用户选择的展会列表
     */
    private List<ExhibitionListData> exhibitionList;

    /**
     * 注册数据
     */
    private ExhibitionUserRegisterData exhibitionUserRegister;

    /**
     * Holds one ExhibitionData, separate from exhibitionList; no code here fills it, so it stays
     * null unless a caller sets it.
     */
    private ExhibitionData exhibition;


    /**
     * First of two accessor pairs over requiredBindExhibitor; this pair uses the "Required"
     * spelling.
     */
    public boolean isRequiredBindExhibitor() {
        return requiredBindExhibitor;
    }

    public void setRequiredBindExhibitor(boolean requiredBindExhibitor) {
        this.requiredBindExhibitor = requiredBindExhibitor;
    }

    public boolean isRequireBindAccount() {
        return requireBindAccount;
    }

    public void setRequireBindAccount(boolean requireBindAccount) {
        this.requireBindAccount = requireBindAccount;
    }

    public boolean isAccountRepeat() {
        return accountRepeat;
    }

    public void setAccountRepeat(boolean accountRepeat) {
        this.accountRepeat = accountRepeat;
    }

    public boolean isRequiredUserRegister() {
        return requiredUserRegister;
    }

    public void setRequiredUserRegister(boolean requiredUserRegister) {
        this.requiredUserRegister = requiredUserRegister;
    }

    public boolean isRequiredSetPassword() {
        return requiredSetPassword;
    }

    public void setRequiredSetPassword(boolean requiredSetPassword) {
        this.requiredSetPassword = requiredSetPassword;
    }

    public boolean isRequiredValidateEmail() {
        return requiredValidateEmail;
    }

    public void setRequiredValidateEmail(boolean requiredValidateEmail) {
        this.requiredValidateEmail = requiredValidateEmail;
    }

    /**
     * Second accessor pair over the same requiredBindExhibitor field, using the "Require"
     * spelling. A value written through either pair is returned by both getters, so changing the
     * field affects callers of both names.
     */
    public boolean isRequireBindExhibitor() {
        return requiredBindExhibitor;
    }

    public void setRequireBindExhibitor(boolean requiredBindExhibitor) {
        this.requiredBindExhibitor = requiredBindExhibitor;
    }

    public boolean isRequiredCompleteUserInfo() {
        return requiredCompleteUserInfo;
    }

    public void setRequiredCompleteUserInfo(boolean requiredCompleteUserInfo) {
        this.requiredCompleteUserInfo = requiredCompleteUserInfo;
    }

    public boolean isRequiredSelectExhibition() {
        return requiredSelectExhibition;
    }

    public void setRequiredSelectExhibition(boolean requiredSelectExhibition) {
        this.requiredSelectExhibition = requiredSelectExhibition;
    }

    public boolean isRequiredSelectSubject() {
        return requiredSelectSubject;
    }

    public void setRequiredSelectSubject(boolean requiredSelectSubject) {
        this.requiredSelectSubject = requiredSelectSubject;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public List<ExhibitionListData> getExhibitionList() {
        return exhibitionList;
    }

    public void setExhibitionList(List<ExhibitionListData> exhibitionList) {
        this.exhibitionList = exhibitionList;
    }

    public ExhibitionUserRegisterData getExhibitionUserRegister() {
        return exhibitionUserRegister;
    }

    public void setExhibitionUserRegister(ExhibitionUserRegisterData exhibitionUserRegister) {
        this.exhibitionUserRegister = exhibitionUserRegister;
    }

    public ExhibitionData getExhibition() {
        return exhibition;
    }

    public void setExhibition(ExhibitionData exhibition) {
        this.exhibition = exhibition;
    }

    @Override
    public String toString() {
        // Labels itself "LoginResponse" and prints only four of the nine flags:
        // requiredBindExhibitor, requiredCompleteUserInfo, requiredSelectExhibition and
        // requiredSelectSubject. requireBindAccount, accountRepeat, requiredUserRegister,
        // requiredSetPassword and requiredValidateEmail never appear in log output. The list and
        // nested objects print through their own toString, and a null one prints as "null".
        return "LoginResponse{" +
                "requiredBindExhibitor=" + requiredBindExhibitor +
                ", requiredCompleteUserInfo=" + requiredCompleteUserInfo +
                ", requiredSelectExhibition=" + requiredSelectExhibition +
                ", requiredSelectSubject=" + requiredSelectSubject +
                ", userAccountId='" + userAccountId + '\'' +
                ", exhibitionList=" + exhibitionList +
                ", exhibitionUserRegister=" + exhibitionUserRegister +
                ", exhibition=" + exhibition +
                '}';
    }
}
