/*
 * Describes one entry of an invite list: the inviter's nickname and avatar, the invitee's nickname
 * and ID, an IM account name that is filled locally, and the invite ID, time, code, description
 * and handling state. Every member is a plain field with an accessor pair, and no value is checked
 * or derived here.
 */
package com.brivomex.imaster.exhibit.model.response;

public class InviteListData {
    private String receptionist;//邀约人昵称
    private String logo;//邀约人头像
    private String actor;// 被邀约人昵称
    private String actorId;//被邀约人ID
    //被邀约人im环信IM账号
    private String actorImUserName;//本地自定义 不是服务器返回的字段
    private String id;
    private long inviteTime;
    private String bthCode;
    private String verifyContent;//描述
    /**
     * The state is kept as a string, so the codes in the comment arrive as "0", "1" or "2", and
     * callers must compare against those strings rather than ints.
     */
    private String verifyState;//邀请类型 0:已忽略  1:已接受  2:未操作

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getBthCode() {
        return bthCode;
    }

    public void setBthCode(String bthCode) {
        this.bthCode = bthCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getReceptionist() {
        return receptionist;
    }

    public void setReceptionist(String receptionist) {
        this.receptionist = receptionist;
    }

    public String getVerifyContent() {
        return verifyContent;
    }

    public void setVerifyContent(String verifyContent) {
        this.verifyContent = verifyContent;
    }

    public String getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }

    /**
     * The accessor pair is named ImUserName while the field is actorImUserName, so bean-style
     * lookups see a property called imUserName. Because the value is filled locally, it stays null
     * unless setImUserName is called.
     */
    public String getImUserName() {
        return actorImUserName;
    }

    public void setImUserName(String actorImUserName) {
        this.actorImUserName = actorImUserName;
    }
}
