/*
 * Loads the filter labels for one page type and hands the reply back to the screen through the
 * callback given at construction. loadLabels wraps the type in a request and posts it, then sends
 * a success to onLabelsLoaded and a failure to onError. Both paths skip the call when the callback
 * is null.
 */
package com.brivomex.imaster.exhibit.staff.filter.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.LabelSelectRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.FilterLabel2Response;
import com.brivomex.imaster.exhibit.staff.filter.FilterLabelContract;

/**
 * 标签页 presenter
 */
public class LabelFilterPresenter implements FilterLabelContract.View2 {

    /**
     * The screen to notify. It is set once in the constructor and checked for null before each
     * callback.
     */
    private FilterLabelContract.Callback2 view;

    public LabelFilterPresenter(FilterLabelContract.Callback2 callback2) {
        this.view = callback2;
    }

    /**
     * Does nothing; loading starts only when the screen calls loadLabels.
     */
    @Override
    public void start() {

    }

    /**
     * Sends the label request for the given page type. The result goes through
     * view.onLabelsLoaded, and failures go through view.onError.
     */
    @Override
    public void loadLabels(String type) {
        LabelSelectRequest request = new LabelSelectRequest(type);
        new BaseNewRequest<>(request).post(new EFCallback(FilterLabel2Response.class) {
            @Override
            public void onSuccess(Object data) {
                // The cast is not checked against the generic type at run time, so only a payload
                // that is not a BaseResponse at all throws ClassCastException here.
                handleResponse((BaseResponse<FilterLabel2Response>) data);
            }

            @Override
            public void onFailed(String errorMessage) {
                if (view != null) {
                    view.onError(errorMessage);
                }
            }

            public void handleResponse(BaseResponse<FilterLabel2Response> baseResponse) {
                if (view != null) {
                    view.onLabelsLoaded(baseResponse);
                }
            }
        });
    }
}
