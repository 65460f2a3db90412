/*
 * Set of feature switches read from a JSON object whose keys are upper-case feature codes, one
 * boolean per code. Each field maps to its key through SerializedName, so the JSON key decides
 * which value lands where, not the field name. Every flag starts false, and a key absent from the
 * response leaves its flag false. Callers read the flags through the is getters, whose names
 * follow the field names.
 */
package com.brivomex.imaster.exhibit.model.response;

import com.google.gson.annotations.SerializedName;

public class ActorLimitFuncResponse {

    /**
     * Keys must match the server's codes exactly, including case; Gson ignores a key it does not
     * know, and the flag then stays false.
     */
    @SerializedName("INVITATION")
    private boolean invitation = false;
    /**
     * The field and its getter keep the underscore form, isContact_log, unlike the camel case of
     * the other names.
     */
    @SerializedName("CONTACT_LOG")
    private boolean contact_log = false;
    @SerializedName("EMPLOYEE_MANAGER")
    private boolean employeeManager = false;
    @SerializedName("LIVE")
    private boolean live = false;
    /**
     * The JSON key INTENTION_ORDER lands in intentOrder, so search for the key rather than the
     * field when tracing a flag.
     */
    @SerializedName("INTENTION_ORDER")
    private boolean intentOrder = false;
    @SerializedName("UPLOAD_PRODUCT")
    private boolean uploadProduct = false;
    @SerializedName("DATA_REPORT")
    private boolean dataReport = false;
    @SerializedName("HOT_IMG_UPLOAD")
    private boolean hotImgUpload = false;
    @SerializedName("EXHIBITOR_DATUM_UPLOAD")
    private boolean exhibitorDatumUpload = false;
    @SerializedName("EXHIBITOR_POSTER")
    private boolean exhibitorPoster = false;
    /**
     * The key QRCODE_ADMIT maps to the shorter field qrAdmit.
     */
    @SerializedName("QRCODE_ADMIT")
    private boolean qrAdmit = false;
    @SerializedName("PHONE")
    private boolean phone = false;
    @SerializedName("IM")
    private boolean im = false;
    /**
     * The key is spelled CUSTOMEINVITATION with no underscore. Changing it to match the field name
     * would stop this flag from being filled.
     */
    @SerializedName("CUSTOMEINVITATION")
    private boolean customInvitation = false;
    @SerializedName("ADV")
    private boolean adv = false;
    //参观者搜索
    @SerializedName("SEARCH_VISITOR")
    private boolean searchVisitor = false;
    //商业版成果发布
    @SerializedName("PUBLISH_COMMERCIAL")
    private boolean publishCommercial = false;
    //本人邀约
    @SerializedName("INVITEE")
    private boolean invitee = false;
    //添加参会人员
    @SerializedName("ADD_CONTACT_PERSON")
    private boolean addContactPersion = false;
    //参会人员详情
    @SerializedName("VISITOR_DETAIL")
    private boolean visitorDetail = false;
    //商业版成果浏览
    @SerializedName("LIST_COMMERCIAL")
    private boolean listCommercial = false;
    //邀请函邀约
    @SerializedName("INVITATION_LETTER")
    private boolean invitationLatter = false;
    //产品和供需资料
    @SerializedName("EXHIBITOR_MANUAL")
    private boolean exhibitorManual = false;
    //报名活动
    @SerializedName("SIGN_UP_ACTIVITY")
    private boolean signUp = false;

    /**
     * The getters and setters below only read and write their own field; no flag depends on
     * another, so each switch can be changed on its own.
     */
    public boolean isInvitation() {
        return invitation;
    }

    public void setInvitation(boolean invitation) {
        this.invitation = invitation;
    }

    public boolean isContact_log() {
        return contact_log;
    }

    public void setContact_log(boolean contact_log) {
        this.contact_log = contact_log;
    }

    public boolean isEmployeeManager() {
        return employeeManager;
    }

