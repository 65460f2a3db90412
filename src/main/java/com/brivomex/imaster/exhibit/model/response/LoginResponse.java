/*
 * Carries the result of a login. Boolean flags mark the follow-up steps: binding an exhibitor,
 * completing user info, choosing an exhibition or subject, binding an account, registering,
 * setting a password or validating email. It also holds the user account ID, the registration
 * data, the exhibition and the exhibition list. A flag that is never set reads false, i.e. not
 * required. Two accessor pairs reach requiredBindExhibitor, and toString prints only part of the
 * state.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

public class LoginResponse {

    //是否需要绑定参展商
    private boolean requiredBindExhibitor;
    //是否需要填写个人信息
    private boolean requiredCompleteUserInfo;
    //是否需要选择展会
    private boolean requiredSelectExhibition;
    //是否需要选择行业
    private boolean requiredSelectSubject;
    private String userAccountId;
    /**
     * The nested objects and the list are only stored here. They stay null unless set, so callers
     * check them before use.
     */
    private ExhibitionUserRegisterData exhibitionUserRegister;
    private ExhibitionData exhibition;
    private List<ExhibitionListData> exhibitionList;

    /**
     * This flag is spelled require rather than required like the flags above, and its accessors
     * follow the same spelling (isRequireBindAccount, setRequireBindAccount).
     */
    private boolean requireBindAccount; //是否需要绑定签到账号
    private boolean accountRepeat;//是否存在重名账户
    private boolean touristUser; //是否是游客用户


    private boolean requiredUserRegister;//是否是临时用户 true是，false不是
    private boolean requiredSetPassword;//是否是否设置密码 true为设置，false为登录
    private boolean requiredValidateEmail;//是否是否验证邮箱，true为验证，false为登录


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

    public boolean isTouristUser() {
        return touristUser;
    }

    public void setTouristUser(boolean touristUser) {
        this.touristUser = touristUser;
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
     * This is a second accessor pair for the same requiredBindExhibitor field that
     * isRequiredBindExhibitor and setRequiredBindExhibitor use. Either setter changes what both
     * getters return; for example, setRequireBindExhibitor(true) makes isRequiredBindExhibitor()
     * return true.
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

    /**
     * Prints the four required step flags declared first, the account ID, the exhibition list, the
     * registration data and the exhibition. The account, tourist, register, password and email
     * flags are not included, and nested objects appear through their own toString.
     */
    @Override
    public String toString() {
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
