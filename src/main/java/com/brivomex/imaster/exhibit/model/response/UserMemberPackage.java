/*
 * Describes a user's member package: the package id and user package id, a membership id, name,
 * mark image and level, its list of quota entries and its begin and end times, all stored by
 * setters and returned by getters without checks or conversion.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

public class UserMemberPackage {
    /**
     * 套餐ID
     */
    private String functionPackageId;
    /**
     * 套餐权益列表
     */
    private List<FunctionList> functionPackageQuotaList;
    /**
     * 中间权益ID
     */
    private String membershipId;
    /**
     * 套餐标志
     */
    private String membershipMarkImage;
    /**
     * 套餐名称
     */
    private String membershipName;

    /**
     * 套餐等级
     */
    private int membershiplevel;
    /**
     * 套餐时间
     */
    private String packageBeginTime;

    /**
     * 套餐时间
     */
    private String packageEndTime;
    /**
     * 用户套餐ID
     */
    private String userFunctionPackageId;

    public void setFunctionPackageId(String functionPackageId) {
        this.functionPackageId = functionPackageId;
    }
    public String getFunctionPackageId() {
        return functionPackageId;
    }

    /**
     * Keeps the caller's list reference as given, without copying it or replacing null.
     */
    public void setFunctionPackageQuotaList(List<FunctionList> functionPackageQuotaList) {
        this.functionPackageQuotaList = functionPackageQuotaList;
    }
    public List<FunctionList> getFunctionPackageQuotaList() {
        return functionPackageQuotaList;
    }

    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }
    public String getMembershipId() {
        return membershipId;
    }

    public void setMembershipMarkImage(String membershipMarkImage) {
        this.membershipMarkImage = membershipMarkImage;
    }
    public String getMembershipMarkImage() {
        return membershipMarkImage;
    }

    public void setMembershipName(String membershipName) {
        this.membershipName = membershipName;
    }
    public String getMembershipName() {
        return membershipName;
    }

    /**
     * The level is a primitive int, so an object never given a level reports 0 rather than null;
     * nothing here limits its range.
     */
    public void setMembershiplevel(int membershiplevel) {
        this.membershiplevel = membershiplevel;
    }
    public int getMembershiplevel() {
        return membershiplevel;
    }

    /**
     * Begin and end times are kept as raw strings; no parsing, format check or ordering between
     * begin and end is done in this class.
     */
    public void setPackageBeginTime(String packageBeginTime) {
        this.packageBeginTime = packageBeginTime;
    }
    public String getPackageBeginTime() {
        return packageBeginTime;
    }

    public void setPackageEndTime(String packageEndTime) {
        this.packageEndTime = packageEndTime;
    }
    public String getPackageEndTime() {
        return packageEndTime;
    }

    public void setUserFunctionPackageId(String userFunctionPackageId) {
        this.userFunctionPackageId = userFunctionPackageId;
    }
    public String getUserFunctionPackageId() {
        return userFunctionPackageId;
    }


}
