/*
 * Groups the result callback and the presenter-side interface used to send one invite application
 * by reception id. The presenter reports its result through InviteCallback's onSuccess or onError.
 */
package com.brivomex.imaster.exhibit.invite;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * 访客邀约申请契约
 */
public class InviteContract {

    public interface InviteCallback {

        void onSuccess();

        void onError(String message);
    }

    /**
     * sendInvite(receptionId) 发送邀约申请，cancelRequest() 取消未完成的请求
     */
    public interface InviteContractView extends BasePresenter {

        void sendInvite(String receptionId);

        void cancelRequest();
    }
}
