/*
 * Loads the membership product list and the value-added service list, each in one request, and
 * reports the result through the paging helpers of BuyVipOnlinePageContract.PagePresenter. Neither
 * request carries a page number or size, so the success and failure helpers always get fixed page
 * arguments of 1, whatever pageNum the caller passes.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.buyviponline.BuyVipOnlinePageContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.IncrementListRequest;
import com.brivomex.imaster.exhibit.model.request.MembersListRequest;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersBean;

public class VipProductPresenter extends BuyVipOnlinePageContract.PagePresenter {

    private int pageSize = 20;
    /**
     * Two constructors let either the list view or the page view type drive this presenter; each
     * forwards to the base constructor for that type.
     */
    public VipProductPresenter(BuyVipOnlinePageContract.PageListView view) {
        super(view);
    }

    public VipProductPresenter(BuyVipOnlinePageContract.PageView view) {
        super(view);
    }

    /**
     * 会员商品列表
     */
    @Override
    public void loadMemberProducts(final int pageNum) {
        // The request carries no paging fields and pageNum is not read, so the whole list comes
        // back in one response.
        MembersListRequest request = new MembersListRequest();
        BaseNewRequest baseRequest = new BaseNewRequest(request);
        baseRequest.post(new EFDataCallback<IncrementOrMembersBean>(IncrementOrMembersBean.class) {
            @Override
            public void onDataSuccess(IncrementOrMembersBean data) {
                onLoadDataSuccess(false, 1, 1, 1, data.getList());
            }

            @Override
            public void onFailed(String errMsg) {
                onLoadDataFailed(false, 1, 1, errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                onLoadDataFailed(false, 1, 1, errMsg);
            }
        });
    }

    /**
     * 增值服务列表
     */
    @Override
    public void loadIncrements(final int pageNum) {
        // Same shape as loadMemberProducts, but posts an IncrementListRequest for the value-added
        // service list.
        IncrementListRequest request = new IncrementListRequest();
        BaseNewRequest baseRequest = new BaseNewRequest(request);
        baseRequest.post(new EFDataCallback<IncrementOrMembersBean>(IncrementOrMembersBean.class) {
            @Override
            public void onDataSuccess(IncrementOrMembersBean data) {
                onLoadDataSuccess(false, 1, 1, 1, data.getList());
            }

            @Override
            public void onFailed(String errMsg) {
                onLoadDataFailed(false, 1, 1, errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                // Unlike the other failure handlers in this file, this one first runs the base
                // EFDataCallback onDevFailed and only then reports the failure.
                super.onDevFailed(errMsg);
                onLoadDataFailed(false, 1, 1, errMsg);
            }
        });
    }

    @Override
    public void start() {

    }
}
