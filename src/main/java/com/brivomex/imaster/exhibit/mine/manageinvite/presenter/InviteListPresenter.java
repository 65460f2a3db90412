/*
 * Serves invite list screens: it loads pages of invites, updates an invite's verification state
 * and cancels invites. Each operation posts a request through BaseNewRequest with an
 * EFDataCallback. The constructor used decides which result view is set, ActionView for cancel
 * results or ListView2 for state updates, and the other field stays null. Page results and
 * failures go through the inherited onLoadDataSuccess and onLoadDataFailed, so list handling stays
 * in the base list presenter.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.manageinvite.InviteListContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancelInviteRequest;
import com.brivomex.imaster.exhibit.model.request.InviteListRequest;
import com.brivomex.imaster.exhibit.model.request.InviteStateUpdateRequest;
import com.brivomex.imaster.exhibit.model.response.InviteListResponse;

public class InviteListPresenter extends InviteListContract.BaseInviteListPresenter {
    /**
     * Set only by the ActionView constructor and used by cancelInvite.
     */
    private InviteListContract.ActionView actionView;
    /**
     * Set only by the ListView2 constructor and used by updateInviteState.
     */
    private InviteListContract.ListView2 listView;
    public InviteListPresenter(InviteListContract.ActionView view) {
        super(view);
        actionView = view;
    }

    public InviteListPresenter(InviteListContract.ListView2 view) {
        super(view);
        listView=view;
    }

    @Override
    public void loadInviteList(int page, int pageCount, String verifyState, String type) {
        // page and pageCount are sent as page and pageSize, and the state and type parameters as
        // verifyState and subjectType.
        InviteListRequest baseRequest = new InviteListRequest();
        baseRequest.page = page;
        baseRequest.pageSize = pageCount;
        baseRequest.verifyState = verifyState;
        baseRequest.subjectType = type;
        BaseNewRequest request = new BaseNewRequest(baseRequest);
        request.post(new EFDataCallback<InviteListResponse>(InviteListResponse.class) {
            @Override
            public void onDataSuccess(InviteListResponse data) {
                handleList(data);
            }

            // Passes the requested page back together with the total count and page list from the
            // response.
            public void handleList(InviteListResponse result){
                onLoadDataSuccess(false,page, 1,result.getTotalCount(),result.getPageList());
            }

            @Override
            public void onFailed(String error) {
                onLoadDataFailed(false,page, 1,error);
            }

            @Override
            public void onDevFailed(String error) {
                super.onDevFailed(error);
                onLoadDataFailed(false,page, 1,error);
            }

            // State codes get only the base handling, and the list receives no failure call for
            // them.
            @Override
            public void onStateCode(String state) {
                super.onStateCode(state);
            }
        });
    }
    @Override
    public void updateInviteState(String verifyState, String id, String receptionistId, String verifyContent,
                                  int position) {
        InviteStateUpdateRequest baseRequest = new InviteStateUpdateRequest();
        baseRequest.verifyState=verifyState;
        baseRequest.id=id;
        baseRequest.receptionist=receptionistId;
        baseRequest.verifyContent=verifyContent;
        BaseNewRequest request = new BaseNewRequest(baseRequest);

        request.post(new EFDataCallback<String>(String.class) {

            @Override
            public void onDataSuccess(String data) {
                handleSuccess(data);
            }
            public void  handleSuccess(String message){
                listView.onUpdateSuccess(message,position);
            }

            @Override
            public void onFailed(String error) {
                listView.onUpdateFailed(error);
            }

            // Developer failures get only the base handling, and listView.onUpdateFailed is not
            // called for them.
            @Override
            public void onDevFailed(String error) {
                super.onDevFailed(error);
            }
        });
    }

    @Override
    public void cancelInvite(int position, String id) {
        // Only the invite id is sent, and position is kept for the success callback.
        CancelInviteRequest baseRequest = new CancelInviteRequest();
        baseRequest.id=id;
        BaseNewRequest request = new BaseNewRequest(baseRequest);

        // The response body is ignored, and only success or failure with the position reaches the
        // view. With no onDevFailed or onStateCode override, those cases go to EFDataCallback's
        // own handling.
        request.post(new EFDataCallback<Object>(Object.class) {

            @Override
            public void onDataSuccess(Object data) {
                actionView.onCancelSuccess(position);
            }

            @Override
            public void onFailed(String error) {
                actionView.onCancelFailed(error);
            }

        });
    }

    /**
     * start does nothing; each operation runs only when it is called.
     */
    @Override
    public void start() {

    }
}
