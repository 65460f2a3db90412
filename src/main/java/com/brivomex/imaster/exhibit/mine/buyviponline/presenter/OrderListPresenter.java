/*
 * Loads the order list one page at a time and hands each page, or the error, to the paging helpers
 * inherited from BuyVipContract.BuyVipPresenter.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.buyviponline.BuyVipContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.OrderListRequest;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersBean;

public class OrderListPresenter extends BuyVipContract.BuyVipPresenter {

    /**
     * Rows asked for per page; loadOrders sends it as pageRows.
     */
    private int pageSize = 20;
    public OrderListPresenter(BuyVipContract.BuyVipView view) {
        super(view);
    }

    /**
     * 订单列表
     */
    @Override
    public void loadOrders(final int pageNum) {
        // Asks for page pageNum with 20 rows; on success the same pageNum and the response's total
        // page count go to onLoadDataSuccess with the list. The posted request is not kept, so it
        // cannot be cancelled from here.
        OrderListRequest request = new OrderListRequest();
        request.pageNum = pageNum;
        request.pageRows = pageSize;
        BaseNewRequest baseRequest = new BaseNewRequest(request);
        baseRequest.post(new EFDataCallback<IncrementOrMembersBean>(IncrementOrMembersBean.class) {
            @Override
            public void onDataSuccess(IncrementOrMembersBean data) {
                onLoadDataSuccess(false, pageNum, 1, data.getTotalPage(), data.getList());
            }

            @Override
            public void onFailed(String errMsg) {
                onLoadDataFailed(false, pageNum, 1, errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                onLoadDataFailed(false, pageNum, 1, errMsg);
            }
        });
    }

    @Override
    public void start() {

    }
}
