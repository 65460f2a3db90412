/*
 * Sends a single invite for one user id and reports the result to an
 * InviteContract.InviteCallback. sendInvite posts an InviteStartRequest through BaseNewRequest and
 * keeps the returned Call. The caller can later pass that Call to cancelRequest, for example when
 * its screen is destroyed. Data success maps to onSuccess; both failure callbacks map to onError.
 */
package com.brivomex.imaster.exhibit.invite.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.invite.InviteContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.InviteStartRequest;

import retrofit2.Call;

/**
 * describe：邀请向对方|参展商 发送访客邀约申请
 */

public class InviteStartPresenter implements InviteContract.InviteContractView {
    private InviteContract.InviteCallback view;
    /**
     * Holds only the most recent call: a second sendInvite overwrites it, so cancelRequest can
     * then cancel only the newer request.
     */
    private Call call;

    public InviteStartPresenter(InviteContract.InviteCallback view) {
        this.view = view;
    }

    /**
     * Posts an InviteStartRequest for the given user id and keeps the call so cancelRequest can
     * cancel it. The result comes back through the callback's onSuccess or onError.
     */
    @Override
    public void sendInvite(String receptionId) {
        InviteStartRequest startInvite = new InviteStartRequest();
        startInvite.setUserId(receptionId);
        call = new BaseNewRequest<>(startInvite).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null)
                    view.onSuccess();
            }

            @Override
            public void onFailed(String message) {
                if (view != null)
                    view.onError(message);
            }
            @Override
            public void onDevFailed(String message) {
                // Reports the message straight to the view, the same way as onFailed.
                if (view != null)
                    view.onError(message);
            }
        });
    }

    @Override
    public void cancelRequest() {
        // The check covers the case where cancelRequest runs before any invite was sent.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void start() {

    }

}
