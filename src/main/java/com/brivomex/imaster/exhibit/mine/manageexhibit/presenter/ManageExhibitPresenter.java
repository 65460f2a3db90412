/*
 * Loads the user's own product list page by page and deletes products, each through a
 * BaseNewRequest post. List results and failures go through the inherited onLoadDataSuccess and
 * onLoadDataFailed with 1 as the first page number. Delete outcomes go straight to the view,
 * together with the position the caller passed in.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.manageexhibit.ManageExhibitContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.DeleteProductRequest;
import com.brivomex.imaster.exhibit.model.request.ManageExhibitListRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse;

/**
 * 管理产品：分页加载自己的产品、删除产品
 */
public class ManageExhibitPresenter extends ManageExhibitContract.Presenter {

    /**
     * Kept alongside the copy given to super because onDeleteSuccess and showError exist only on
     * View2.
     */
    private ManageExhibitContract.View2 view;

    public ManageExhibitPresenter(ManageExhibitContract.View2 view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadExhibitList(final int page, String state, String keyword) {
        ManageExhibitListRequest request = new ManageExhibitListRequest();
        request.pageNum = page;
        request.pageRows = SINGLE_PAGE_ACOUNT;
        // state goes through as given, so null sends no review-state filter, while a null keyword
        // becomes an empty string on the next line.
        request.verifyState = state;
        request.searchKeywords = keyword == null ? "" : keyword;
        new BaseNewRequest<>(request).post(new EFDataCallback<ExhibitListResponse>(ExhibitListResponse.class) {
            @Override
            public void onDataSuccess(ExhibitListResponse data) {
                // A null body is reported as a successful, empty, last page rather than as a
                // failure.
                if (data == null) {
                    onLoadDataSuccess(false, page, 1, false, null);
                    return;
                }
                // 已加载条数小于总数时还有下一页
                boolean hasNext = page * SINGLE_PAGE_ACOUNT < data.getTotal();
                // Example: with a page size of 10 and a total of 25, page 2 gives 20 < 25, so
                // another page follows; page 3 gives 30, which ends the list.
                onLoadDataSuccess(false, page, 1, hasNext, data.getList());
            }

            @Override
            public void onFailed(String msg) {
                onLoadDataFailed(false, page, 1, msg);
            }

            @Override
            public void onDevFailed(String msg) {
                // The base callback's own handling runs first, then the page is reported as failed
                // in the same way as onFailed.
                super.onDevFailed(msg);
                onLoadDataFailed(false, page, 1, msg);
            }
        });
    }

    @Override
    public void deleteProduct(String productId, final int position) {
        DeleteProductRequest request = new DeleteProductRequest();
        request.id = productId;
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                // position is returned exactly as passed to deleteProduct; it is not looked up
                // again when the response arrives.
                if (view != null) view.onDeleteSuccess(position);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) view.showError(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                if (view != null) view.showError(msg);
            }
        });
    }
}
