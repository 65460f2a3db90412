/*
 * Carries one flag telling whether the current user may start a live broadcast; it reads as false
 * unless set from outside.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 是否可以开播
 */
public class GetCanLiveStateResponse {
    /**
     * 是否可以开播
     */
    private boolean canLiveState;

    public boolean isCanLiveState() {
        return canLiveState;
    }
}
