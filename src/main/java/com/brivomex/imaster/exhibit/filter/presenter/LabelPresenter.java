/*
 * Presenter that loads filter labels for a type: it builds a LabelSelectRequest, posts it through
 * BaseNewRequest, and passes the outcome to the FilterView, the whole response on success or the
 * error message on failure. start does nothing, and each callback skips the view when it is null.
 */
package com.brivomex.imaster.exhibit.filter.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.filter.FilterContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.LabelSelectRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.FilterLabelResponse;

public class LabelPresenter implements FilterContract.FilterPresenter {

    private FilterContract.FilterView view;

    public LabelPresenter(FilterContract.FilterView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadFilterLabels(String type, int position) {
        // position 为产品范围 scope，随请求发送
        final LabelSelectRequest request = new LabelSelectRequest(type);
        request.setScope(position);
        // The response is forwarded as is; no status or body check is made here before
        // onLabelsLoaded.
        new BaseNewRequest<>(request).post(new EFCallback<BaseResponse<FilterLabelResponse>>(FilterLabelResponse.class) {

            @Override
            public void onSuccess(BaseResponse<FilterLabelResponse> response) {
                handleResponse(response);
            }

            @Override
            public void onFailed(String errorMessage) {
                if (null != view)
                    view.onLabelsFailed(errorMessage);
            }

            public void handleResponse(BaseResponse<FilterLabelResponse> response) {
                if (null != view)
                    view.onLabelsLoaded(response);
            }
        });

    }

}
