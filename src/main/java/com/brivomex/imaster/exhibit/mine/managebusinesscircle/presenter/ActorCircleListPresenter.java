/*
 * Loads one page of business circles filtered by a person identifier. Whether the current user is
 * an audience member decides which request field carries that identifier. The flag is read from
 * UserHelper once at construction, so a change of user role needs a new presenter. The result or
 * the failure goes to the base list presenter, tagged with the requested page number.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.CircleListContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.BusinessCircleActorRequest;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleResponse;

public class ActorCircleListPresenter extends CircleListContract.CircleListPresenter {
    private Boolean audienceFlag;

    public ActorCircleListPresenter(CircleListContract.CircleListView listView) {
        super(listView);
        audienceFlag = UserHelper.getInstance().isAudience();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadPage(final int pageNum, int pageRows, String keyword) {
        BusinessCircleActorRequest request = new BusinessCircleActorRequest();
        request.pageNum = pageNum;
        request.pageRows = pageRows;
        // An empty keyword leaves both id fields unset, so the request has no person filter.
        // Otherwise audience users filter by actorId and other users by personJoinId, and the
        // other field is set to an empty string.
        if (!TextUtils.isEmpty(keyword)) {
            if (audienceFlag){
                request.actorId = keyword;
                request.personJoinId = "";
            }else {
                request.personJoinId = keyword;
                request.actorId = "";
            }
        }
        new BaseNewRequest<>(request).post(new EFDataCallback<BusinessCircleResponse>(BusinessCircleResponse.class) {
            @Override
            public void onDataSuccess(BusinessCircleResponse content) {
                handleSuccess(content);
            }

            @Override
            public void onFailed(String message) {
                // pageNum is final, so every callback reports the page that was actually
                // requested.
                onLoadDataFailed(false, pageNum, 1, message);
            }

            public void handleSuccess(BusinessCircleResponse content) {
                onLoadDataSuccess(false, pageNum, 1,
                        content.getTotalCount(), content.getPageList());
            }

            @Override
            public void onDevFailed(String message) {
                // The base callback's own handling runs first, then the page is reported as failed
                // in the same way as onFailed.
                super.onDevFailed(message);
                onLoadDataFailed(false, pageNum, 1, message);
            }

        });
    }
}
