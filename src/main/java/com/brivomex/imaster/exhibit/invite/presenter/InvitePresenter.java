/*
 * Sends several appointment invites in one request and reports the outcome to an
 * InviteResultCallback. sendInvites wraps the given beans as the appointments of a
 * MutilInviteRequest and posts it through BaseNewRequest. Success calls the callback's onSuccess,
 * and both failure paths call onError with the message.
 */
package com.brivomex.imaster.exhibit.invite.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.invite.contract.InviteBaseView;
import com.brivomex.imaster.exhibit.invite.contract.InviteResultCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MutilInviteRequest;

import java.util.ArrayList;

import retrofit2.Call;

public class InvitePresenter implements InviteBaseView {
    private InviteResultCallback view;
    private Call call;

    public InvitePresenter(InviteResultCallback view) {
        // May be null; each callback checks it before use, so a null view just drops the result.
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * The whole list goes in a single request, so the beans succeed or fail together as far as the
     * callback reports.
     */
    public void sendInvites(ArrayList<MutilInviteRequest.RequestBean> requestBeans) {
        MutilInviteRequest mutilInviteRequest = new MutilInviteRequest();
        mutilInviteRequest.setAppointments(requestBeans);
        call = new BaseNewRequest<>(mutilInviteRequest).post(new EFDataCallback<Object>(Object.class) {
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
                // The base handling runs first, then the message goes to the view like any other
                // failure.
                super.onDevFailed(message);
                if (view != null)
                    view.onError(message);
            }
        });
    }

}
