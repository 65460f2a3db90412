/*
 * Loads pages of an exhibitor list and toggles collections for the screen behind ExhibitListView.
 * Each load method builds an ExhIdRequest from an ExhibitListV2Request factory and passes it to
 * loadExhibits. loadExhibits posts the request, shows the total for page 1, and passes either the
 * list with a has-more flag or an error to the BaseListPresenter helpers. Only the latest list
 * call is kept, so cancelRequests can stop it; collection requests are not stored and cannot be
 * cancelled.
 */
package com.brivomex.imaster.exhibit.exhibit.presenter;

import android.content.Context;

import com.brivomex.imaster.baselib.prefs.SpUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolHelper;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibit.ExhibitListContract;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitListV2Request;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.liu.languagelib.LanguageUtils;

import java.util.List;

import retrofit2.Call;

public class ExhibitListPresenterImpl extends ExhibitListContract.ExhibitListPresenter {

    private ExhibitListContract.ExhibitListView view;
    /**
     * Overwritten by every list load, so it refers only to the most recent request.
     */
    private Call listCall;

    public ExhibitListPresenterImpl(ExhibitListContract.ExhibitListView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadBySearch(final int pageNo, String key, String name) {
        ExhIdRequest request = ExhibitListV2Request.createRequestListBySearch(pageNo, key, name);
        // Passing false means the response is never cached through LocalHelper on this path.
        loadExhibits(pageNo, request, false);
    }

    @Override
    public void loadByTags(final int pageNo, List<FilterExhibitorData> list) {
        ExhIdRequest request = ExhibitListV2Request.createRequestListByTag(pageNo, list);
        LogUtils.debug("lyl onLoad getDataByTagsV2");
        loadExhibits(pageNo, request, false);
    }

    @Override
    public void loadByTagsAndName(int pageNo, List<FilterExhibitorData> list, String categoryId, String eName) {

        ExhIdRequest request = ExhibitListV2Request.createRequestListByTagAndProductName(pageNo, list, categoryId, eName);
        loadExhibits(pageNo, request, false);
    }

    @Override
    public void loadBySort(int pageNo, String sort) {

        final ExhIdRequest request = ExhibitListV2Request.createRequestListBySort(pageNo, sort);
        loadExhibits(pageNo, request, false);

    }


    @Override
    public void checkGuideShown(final Context context) {
        // Without a context, SharedPreferences cannot be read, so the method returns and the view
        // is never told.
        if (null == context) {
            return;
        }
        // The preference work runs on a pool thread, so showGuide is called off the main thread.
        ThreadPoolHelper.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // For a non-default language, the guide flag is stored as true and the view is not
                // called.
                if (!LanguageUtils.isDefaultLanguage(context)) {
                    SpUtils.putValue(context, "guide_exhibit", true);
                    return;
                }
                // Unless the login language value is 1, the method returns without calling the
                // view.
                if (SharePreferHelper.getUserLoginLangugae() != 1) {
                    return;
                }
                // Defaults to false when the key has never been written.
                final boolean isShow = (Boolean) SpUtils.getValue(context, "guide_exhibit", false);
                if (null != view) {
                    view.showGuide(isShow);
                }
            }
        });

    }

    /**
     * isExhibitListRequest only controls whether the response is cached with LocalHelper.
     */
    private void loadExhibits(final int pageNo, ExhIdRequest request, boolean isExhibitListRequest) {
        // Keeping the returned Call is what lets cancelRequests stop this load.
        listCall = new BaseNewRequest(request).post(new EFDataCallback<ExhibitListResponse>(ExhibitListResponse.class) {
            @Override
            public void onDataSuccess(ExhibitListResponse data) {
                onListLoaded(data);
            }

            @Override
            public void onFailed(String errorMsg) {
                // onFailed and onDevFailed both report through the same failure path, with the
                // page number, so the list can handle that page.
                onLoadDataFailed(false, pageNo, 1, errorMsg);
            }

            protected void onListLoaded(final ExhibitListResponse response) {

                // Caching happens before the null check, so a null response may be cached too.
                if (isExhibitListRequest) {
                    LocalHelper.putExhibitList(response);
                }
                if (null != view && null != response) {
                    // The total is pushed only on the first page, so later pages do not change it.
                    if (pageNo == 1) {
                        view.showTotal(response.getTotal());
                    }
                }

                // A null body counts as a failure with an empty message.
                if (null == response) {
                    onLoadDataFailed(false, pageNo, 1, "");
                    return;
                }

                int pageSize = 20;
                // Assumes 20 items per page. For example, a total of 45 gives 45 / 20 + 1 = 3, so
                // pages 1 and 2 report more and page 3 does not; a total of 0 gives 1, so page 1
                // reports no more.
                int pageCount = response.getTotal() / pageSize + 1;
                // The has-more flag is true while the server's page number is below pageCount.
                onLoadDataSuccess(false, pageNo, 1, (response.getPageNum() < pageCount), response.getList());
            }

            @Override
            public void onDevFailed(String errorMsg) {
                onLoadDataFailed(false, pageNo, 1, errorMsg);
            }
        });

    }

    @Override
    public void toggleCollection(boolean isCollected, String collectionId, String collectionName, String collectionType) {
        // isCollected true sends an AddCollectionRequest, and false sends a
        // CancleCollectionRequest; each factory gets the negated flag as its first argument.
        if (isCollected) {
            AddCollectionRequest request = AddCollectionRequest.createCollectionRequest(!isCollected, collectionName, collectionType, collectionId);
            new BaseNewRequest(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onDataSuccess(CollectionResponse data) {
                    onCollectionLoaded(data);
                }

                protected void onCollectionLoaded(CollectionResponse response) {
                    // The id returned by the server is passed to the view, not the id passed in.
                    view.onCollectionResult(true, response.getId(), "");
                }

                @Override
                public void onFailed(String errorMsg) {
                    // An add failure reports an empty id.
                    view.onCollectionResult(false, "", errorMsg);
                }
            });
        } else {
            CancleCollectionRequest request = CancleCollectionRequest.createCollectionRequest(!isCollected, collectionName, collectionType, collectionId);
            new BaseNewRequest(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onDataSuccess(CollectionResponse data) {
                    onCancelCollectionLoaded(data);
                }

                protected void onCancelCollectionLoaded(CollectionResponse response) {
                    view.onCancelCollectionResult(true, response.getId(), "");
                }

                @Override
                public void onFailed(String errorMsg) {
                    // A cancel failure reports the original collectionId, so the view can find the
                    // item again.
                    view.onCancelCollectionResult(false, collectionId, errorMsg);
                }
            });
        }
    }

    @Override
    public void cancelRequests() {
        // Only the list call is cancelled; collection requests in flight still reach the view.
        if (null != listCall) {
            listCall.cancel();
        }
    }

    @Override
    public void start() {

    }


}
