/*
 * Holds seventeen independent boolean switches delivered as one configuration set, covering
 * location, language rules, registration, audits, notices, face and card capture, delayed entry,
 * tickets and ID completion. Every member is a field or a direct accessor, no switch depends on
 * another, and a new instance starts with all switches false.
 */
package com.brivomex.imaster.exhibit.model.response;

public class SwitchData {


    /**
     * location : true
     * judgeLanguageByCountry : true
     * visitorSecondRegister : true
     * limitCountryByLanguage : true
     * visitorAudit : true
     * inviteAudit : true
     * commercialDistrictAudit : true
     * productAudit : true
     * inviteSms : true
     * inviteEntranceSms : true
     * commercialDistrictMatchSms : true
     * face : true
     * businessCard : true
     * visitorDelay : true
     * ticket : true
     * jPushAudit : true
     */

    private boolean location;//定位
    /**
     * judgeLanguageByCountry and limitCountryByLanguage are read separately, and this class
     * enforces no combination of the two.
     */
    private boolean judgeLanguageByCountry;//根据国家区分语言
    private boolean visitorSecondRegister;//观众二次注册
    private boolean limitCountryByLanguage;//国家受语言的限制
    /**
     * The four audit switches (visitor, invite, commercial district, product) are independent, so
     * enabling one has no effect on the others here.
     */
    private boolean visitorAudit;//参观审核
    private boolean inviteAudit;//参会审核
    private boolean commercialDistrictAudit;//找商机审核
    private boolean productAudit;//查看产品审核
    /**
     * The three SMS switches also stand alone, and each getter returns only its own field.
     */
    private boolean inviteSms;//是否发送面对面信息通知
    private boolean inviteEntranceSms;//是否发送参会通知
    private boolean commercialDistrictMatchSms;//是否发送找商机
    private boolean face;//人脸验证
    private boolean businessCard;//名片照片
    private boolean visitorDelay;//观众延时登记
    private boolean ticket;//打印电子票
    /**
     * Its accessors keep the lowercase j after the is and set prefixes (isjPushAudit,
     * setjPushAudit), so the bean property name stays jPushAudit.
     */
    private boolean jPushAudit;
    private boolean replenishIdCard;//是否完善证件信息


    /**
     * Each is-getter returns its field's current value with no caching or fallback, so a switch
     * reads false until it is assigned true.
     */
    public boolean isLocation() {
        return location;
    }

    /**
     * Setters overwrite without looking at the previous value, so setting the same value twice
     * leaves the object unchanged.
     */
    public void setLocation(boolean location) {
        this.location = location;
    }

    /**
     * These accessors sit next to location's rather than in field order, and method order has no
     * effect on behaviour.
     */
    public boolean isReplenishIdCard() {
        return replenishIdCard;
    }

    public void setReplenishIdCard(boolean replenishIdCard) {
        this.replenishIdCard = replenishIdCard;
    }

    public boolean isJudgeLanguageByCountry() {
        return judgeLanguageByCountry;
    }

    public void setJudgeLanguageByCountry(boolean judgeLanguageByCountry) {
        this.judgeLanguageByCountry = judgeLanguageByCountry;
    }

    public boolean isVisitorSecondRegister() {
        return visitorSecondRegister;
    }

    public void setVisitorSecondRegister(boolean visitorSecondRegister) {
        this.visitorSecondRegister = visitorSecondRegister;
    }

    public boolean isLimitCountryByLanguage() {
        return limitCountryByLanguage;
    }

    public void setLimitCountryByLanguage(boolean limitCountryByLanguage) {
        this.limitCountryByLanguage = limitCountryByLanguage;
    }

    public boolean isVisitorAudit() {
        return visitorAudit;
    }

    public void setVisitorAudit(boolean visitorAudit) {
        this.visitorAudit = visitorAudit;
    }

    public boolean isInviteAudit() {
        return inviteAudit;
    }

    public void setInviteAudit(boolean inviteAudit) {
        this.inviteAudit = inviteAudit;
    }

    public boolean isCommercialDistrictAudit() {
        return commercialDistrictAudit;
    }

    public void setCommercialDistrictAudit(boolean commercialDistrictAudit) {
        this.commercialDistrictAudit = commercialDistrictAudit;
    }

    public boolean isProductAudit() {
        return productAudit;
    }

    public void setProductAudit(boolean productAudit) {
        this.productAudit = productAudit;
    }

    public boolean isInviteSms() {
        return inviteSms;
    }

    public void setInviteSms(boolean inviteSms) {
        this.inviteSms = inviteSms;
    }

    public boolean isInviteEntranceSms() {
        return inviteEntranceSms;
    }

    public void setInviteEntranceSms(boolean inviteEntranceSms) {
        this.inviteEntranceSms = inviteEntranceSms;
    }

    public boolean isCommercialDistrictMatchSms() {
        return commercialDistrictMatchSms;
    }

    public void setCommercialDistrictMatchSms(boolean commercialDistrictMatchSms) {
        this.commercialDistrictMatchSms = commercialDistrictMatchSms;
    }

    public boolean isFace() {
        return face;
    }

    public void setFace(boolean face) {
        this.face = face;
    }

    public boolean isBusinessCard() {
        return businessCard;
    }

    public void setBusinessCard(boolean businessCard) {
        this.businessCard = businessCard;
    }

    public boolean isVisitorDelay() {
        return visitorDelay;
    }

    public void setVisitorDelay(boolean visitorDelay) {
        this.visitorDelay = visitorDelay;
    }

    public boolean isTicket() {
        return ticket;
    }

    public void setTicket(boolean ticket) {
        this.ticket = ticket;
    }

    public boolean isjPushAudit() {
        return jPushAudit;
    }

    public void setjPushAudit(boolean jPushAudit) {
        this.jPushAudit = jPushAudit;
    }
}
