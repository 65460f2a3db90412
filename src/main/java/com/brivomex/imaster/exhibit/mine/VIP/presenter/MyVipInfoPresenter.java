/*
 * Fetches the user's current package and the list of member packages through two POST requests,
 * and passes each outcome to the callback given at construction. Both loads store their request
 * handle in one shared field, so a later load replaces the handle of an earlier one. Every call on
 * the callback is null-checked first. The user-package request reports failures through
 * onLoadFailed, while the member-package request reports them through onSubmitFailed, so the
 * screen can tell the two steps apart.
 */
package com.brivomex.imaster.exhibit.mine.VIP.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.VIP.PackageContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MemberFunctionPackageListRequest;
import com.brivomex.imaster.exhibit.model.request.UserFunctionPackageaRequest;
import com.brivomex.imaster.exhibit.model.response.MemberRunctionPackageListResponse;
import com.brivomex.imaster.exhibit.model.response.UserFuntionPackageResponse;

import java.util.List;

import retrofit2.Call;

public class MyVipInfoPresenter implements PackageContract.PackageView {

    private PackageContract.PackageCallback mView;

    public MyVipInfoPresenter(PackageContract.PackageCallback mView) {
        this.mView = mView;
    }

    private Call mCall;

    @Override
    public void loadUserPackage() {
        mCall = new BaseNewRequest<>(new UserFunctionPackageaRequest()).post(new EFDataCallback(UserFuntionPackageResponse.class) {
            @Override
            public void onDataSuccess(Object data) {
                dispatchUserPackage((UserFuntionPackageResponse) data);
            }


            public void dispatchUserPackage(UserFuntionPackageResponse data) {
                if (mView != null) mView.onUserPackageLoaded(data);
            }

            @Override
            public void onFailed(String msg) {
                if (mView != null) mView.onLoadFailed(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                if (mView != null) mView.onLoadFailed(msg);
            }
        });
    }

    @Override
    public void loadMemberPackages() {
        mCall = new BaseNewRequest<>(new MemberFunctionPackageListRequest()).post(new EFDataCallback(MemberRunctionPackageListResponse.class, true) {
            @Override
            public void onDataSuccess(Object data) {
                // The payload is cast to a List of member packages, so the data must arrive in
                // that form; any other type throws a ClassCastException here.
                dispatchMemberPackages((List<MemberRunctionPackageListResponse>) data);
            }

            public void dispatchMemberPackages(List<MemberRunctionPackageListResponse> data) {
                if (mView != null) mView.onMemberPackagesLoaded(data);
            }

            @Override
            public void onFailed(String msg) {
                if (mView != null) mView.onSubmitFailed(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                if (mView != null) mView.onSubmitFailed(msg);
            }
        });
    }

    @Override
    public void execute() {
        // Cancels only the call stored last; a request whose handle was overwritten by a later
        // load keeps running and still reaches the callback.
        if (null != mCall) {
            mCall.cancel();
        }

    }
}
