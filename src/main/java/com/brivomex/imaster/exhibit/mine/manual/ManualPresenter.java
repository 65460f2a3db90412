/*
 * Fetches manual data for the current exhibitor and hands it to a ManualView. loadManual builds a
 * request carrying the exhibitor id and posts it. On success it caches the response in
 * LocalHelper, records the registration flag from isWhereEnter, then calls showManual. Both
 * failure callbacks send their message to showError.
 */
package com.brivomex.imaster.exhibit.mine.manual;

import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SourceObtainManualRequest;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;

/**
 * @Title:展商手册
 */
public class ManualPresenter {

    private ManualContract.ManualView view;

    public ManualPresenter(ManualContract.ManualView view) {
        this.view = view;
    }

    /**
     * 请求手册数据
     */
    public void loadManual() {
        SourceObtainManualRequest sourceObtainManualRequest = new SourceObtainManualRequest();
        // The request carries the exhibitor id from UserOptHelper's user info.
        sourceObtainManualRequest.actorId = UserOptHelper.getInstance().getUserInfo().getExhibitorId();
        BaseNewRequest<SourceObtainManualRequest> request = new BaseNewRequest<>(sourceObtainManualRequest);
        request.post(new EFDataCallback<SourceObtainManualResponse>(SourceObtainManualResponse.class) {
            @Override
            public void onDataSuccess(SourceObtainManualResponse data) {
                handleManualResponse(data);
            }

            public void handleManualResponse(SourceObtainManualResponse res) {
                // A null response is dropped: nothing is cached and the view gets no callback, so
                // the screen stays without a page.
                if (res == null) {
                    return;
                }
                // Caching happens before showManual, so ManualActivity.loadManualData can skip
                // this request the next time.
                LocalHelper.putManualAppendUrlData(res);
                UserInfoHelper.setCompleteExhibitorRegister(res.isWhereEnter());
                view.showManual(res);
            }

            @Override
            public void onFailed(String msg) {
                view.showError(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                // Developer-level failures reach the user the same way as ordinary ones.
                view.showError(msg);
            }
        });
    }
}
