/*
 * Pairs a presenter that loads filter labels for an expo id and node type with a view that
 * receives the loaded response or an error message.
 */
package com.brivomex.imaster.exhibit.filter;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.FilterLabelResponse;

public class FilterContract {

    public interface FilterPresenter extends Startable {
        void loadFilterLabels(String exposId, int nodeType);
    }

    public interface FilterView {
        void onLabelsLoaded(BaseResponse<FilterLabelResponse> response);

        void onLabelsFailed(String errorInfo);
    }
}
