package com.brivomex.imaster.exhibit.staff.filter;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.FilterLabel2Response;

/**
 * 功能:标签筛选
 */
public class FilterLabelContract {

    /**
     * Receives the outcome of a label request: either the loaded label response or an error
     * message.
     */
    public interface Callback2 {


        void onLabelsLoaded(BaseResponse<FilterLabel2Response> response);

        void onError(String errorMsg);
    }

    /**
     * Loads the labels for a page type; the outcome goes to a Callback2.
     */
    public interface View2 extends Startable {
        void loadLabels(String type);
    }

}
