/*
 * Requests phone-call data for a user and an exhibition with a POST call, then relays the
 * PhoneCallResponse or an error string to the listener. Both onFailed and onDevFailed report
 * through onPhoneCallFailed; onDevFailed does so after the base callback's own handling. The
 * listener is called without a null check, so it has to be non-null while a request is pending.
 */
package com.brivomex.imaster.exhibit.common.presenter;

import com.brivomex.imaster.exhibit.common.contract.InviteContract;
import com.brivomex.imaster.exhibit.common.contract.PhoneCallContract;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.PhoneCallRequest;
import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse;

import retrofit2.Call;

public class PhoneCallPresenter implements InviteContract.View {
    PhoneCallContract.UnbindListener view;
    private Call call;

    public PhoneCallPresenter(PhoneCallContract.UnbindListener invitePhoneCaller) {
        this.view = invitePhoneCaller;
    }

    @Override
    public void start() {

    }

    public void requestPhoneCall(String userId, String exhibitionId) {
        // The arguments go in as user id, then exhibition id, the same order this method takes
        // them. Both are strings, so swapping them at the call site would not be caught by the
        // compiler.
        PhoneCallRequest request = PhoneCallRequest.createRequest(userId, exhibitionId);
        call = new BaseNewRequest<>(request).post(new EFDataCallback<PhoneCallResponse>(PhoneCallResponse.class) {
            @Override
            public void onDataSuccess(PhoneCallResponse data) {
                handlePhoneCallResponse(data);
            }

            @Override
            public void onFailed(String error) {
                view.onPhoneCallFailed(error);
            }

            public void handlePhoneCallResponse(PhoneCallResponse phoneCallResponse) {
                view.onPhoneCallLoaded(phoneCallResponse);
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                view.onPhoneCallFailed(message);
            }
        });
    }
}
