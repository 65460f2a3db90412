/*
 * Loads one page of business circles with no person filter and passes the result or the failure to
 * the base list presenter, tagged with the requested page number.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.CircleListContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.BusinessCircleRequest;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleResponse;

public class PublicCircleListPresenter extends CircleListContract.CircleListPresenter {

    public PublicCircleListPresenter(CircleListContract.CircleListView listView) {
        super(listView);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadPage(final int pageNum, int pageRows, String keyword) {
        // The request carries only pageNum and pageRows.
        BusinessCircleRequest request = new BusinessCircleRequest();
        request.pageNum = pageNum;
        request.pageRows = pageRows;
        new BaseNewRequest<>(request).post(new EFDataCallback<BusinessCircleResponse>(BusinessCircleResponse.class) {
            @Override
            public void onDataSuccess(BusinessCircleResponse content) {
                handleSuccess(content);
            }

            @Override
            public void onFailed(String message) {
                // pageNum is final, so each callback reports the page that was actually requested.
                onLoadDataFailed(false, pageNum, 1, message);
            }

            public void handleSuccess(BusinessCircleResponse content) {
                // The total count and the page list from the response go directly into the base
                // success handler.
                onLoadDataSuccess(false, pageNum, 1,
                        content.getTotalCount(), content.getPageList());
            }

            @Override
            public void onDevFailed(String message) {
                // The base callback's handling runs first, then the page is reported as failed
                // with the same arguments as onFailed.
                super.onDevFailed(message);
                onLoadDataFailed(false, pageNum, 1, message);
            }

        });
    }
}