    public void setEmployeeManager(boolean employeeManager) {
        this.employeeManager = employeeManager;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * Returns the value parsed from INTENTION_ORDER, or false if the response had no such key.
     */
    public boolean isIntentOrder() {
        return intentOrder;
    }

    public void setIntentOrder(boolean intentOrder) {
        this.intentOrder = intentOrder;
    }

    public boolean isUploadProduct() {
        return uploadProduct;
    }

    public void setUploadProduct(boolean uploadProduct) {
        this.uploadProduct = uploadProduct;
    }

    public boolean isDataReport() {
        return dataReport;
    }

    public void setDataReport(boolean dataReport) {
        this.dataReport = dataReport;
    }

    public boolean isHotImgUpload() {
        return hotImgUpload;
    }

    public void setHotImgUpload(boolean hotImgUpload) {
        this.hotImgUpload = hotImgUpload;
    }

    public boolean isExhibitorDatumUpload() {
        return exhibitorDatumUpload;
    }

    public void setExhibitorDatumUpload(boolean exhibitorDatumUpload) {
        this.exhibitorDatumUpload = exhibitorDatumUpload;
    }

    public boolean isExhibitorPoster() {
        return exhibitorPoster;
    }

    public void setExhibitorPoster(boolean exhibitorPoster) {
        this.exhibitorPoster = exhibitorPoster;
    }

    /**
     * Returns the value read from the QRCODE_ADMIT key.
     */
    public boolean isQrAdmit() {
        return qrAdmit;
    }

    public void setQrAdmit(boolean qrAdmit) {
        this.qrAdmit = qrAdmit;
    }

    public boolean isPhone() {
        return phone;
    }

    public void setPhone(boolean phone) {
        this.phone = phone;
    }

    public boolean isIm() {
        return im;
    }

    public void setIm(boolean im) {
        this.im = im;
    }

    /**
     * Returns the value read from the CUSTOMEINVITATION key.
     */
    public boolean isCustomInvitation() {
        return customInvitation;
    }

    public void setCustomInvitation(boolean customInvitation) {
        this.customInvitation = customInvitation;
    }

    public boolean isAdv() {
        return adv;
    }

    public void setAdv(boolean adv) {
        this.adv = adv;
    }

    public boolean isSearchVisitor() {
        return searchVisitor;
    }

    public void setSearchVisitor(boolean searchVisitor) {
        this.searchVisitor = searchVisitor;
    }

    public boolean isPublishCommercial() {
        return publishCommercial;
    }

    public void setPublishCommercial(boolean publishCommercial) {
        this.publishCommercial = publishCommercial;
    }

    public boolean isInvitee() {
        return invitee;
    }

    public void setInvitee(boolean invitee) {
        this.invitee = invitee;
    }

    /**
     * The getter and setter keep the field's spelling, addContactPersion, while the JSON key is
     * ADD_CONTACT_PERSON.
     */
    public boolean isAddContactPersion() {
        return addContactPersion;
    }

    public void setAddContactPersion(boolean addContactPersion) {
        this.addContactPersion = addContactPersion;
    }

    public boolean isVisitorDetail() {
        return visitorDetail;
    }

    public void setVisitorDetail(boolean visitorDetail) {
        this.visitorDetail = visitorDetail;
    }

    public boolean isListCommercial() {
        return listCommercial;
    }

    public void setListCommercial(boolean listCommercial) {
        this.listCommercial = listCommercial;
    }

    /**
     * Backed by the INVITATION_LETTER key; the accessor names use the field's spelling,
     * invitationLatter.
     */
    public boolean isInvitationLatter() {
        return invitationLatter;
    }

    public void setInvitationLatter(boolean invitationLatter) {
        this.invitationLatter = invitationLatter;
    }

    public boolean isExhibitorManual() {
        return exhibitorManual;
    }

    public void setExhibitorManual(boolean exhibitorManual) {
        this.exhibitorManual = exhibitorManual;
    }

    /**
     * Backed by SIGN_UP_ACTIVITY; callers see the shorter field name signUp.
     */
    public boolean isSignUp() {
        return signUp;
    }

    /**
     * Setting a flag changes only this object; nothing in the class sends it back to the server.
     */
    public void setSignUp(boolean signUp) {
        this.signUp = signUp;
    }
}
