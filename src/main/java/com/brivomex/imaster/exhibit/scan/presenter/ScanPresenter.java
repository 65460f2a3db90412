/*
 * Implements the scan presenter. The always-scan flag is read from and written to
 * SharePreferHelper. addFriend posts an AddFriendRequest through BaseNewRequest and keeps the
 * returned Call so cancelRequests can abort it. Results go back to the view as onAddSuccess with
 * the response string, or as onError with the message.
 */
package com.brivomex.imaster.exhibit.scan.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AddFriendRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.scan.ScanContract;

import retrofit2.Call;

public class ScanPresenter implements ScanContract.Presenter {
    Call requestCall;
    private ScanContract.View2 view;
    Call addFriendCall;
    Call extraCall;

    public ScanPresenter(ScanContract.View2 view) {
        this.view = view;
    }


    @Override
    public void start() {

    }


    /**
     * The null checks cover calls that were never started, so this is safe to call before any
     * addFriend.
     */
    @Override
    public void cancelRequests() {
        if (requestCall != null) {
            requestCall.cancel();
        }
        if (addFriendCall != null) {
            addFriendCall.cancel();
        }
        if (extraCall != null) {
            extraCall.cancel();
        }
    }

    @Override
    public void setAlwaysScan(Context context, boolean isAlwaysScan) {
        SharePreferHelper.putAlwaysScan(isAlwaysScan);
    }

    @Override
    public boolean isAlwaysScan(Context context) {
        return SharePreferHelper.getAlwaysScan();
    }

    /**
     * 添加好友
     */
    @Override
    public void addFriend(String code, String currentProjectId) {
        // An empty or null code returns without sending a request and without any view callback.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        AddFriendRequest request = new AddFriendRequest(code, currentProjectId);
        // Each call overwrites addFriendCall, so cancelRequests cancels only the most recent add
        // request.
        addFriendCall = new BaseNewRequest<AddFriendRequest>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object object) {
                // A success that returns an empty string produces no view callback; any other
                // string becomes the id passed to onAddSuccess, always with isFriend false.
                if (view != null && !"".equals((String) object)) {
                    view.onAddSuccess((String) object, false);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onError(msg);
                }
            }

            @Override
            public void onDevFailed(String errorMsg) {
                if (view != null) {
                    view.onError(errorMsg);
                }
            }
        });
    }
}
