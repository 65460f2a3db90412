/*
 * Holds one schedule entry of an invitation, with the people involved, the invite time, and a
 * review state and reason. It is a plain holder in which each accessor reads or writes one field,
 * and nothing is checked or derived.
 */
package com.brivomex.imaster.exhibit.model.response;

public class ScheduleListSubData {
    /**
     * 接待人
     */
    private String actor;
    /**
     * 接待人id
     */
    private String actorId;
    private String bthCode;
    private String id;

    /**
     * 是否接待
     */
    private boolean inviteState;

    private String inviteSubjectId;

    /**
     * 邀约时间
     */
    private long inviteTime;
    private String logo;
    /**
     * 被邀请人
     */
    private String receptionist;

    /**
     * 审核状态
     */
    private String verifyState;

    /**
     * 未审核原因
     */
    private String verifyContent;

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

    public String getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }

    public String getVerifyContent() {
        return verifyContent;
    }

    public void setVerifyContent(String verifyContent) {
        this.verifyContent = verifyContent;
    }

    public String getInviteSubjectId() {
        return inviteSubjectId;
    }

    public void setInviteSubjectId(String inviteSubjectId) {
        this.inviteSubjectId = inviteSubjectId;
    }

    /**
     * Uses the get prefix although the value is boolean, so code must call getInviteState, because
     * there is no isInviteState.
     */
    public boolean getInviteState() {
        return inviteState;
    }

    public void setInviteState(boolean inviteState) {
        this.inviteState = inviteState;
    }
}
