/*
 * Batch invite result: either one success or an error message.
 */
package com.brivomex.imaster.exhibit.invite.contract;

/**
 * 批量邀约结果
 */
public interface InviteResultCallback {

    void onSuccess();

    void onError(String message);
}
