/*
 * Requests invite data for an exhibition and attendee with a POST call and passes the parsed
 * InviteResponse or an error message to an InviteListener. Only onFailed is overridden, so
 * developer failures are left to the base callback's default handling and the listener is not told
 * of them.
 */
package com.brivomex.imaster.exhibit.common.presenter;

import com.brivomex.imaster.exhibit.common.contract.InviteContract;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.InviteRequest;
import com.brivomex.imaster.exhibit.model.response.InviteResponse;

import retrofit2.Call;

public class InvitePresenter implements InviteContract.View {
    InviteContract.InviteListener view;
    private Call call;
    public InvitePresenter(InviteContract.InviteListener inviteListener) {
        this.view=inviteListener;
    }

    @Override
    public void start() {

    }

    public void requestInvite(String exhibitionId,String attendId) {
        InviteRequest request = InviteRequest.createRequest(exhibitionId,attendId);
        call = new BaseNewRequest<>(request).post(new EFDataCallback<InviteResponse>(InviteResponse.class) {
            @Override
            public void onDataSuccess(InviteResponse data) {
                handleInviteResponse(data);
            }

            @Override
            public void onFailed(String error) {
                view.onInviteFailed(error);
            }

            public void handleInviteResponse(InviteResponse inviteResponse){
                // The response goes to the listener as received, with no null or content check.
                view.onInviteLoaded(inviteResponse);
            }
        });
    }

}
