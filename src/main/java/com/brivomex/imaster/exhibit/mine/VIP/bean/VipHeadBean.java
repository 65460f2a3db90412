/*
 * Plain data holder for the VIP page header. It holds the exhibitor's identity and logo, the
 * membership's name, level, mark image and ids, and the package's begin and end times. Every field
 * is read and written through a matching getter and setter, with no validation and no derived
 * values.
 */
package com.brivomex.imaster.exhibit.mine.VIP.bean;

public class VipHeadBean {
    /**
     * 展商编码
     */
    private String exhibitorId;
    /**
     * 展商名称
     */
    private String exhibitorName;
    /**
     * 展商logo
     */
    private String logoImage;
    /**
     * Begin and end times are held as strings and are not parsed or compared here; any ordering
     * between them is left to the caller.
     */
    private String packageEndTime;
    private String packageBeginTime;
    private String membershipName;
    /**
     * A primitive int, so an unset level reads as 0 rather than null.
     */
    private int membershiplevel;
    /**
     * Each id is an independent String; setting one never changes the others, and nothing here
     * checks that they belong together.
     */
    private String userFunctionPackageId;
    private String functionPackageId;
    private String membershipId;
    private String membershipMarkImage;

    public String getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getFunctionPackageId() {
        return functionPackageId;
    }

    public void setFunctionPackageId(String functionPackageId) {
        this.functionPackageId = functionPackageId;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

    public String getMembershipMarkImage() {
        return membershipMarkImage;
    }

    public void setMembershipMarkImage(String membershipMarkImage) {
        this.membershipMarkImage = membershipMarkImage;
    }

    public String getMembershipName() {
        return membershipName;
    }

    public void setMembershipName(String membershipName) {
        this.membershipName = membershipName;
    }

    public int getMembershiplevel() {
        return membershiplevel;
    }

    public void setMembershiplevel(int membershiplevel) {
        this.membershiplevel = membershiplevel;
    }

    public String getPackageBeginTime() {
        return packageBeginTime;
    }

    public void setPackageBeginTime(String packageBeginTime) {
        this.packageBeginTime = packageBeginTime;
    }

    /**
     * Returns null until setPackageEndTime has been called, since no default is assigned.
     */
    public String getPackageEndTime() {
        return packageEndTime;
    }

    public void setPackageEndTime(String packageEndTime) {
        this.packageEndTime = packageEndTime;
    }

    public String getUserFunctionPackageId() {
        return userFunctionPackageId;
    }

    public void setUserFunctionPackageId(String userFunctionPackageId) {
        this.userFunctionPackageId = userFunctionPackageId;
    }
}
