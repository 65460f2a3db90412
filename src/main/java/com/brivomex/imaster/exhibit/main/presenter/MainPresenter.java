/*
 * Carries out the main screen's loads and reports each result through the MainCallback given to
 * the constructor. User info is loaded through AsyncLoader with this presenter as the completion
 * callback, so it arrives in onComplete and goes on to deliverUserInfo. The manual, voucher and
 * invite-log loads each post one request and forward what comes back to the callback. The manual
 * data is the exception: it is stored locally and the view is not told. markLoggedIn writes the
 * login state on a pool thread.
 */
package com.brivomex.imaster.exhibit.main.presenter;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolHelper;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.utils.async.AsyncLoader;
import com.brivomex.imaster.baselib.utils.async.CompleteCallback;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.data.task.UserInfoTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.MainContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetAllVoucherRequest;
import com.brivomex.imaster.exhibit.model.request.InviteLogRequest;
import com.brivomex.imaster.exhibit.model.request.SourceObtainManualRequest;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.brivomex.imaster.exhibit.model.response.UnaccalimedVoucherResponse;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.List;

public class MainPresenter implements CompleteCallback, MainContract.MainView {

    /**
     * Set once in the constructor. deliverUserInfo skips delivery when it is null.
     */
    private MainContract.MainCallback view;

    public MainPresenter(MainContract.MainCallback view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadUserInfo() {
        // Passes this presenter as the CompleteCallback, so the task's result comes back through
        // onComplete.
        AsyncLoader.getInstance()
                .loadWithCallback(new UserInfoTask(),this);
    }

    @Override
    public void markLoggedIn() {
        // Runs on a pool thread: first the login flag is stored in preferences, then UserHelper
        // marks the user as logged in.
        ThreadPoolHelper.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                SharePreferHelper.setLoginState();
                UserHelper.getInstance().markUserLoggedIn();
            }
        });
    }

    @Override
    public void onComplete(Object data) {
        // Only loadUserInfo registers this callback, so data is expected to be a UserInfoNew; any
        // other type throws ClassCastException here.
        deliverUserInfo((UserInfoNew) data);
    }

    public void deliverUserInfo(UserInfoNew userInfo) {
        if (view != null) {
            view.onUserInfoLoaded(userInfo);
        }
    }

    @Override
    public void loadManualData() {
        UserInfoNew user = UserOptHelper.getInstance().getUserInfo();
        SourceObtainManualRequest request = new SourceObtainManualRequest();
        // Without a stored user no request is sent, and the request object built above is dropped.
        if (user == null) {
            return;
        }
        // The manual request is keyed by the user's exhibitor id.
        request.actorId = user.getExhibitorId();
        BaseNewRequest<SourceObtainManualRequest> clientRequest = new BaseNewRequest<>(request);
        clientRequest.post(new EFDataCallback<SourceObtainManualResponse>(SourceObtainManualResponse.class) {
            @Override
            public void onDataSuccess(SourceObtainManualResponse data) {
                handleManualResponse(data);
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showShortToast(App.getContext(), error);
            }

            @Override
            public void onDevFailed(String devError) {
                ToastUtils.showShortToast(App.getContext(), devError);
            }

            public void handleManualResponse(SourceObtainManualResponse response) {
                // A null response is ignored; otherwise the data is kept through LocalHelper and
                // nothing is reported to the view.
                if (response == null) return;
                LocalHelper.putManualAppendUrlData(response);
                LogUtils.debug("手册Data-----"+response.toString());
            }
        });
    }

    @Override
    public void loadVouchers() {
        GetAllVoucherRequest request = new GetAllVoucherRequest();
        BaseNewRequest<GetAllVoucherRequest> clientRequest = new BaseNewRequest<>(request);
        clientRequest.post(new EFDataCallback<UnaccalimedVoucherResponse>(UnaccalimedVoucherResponse.class) {
            @Override
            public void onDataSuccess(UnaccalimedVoucherResponse data) {
                handleVoucherResponse(data);
            }
            @Override
            public void onFailed(String error) {
                // Errors go straight to the callback.
                view.onError(error);
            }

            @Override
            public void onDevFailed(String devError) {
                super.onDevFailed(devError);
                view.onError(devError);
            }

            public void handleVoucherResponse(UnaccalimedVoucherResponse response){
                if (response == null) return;

                List<String> vouchers = response.getDataList();
                // When the voucher list is reported empty, the callback gets nothing, so
                // onVouchers is only called with a non-empty list.
                if (CollectionUtils.isEmpty(vouchers)) {
                    return;
                }

                view.onVouchers(vouchers);
            }
        });
    }

    @Override
    public void loadInviteLog() {
        InviteLogRequest inviteLogRequest = new InviteLogRequest();
        BaseNewRequest<InviteLogRequest> clientRequest = new BaseNewRequest<>(inviteLogRequest);
        // The response body is decoded straight into an Integer count.
        clientRequest.post(new EFDataCallback<Integer>(Integer.class) {
            @Override
            public void onDataSuccess(Integer result) {
                handleInviteCount(result);
            }

            @Override
            public void onFailed(String error) {}

            public void handleInviteCount(Integer result){
                // The Integer is unboxed to int here, so a null result would throw
                // NullPointerException.
                view.onInviteCount(result);
            }
        });
    }
}
