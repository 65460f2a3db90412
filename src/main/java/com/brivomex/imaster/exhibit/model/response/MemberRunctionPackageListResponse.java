/*
 * Describes one purchasable function package for a membership, holding its price, billing cycle,
 * included functions, sale data and membership details, plus a client-side isCheck flag for
 * selection. Values are stored exactly as given, with getters and setters only. No code here links
 * the fields, checks their ranges or computes a value from them. Unlike the meeting models, this
 * class is not Serializable.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

public class MemberRunctionPackageListResponse {
    private String advertsImage;
    /**
     * Boxed Double, so it can be null; unboxing it into a double when it is null throws
     * NullPointerException, unlike originalCost, which is an int that defaults to 0.
     */
    private Double currentPrice;
    /**
     * Length of the billing cycle as a count, with its unit kept as free text in cycleUnit;
     * nothing here checks that the two agree.
     */
    private int cycleNumber;
    private String cycleUnit;
    private String description;
    /**
     * Stays null until set, so callers should check it before iterating.
     */
    private List<FunctionList> functionList;
    private String functionPackageCode;
    private String functionPackageId;
    private String functionPackageName;
    private String membershipId;
    private String membershipMarkImage;
    private String membershipName;
    /**
     * Getter and setter keep the lowercase "level" spelling, so the property name is
     * membershiplevel.
     */
    private int membershiplevel;
    /**
     * Whole number, while currentPrice is a Double, so comparing them mixes int and floating-point
     * values.
     */
    private int originalCost;
    private int packageType;
    private String saleChannel;
    private String saleState;
    private String userFunctionPackageId;
    private boolean whetherMember;
    /**
     * Local selection state that starts false; the accessors are named isCheck/setCheck, so the
     * property name differs from the field name.
     */
    private boolean isCheck = false;

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no "this." prefix.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getAdvertsImage() {
        return advertsImage;
    }

    public void setAdvertsImage(String advertsImage) {
        this.advertsImage = advertsImage;
    }

    public Double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(Double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getCycleNumber() {
        return cycleNumber;
    }

    public void setCycleNumber(int cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    public String getCycleUnit() {
        return cycleUnit;
    }

    public void setCycleUnit(String cycleUnit) {
        this.cycleUnit = cycleUnit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<FunctionList> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<FunctionList> functionList) {
        this.functionList = functionList;
    }

    public String getFunctionPackageCode() {
        return functionPackageCode;
    }

    public void setFunctionPackageCode(String functionPackageCode) {
        this.functionPackageCode = functionPackageCode;
    }

    public String getFunctionPackageId() {
        return functionPackageId;
    }

    public void setFunctionPackageId(String functionPackageId) {
        this.functionPackageId = functionPackageId;
    }

    public String getFunctionPackageName() {
        return functionPackageName;
    }

    public void setFunctionPackageName(String functionPackageName) {
        this.functionPackageName = functionPackageName;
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

    public int getOriginalCost() {
        return originalCost;
    }

    public void setOriginalCost(int originalCost) {
        this.originalCost = originalCost;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public String getSaleState() {
        return saleState;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }

    public String getUserFunctionPackageId() {
        return userFunctionPackageId;
    }

    public void setUserFunctionPackageId(String userFunctionPackageId) {
        this.userFunctionPackageId = userFunctionPackageId;
    }

    public boolean isWhetherMember() {
        return whetherMember;
    }

    public void setWhetherMember(boolean whetherMember) {
        this.whetherMember = whetherMember;
    }
}
