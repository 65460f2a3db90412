/*
 * Holds a user's package view for one exhibitor: the exhibitor's id, name and logo image, a list
 * of increment quota entries and the member package, each stored by a plain setter and returned
 * unchanged by its getter.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

public class UserFuntionPackageResponse {
    /**
     * 参展商ID
     */
    private String exhibitorId;
    /**
     * 参展商名称
     */
    private String exhibitorName;
    /**
     * 参展商Logo
     */
    private String logoImage;
    /**
     * 用户配额列表
     */
    private List<FunctionList> userIncrementPackageList;
    /**
     * 用户套餐
     */
    private UserMemberPackage userMemberPackage;

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }
    public String getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }
    public String getExhibitorName() {
        return exhibitorName;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }
    public String getLogoImage() {
        return logoImage;
    }

    /**
     * Stores the given list reference as is, with no copy and no null check, so later changes to
     * the caller's list show through the getter.
     */
    public void setUserIncrementPackageList(List<FunctionList> userIncrementPackageList) {
        this.userIncrementPackageList = userIncrementPackageList;
    }
    public List<FunctionList> getUserIncrementPackageList() {
        return userIncrementPackageList;
    }

    public void setUserMemberPackage(UserMemberPackage userMemberPackage) {
        this.userMemberPackage = userMemberPackage;
    }
    public UserMemberPackage getUserMemberPackage() {
        return userMemberPackage;
    }


}
