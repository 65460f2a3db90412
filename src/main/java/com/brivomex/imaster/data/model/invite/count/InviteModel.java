/*
 * Holds three invitation counts: confirmed, rejected and pending. The fields are boxed Integer and
 * have getters only.
 */
package com.brivomex.imaster.data.model.invite.count;

/**
 * 收到的邀约数量
 */
public class InviteModel {
    /**
     * 已确认
     */
    private Integer confirmedCount;
    /**
     * 已拒绝
     */
    private Integer rejectedCount;
    /**
     * 待确认
     */
    private Integer unconfirmedCount;

    /**
     * Can return null when no value was filled in; unboxing it to int then throws, so check it
     * first.
     */
    public Integer getConfirmedCount() {
        return confirmedCount;
    }

    public Integer getRejectedCount() {
        return rejectedCount;
    }

    public Integer getUnconfirmedCount() {
        return unconfirmedCount;
    }
}
