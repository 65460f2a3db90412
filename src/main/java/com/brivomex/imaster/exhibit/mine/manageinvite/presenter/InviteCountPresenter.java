/*
 * Fetches the invite summary for a View2. loadCount wraps an InviteCountRequest in a
 * BaseNewRequest and posts it. The callback passes the parsed InviteCountResponse to onCountLoaded
 * and sends both failure kinds to onError. State codes go to onStateError after the base handling.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.manageinvite.InviteManageContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.InviteCountRequest;
import com.brivomex.imaster.exhibit.model.response.InviteCountResponse;

public class InviteCountPresenter implements InviteManageContract.Presenter {
    /**
     * Set once in the constructor; it receives every result of loadCount.
     */
    private InviteManageContract.View2 view;

    public InviteCountPresenter(InviteManageContract.View2 view2) {
        this.view = view2;
    }

    @Override
    public void loadCount() {
        InviteCountRequest baseRequest = new InviteCountRequest();
        BaseNewRequest request = new BaseNewRequest(baseRequest);
        request.post(new EFDataCallback<InviteCountResponse>(InviteCountResponse.class) {
            @Override
            public void onDataSuccess(InviteCountResponse data) {
                handleCount(data);
            }
            public void  handleCount(InviteCountResponse countResponse){
                view.onCountLoaded(countResponse);
            }

            @Override
            public void onFailed(String error) {
                view.onError(error);
            }

            @Override
            public void onDevFailed(String error) {
                // super runs first, so the base callback handles the developer error before the
                // view is told.
                super.onDevFailed(error);
                view.onError(error);
            }

            @Override
            public void onStateCode(String state) {
                super.onStateCode(state);
                view.onStateError(state);
            }
        });
    }

    /**
     * Nothing is started here; counts load only when loadCount is called.
     */
    @Override
    public void start() {

    }
}
