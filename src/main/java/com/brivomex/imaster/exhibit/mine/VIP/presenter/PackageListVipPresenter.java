/*
 * Loads the add-on package list with one POST request and passes the result to the base
 * presenter's onLoadDataSuccess or onLoadDataFailed. The same fixed page values of 1 and false
 * flags are reported for every result, whatever page number is passed in. No extra state is kept
 * beyond the view given at construction.
 */
package com.brivomex.imaster.exhibit.mine.VIP.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.VIP.VipContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.PackageListVIPRequest;
import com.brivomex.imaster.exhibit.model.response.PackageListVipResponse;

import java.util.List;

/**
 * 加时包列表
 */

public class PackageListVipPresenter extends VipContract.VipPresenter {
    private VipContract.VipView mView;
    /**每页条数*/
    private int mPageSize = 20;

    public PackageListVipPresenter(VipContract.VipView view) {
        super(view);
        mView = view;
    }

    @Override
    public void loadPackages(int page) {
        PackageListVIPRequest packageListRequest = new PackageListVIPRequest();
        new BaseNewRequest<>(packageListRequest).post(new EFDataCallback(PackageListVipResponse.class, true) {
            @Override
            public void onDataSuccess(Object data) {
                dispatchPackages((List<PackageListVipResponse>) data);
            }

            public void dispatchPackages(List<PackageListVipResponse> data) {
                onLoadDataSuccess(false, 1, 1, 1, data);
            }

            @Override
            public void onFailed(String msg) {
                onLoadDataFailed(false, 1, 1, msg);
            }

            @Override
            public void onDevFailed(String msg) {
                // Runs the base callback's own handling first, then reports the failure in the
                // same way onFailed does.
                super.onDevFailed(msg);
                onLoadDataFailed(false, 1, 1, msg);
            }
        });

    }

    @Override
    public void start() {

    }



}
