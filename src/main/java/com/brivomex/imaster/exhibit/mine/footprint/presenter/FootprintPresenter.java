package com.brivomex.imaster.exhibit.mine.footprint.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.footprint.FootprintContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FootPrintRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;

/**
 * Loads the user's footprint lists page by page through one request type. The showType selects
 * products or exhibitors, and results and failures go back through the base list presenter's
 * onLoadDataSuccess and onLoadDataFailed. Each instance serves whichever view it was built with.
 */
public class FootprintPresenter extends FootprintContract.Presenter {

    /**
     * Only the field matching the constructor used is set, and the other stays null. Both
     * constructors also hand the view to the base presenter, which receives the results.
     */
    private FootprintContract.ExhibitorsView exhibitorView = null;
    private FootprintContract.ExhibitsView exhibitView = null;

    public FootprintPresenter(FootprintContract.ExhibitorsView view) {
        super(view);
        exhibitorView = view;
    }

    public FootprintPresenter(FootprintContract.ExhibitsView view) {
        super(view);
        exhibitView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadExhibits(final int page, int pageSize) {
        FootPrintRequest request = new FootPrintRequest();
        request.page = page;
        request.pageSize = pageSize;
        // PRODUCT asks the footprint endpoint for products. loadExhibitors uses ACTOR on the same
        // request type.
        request.showType = "PRODUCT";
        new BaseNewRequest<>(request)
                .post(new EFDataCallback(ExhibitListResponse.class) {
                    @Override
                    public void onDataSuccess(Object data) {
                        dispatchExhibits((ExhibitListResponse) data);
                    }

                    public void dispatchExhibits(ExhibitListResponse data) {
                        // Reports the response's total along with this page's items, so the base
                        // presenter can handle the list for that page.
                        onLoadDataSuccess(false, page, 1, data.getTotal(),
                                data.getList());
                    }

                    @Override
                    public void onFailed(String msg) {
                        onLoadDataFailed(false, page, 1, msg);
                    }

                    // The callback's own development-failure handling runs first, and then the
                    // load is still reported as failed for this page.
                    @Override
                    public void onDevFailed(String msg) {
                        super.onDevFailed(msg);
                        onLoadDataFailed(false, page, 1, msg);
                    }

                    // Adds nothing beyond the parent's handling of the state code.
                    @Override
                    public void onStateCode(String msg) {
                        super.onStateCode(msg);
                    }
                });
    }

    @Override
    public void loadExhibitors(final int page, int pageSize) {
        FootPrintRequest request = new FootPrintRequest();
        request.page = page;
        request.pageSize = pageSize;
        request.showType = "ACTOR";
        new BaseNewRequest<>(request)
                .post(new EFDataCallback(ExhibitorListResponse.class) {
                    @Override
                    public void onDataSuccess(Object data) {
                        dispatchExhibitors((ExhibitorListResponse) data);
                    }

                    public void dispatchExhibitors(ExhibitorListResponse data) {
                        onLoadDataSuccess(false, page, 1, data.getTotal(),
                                data.getList());
                    }

                    @Override
                    public void onFailed(String msg) {
                        onLoadDataFailed(false, page, 1, msg);
                    }

                    // As with products, the parent handling runs before the page failure is
                    // reported.
                    @Override
                    public void onDevFailed(String msg) {
                        super.onDevFailed(msg);
                        onLoadDataFailed(false, page, 1, msg);
                    }

                    @Override
                    public void onStateCode(String msg) {
                        super.onStateCode(msg);
                    }
                });
    }
}
