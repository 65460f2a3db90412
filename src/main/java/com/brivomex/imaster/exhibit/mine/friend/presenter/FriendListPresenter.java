/*
 * Fetches friend lists page by page for either fragment: each load method fills a request with
 * page and pageSize, posts it through BaseNewRequest, and turns the callback into the base
 * presenter's onLoadDataSuccess or onLoadDataFailed. The view given to the constructor goes to the
 * base presenter, and the matching typed field keeps it while the other stays null. Requests are
 * asynchronous, so each callback captures the page argument and reports it back with its result.
 */
package com.brivomex.imaster.exhibit.mine.friend.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.friend.FriendContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FriendActorListRequest;
import com.brivomex.imaster.exhibit.model.request.FriendAudienceListRequest;
import com.brivomex.imaster.exhibit.model.response.AudienceListResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;

public class FriendListPresenter extends FriendContract.FriendPresenter {

    /**
     * Only one of the two view fields is set, depending on which constructor was used.
     */
    private FriendContract.AudienceView audienceView = null;
    private FriendContract.ExhibitorView exhibitorView = null;

    /**
     * The overloads let a fragment that implements one view interface pick the matching
     * constructor by its static type.
     */
    public FriendListPresenter(FriendContract.AudienceView audienceView) {
        super(audienceView);
        this.audienceView = audienceView;
    }

    public FriendListPresenter(FriendContract.ExhibitorView exhibitorView) {
        super(exhibitorView);
        this.exhibitorView = exhibitorView;
    }

    /**
     * Nothing happens on start; loading is driven by the fragments' explicit calls.
     */
    @Override
    public void start() {
    }

    /**
     * 加载观众列表数据
     */
    @Override
    public void loadAudiences(final int page, final int pageSize) {

        FriendAudienceListRequest request = new FriendAudienceListRequest();
        request.page = page;
        request.pageSize = pageSize;
        // The callback is built with AudienceListResponse.class so the success object can be cast
        // to that type.
        new BaseNewRequest<>(request).post(new EFDataCallback(AudienceListResponse.class) {
                    @Override
                    public void onDataSuccess(Object o) {
                        onAudienceResponse((AudienceListResponse) o);
                    }

                    public void onAudienceResponse(AudienceListResponse t) {
                        AudienceListResponse listResponse = (AudienceListResponse) t;
                        // Every success is reported with the first flag false and first page 1;
                        // the base presenter decides from page and total whether this is a first
                        // page or a later one.
                        onLoadDataSuccess(false, page, 1, listResponse.getTotal(), listResponse.getList());
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // Failures pass first page 1, so the fragments treat a page-1 failure as a
                        // refresh failure and a later one as a load-more failure.
                        onLoadDataFailed(false, page, 1, errorMsg);
                    }

                    @Override
                    public void onDevFailed(String errorMsg) {
                        // Runs the base handling first, then reports the failure for the requested
                        // page just as onFailed does.
                        super.onDevFailed(errorMsg);
                        onLoadDataFailed(false, page, 1, errorMsg);
                    }

                    // Only defers to the base class; a state code triggers no list callback here.
                    @Override
                    public void onStateCode(String result) {
                        super.onStateCode(result);
                    }
                }

        );
    }

    /**
     * 加载展商列表数据
     */
    @Override
    public void loadExhibitors(final int page, final int pageSize) {
        // Same flow as loadAudiences, using the exhibitor request and response types.
        FriendActorListRequest request = new FriendActorListRequest();
        request.page = page;
        request.pageSize = pageSize;
        new BaseNewRequest<>(request).post(new EFDataCallback(ExhibitorListResponse.class) {
                    @Override
                    public void onDataSuccess(Object o) {
                        onExhibitorResponse((ExhibitorListResponse) o);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // Failures report the requested page with first page 1, as in the audience
                        // loader.
                        onLoadDataFailed(false, page, 1, errorMsg);
                    }


                    public void onExhibitorResponse(ExhibitorListResponse t) {
                        ExhibitorListResponse listResponse = (ExhibitorListResponse) t;
                        // total and list come straight from the response, while page is the value
                        // captured from the call.
                        onLoadDataSuccess(false, page, 1, listResponse.getTotal(), listResponse.getList());
                    }

                    @Override
                    public void onDevFailed(String errorMsg) {
                        // Runs the base handling first, then reports the failure for the requested
                        // page just as onFailed does.
                        super.onDevFailed(errorMsg);
                        onLoadDataFailed(false, page, 1, errorMsg);
                    }

                    @Override
                    public void onStateCode(String result) {
                        // Only defers to the base class; a state code triggers no list callback
                        // here.
                        super.onStateCode(result);
                    }
                }

        );
    }
}
