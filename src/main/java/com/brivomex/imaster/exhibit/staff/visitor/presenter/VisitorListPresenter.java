/*
 * Loads pages of visitors from the server, can show a cached copy first, and runs keyword and
 * filter searches through the same request path. It also checks whether the audience guide has
 * been seen and adds or removes bookmarks. Every list request goes through requestVisitors, which
 * posts a VisitorListV2Request and reports through the base presenter's onLoadDataSuccess and
 * onLoadDataFailed. Totals, guide state and bookmark results go straight to the view. Only the
 * latest list call is held in requestCall for cancelRequest, and bookmark calls are not tracked.
 */
package com.brivomex.imaster.exhibit.staff.visitor.presenter;

import android.content.Context;

import com.brivomex.imaster.baselib.prefs.SpUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.brivomex.imaster.exhibit.model.request.VisitorListV2Request;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.VisitorListResponse;
import com.brivomex.imaster.exhibit.staff.visitor.VisitorContract;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VisitorListPresenter extends VisitorContract.VisitorPresenter {

    /**
     * Replaced on each list request, so only the most recent one can be cancelled.
     */
    private Call requestCall;

    private VisitorContract.VisitorView view;

    public VisitorListPresenter(VisitorContract.VisitorView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadVisitorList(int pageNum, boolean checkCache) {
        // With checkCache, the cached list is delivered at once, passing true as the first flag
        // where network results pass false. The network request below still runs for the same page
        // and saves its result back to the cache.
        if (checkCache) {
            VisitorListResponse visitorListResponse = LocalHelper.getVisitorList();
            if (visitorListResponse == null || CollectionUtils.isEmpty(visitorListResponse.getList())) {
                onLoadDataFailed(true, pageNum, pageNum, "cache is empty");
            } else {
                if(view != null) {
                    view.showTotal(visitorListResponse.getTotal());
                }
                onLoadDataSuccess(true, pageNum, pageNum, visitorListResponse.getTotal(), visitorListResponse.getList());
            }
        }

        // An empty filter list requests an unfiltered page.
        VisitorListV2Request request = VisitorListV2Request.createRequest(new ArrayList<>(), pageNum);
        requestVisitors(request, pageNum, checkCache);
    }

    @Override
    public void searchVisitors(int pageNum, String keyword, List<FilterExhibitorData> filterDataList) {
        VisitorListV2Request request = VisitorListV2Request.createRequest(filterDataList, pageNum);
        request.setSearchKeywords(keyword);
        requestVisitors(request, pageNum, false);
    }

    private void requestVisitors(ExhIdRequest request, final int pageNum, final boolean checkCache) {
        if (request == null) {
            return;
        }
        requestCall = new BaseNewRequest<>(request).post(
                new EFDataCallback(VisitorListResponse.class) {
                    @Override
                    public void onDataSuccess(Object data) {
                        handleResponse((VisitorListResponse) data);
                    }

                    private void handleResponse(VisitorListResponse visitorListData) {
                        if (checkCache) {
                            LocalHelper.putVisitorList(visitorListData);
                        }
                        // The total is pushed to the view only for page 1.
                        if (view != null && visitorListData != null && pageNum == 1) {
                            view.showTotal(visitorListData.getTotal());
                        }
                        if (visitorListData == null) {
                            onLoadDataFailed(false, pageNum, 1, "data is empty");
                            return;
                        }
                        // Assumes 20 items per page. With a total of 45, page 2 gives 40 < 45, so
                        // more pages follow, while page 3 gives 60, which ends loading.
                        onLoadDataSuccess(false, pageNum, 1, visitorListData.getPageNum() * 20 < visitorListData.getTotal(), visitorListData.getList());
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        onLoadDataFailed(false, pageNum, 1, errorMessage);
                    }

                    @Override
                    public void onDevFailed(String errorMessage) {
                        // Keeps the base handling and also reports the failure to the list, as
                        // onFailed does.
                        super.onDevFailed(errorMessage);
                        onLoadDataFailed(false, pageNum, 1, errorMessage);
                    }
                });
    }

    @Override
    public void loadVisitorsV2(int pageNum, List<FilterExhibitorData> filterDataList) {
        VisitorListV2Request request = VisitorListV2Request.createRequest(filterDataList, pageNum);
        requestVisitors(request, pageNum, false);

    }

    @Override
    public void checkGuideShown(Context context) {
        // Falls back to the application context when none is given.
        Context appContext = context == null ? App.getInstance() : context;
        // Runs on a pooled thread, so showGuide is called from that thread rather than the
        // caller's.
        ThreadPoolHelper.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // For an unsupported language the guide is marked as seen and the view is not told
                // anything.
                if (!LanguageUtils.isSupportedLanguage(appContext)) {
                    SpUtils.putValue(appContext, "guide_audience", true);
                    return;
                }
                // Any login language other than 1 also returns without calling the view.
                if (SharePreferHelper.getUserLoginLangugae() != 1) {
                    return;
                }
                boolean isGuideShown = (boolean) SpUtils.getValue(appContext, "guide_audience", false);
                if(view != null) {
                    view.showGuide(isGuideShown);
                }
            }
        });
    }

    @Override
    public void toggleCollection(boolean isCollection, String id, String exhId, String collectTypeId) {
        // true sends an add request and false a cancel request, and each factory receives the
        // negated flag. Results go to onCollectionAdded or onCollectionRemoved with the id from
        // the response.
        if(isCollection) {
            AddCollectionRequest addCollectionRequest = AddCollectionRequest.createCollectionRequest(!isCollection, exhId, collectTypeId, id);
            new BaseNewRequest<>(addCollectionRequest)
                    .post(new EFDataCallback(CollectionResponse.class) {

                        @Override
                        public void onDataSuccess(Object data) {
                            handleCollection((CollectionResponse) data);
                        }

                        private void handleCollection(CollectionResponse data) {
                            view.onCollectionAdded(true, data.getId(), "");
                        }

                        @Override
                        public void onFailed(String errorMessage) {
                            view.onCollectionAdded(false, "", errorMessage);
                        }
                    });
        } else {
            CancleCollectionRequest cancleCollectionRequest = CancleCollectionRequest.createCollectionRequest(!isCollection, exhId, collectTypeId, id);
            new BaseNewRequest<>(cancleCollectionRequest)
                    .post(new EFDataCallback(CollectionResponse.class) {

                        @Override
                        public void onDataSuccess(Object data) {
                            handleCollection((CollectionResponse) data);
                        }

                        private void handleCollection(CollectionResponse data) {
                            view.onCollectionRemoved(true, data.getId(), "");
                        }

                        @Override
                        public void onFailed(String errorMessage) {
                            // A failed removal passes back the original id, whereas a failed add
                            // passes an empty id.
                            view.onCollectionRemoved(false, id, errorMessage);
                        }

                    });
        }
    }

    @Override
    public void cancelRequest() {
        if (requestCall != null) {
            requestCall.cancel();
        }
    }

    @Override
    public void start() {

    }
}
