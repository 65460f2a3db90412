/*
 * Loads paged exhibitor lists for a filter screen and handles collect and uncollect actions for
 * one exhibitor, reporting through an ExhibitorView. The public filter methods build an
 * ExhibitorListByMapRequest and hand it to loadExhibitorList. Its callback turns the response into
 * onLoadDataSuccess or onLoadDataFailed calls inherited from the ExhibitorFilterPresenter base,
 * with a has-next flag based on 20 items per page. The latest list call is kept in listCall so
 * refresh can cancel it. attachContext reads the guide flag on a pool thread and posts the result
 * back to the main thread.
 */
package com.brivomex.imaster.exhibit.exhibitor.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivomex.imaster.baselib.prefs.SpUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorContract;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorFilterContract;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorListByMapRequest;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import com.liu.languagelib.LanguageUtils;

import java.util.List;

import retrofit2.Call;

public class ExhibitorListPresenter extends ExhibitorFilterContract.ExhibitorFilterPresenter {

    /**
     * Only the newest list request is kept; a new page load replaces it, and collection requests
     * are never stored here.
     */
    private Call listCall;

    /**
     * Also passed to the base constructor; the guide and list callbacks check it for null before
     * use.
     */
    private ExhibitorContract.ExhibitorView view;

    public ExhibitorListPresenter(ExhibitorContract.ExhibitorView view) {
        super(view);
        this.view = view;
    }

    /**
     * 功能描述: 加载列表数据
     */
    @SuppressWarnings("unchecked")
    private void loadExhibitorList(ExhIdRequest request, final int page, final boolean saveLocal) {
        // A null request returns without any callback, so the view gets neither success nor
        // failure for that page.
        if (request == null) {
            return;
        }
        // The callback casts the untyped data to ExhibitorListResponse, the class given to its
        // constructor.
        listCall = new BaseNewRequest<>(request).post(new EFDataCallback(ExhibitorListResponse.class) {
            @Override
            public void onDataSuccess(Object data) {
                ExhibitorListResponse response = (ExhibitorListResponse) data;
                handleList(response);
            }

            public void handleList(ExhibitorListResponse response) {
                // saveLocal caches the raw response; both public callers pass false, so this path
                // is not taken from this class.
                if (saveLocal) {
                    LocalHelper.putExhibitorList(response);
                }
                // The count is shown only when the total is non-zero, so an empty result does not
                // call showCount.
                if (view != null && response != null && response.getTotal() != 0) {
                    view.showCount(response.getTotal());
                }
                if (response == null) {
                    onLoadDataFailed(false, page, 1, "");
                    return;
                }
                // A next page exists while the items covered so far, pageNum times 20, are fewer
                // than the total: with total 45, page 2 gives 40 < 45 so true, and page 3 gives 60
                // < 45 so false.
                boolean isHaveNext = response.getPageNum() * 20 < response.getTotal();
                // A null response is reported as a failed page above before it is dereferenced.
                onLoadDataSuccess(false, page, 1, isHaveNext, response.getList());

            }

            @Override
            public void onFailed(String toastMsg) {
                onLoadDataFailed(false, page, 1, toastMsg);
            }

            // Developer-level failures run the base handling first and then end the page load with
            // onLoadDataFailed, just like ordinary failures.
            @Override
            public void onDevFailed(String toastMsg) {
                super.onDevFailed(toastMsg);
                onLoadDataFailed(false, page, 1, toastMsg);
            }
        });
    }

    /**
     * Loads one page filtered by tags and an attribute name.
     */
    @Override
    public void loadFilterPage(String tags, int pageNo, String atr) {
        ExhibitorListByMapRequest request = ExhibitorListByMapRequest.createRequestListByAtrName(tags, pageNo, atr);
        loadExhibitorList(request, pageNo, false);
    }

    /**
     * Builds a request from the keyword and the chosen filter answers, passing empty strings for
     * the last two factory arguments.
     */
    @Override
    public void applyFilter(String keyword, int page, List<FilterExhibitorData> questions) {
        ExhibitorListByMapRequest request = ExhibitorListByMapRequest.createRequestListByTagsAndAtrName(keyword, page, questions, "", "");
        loadExhibitorList(request, page, false);
    }

    @Override
    public void attachContext(Context context) {
        // A null context falls back to the application instance, so the pool task always has a
        // context.
        final Context ctx = context == null ? App.getInstance() : context;
        // 在子线程中读取引导标记
        ThreadPoolHelper.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean isChinese = LanguageUtils.isChinese(ctx);

                // Outside a Chinese locale the guide flag is stored as true and the view is not
                // told anything.
                if (!isChinese) {
                    SpUtils.putValue(ctx, "guide_exhibitor", true);
                    return;
                }
                final int apiLanguage = SharePreferHelper.getUserLoginLangugae();
                // Only login language 1 goes on to read the flag; any other value ends the task
                // without touching the view.
                if (apiLanguage != 1) {
                    return;
                }
                // The stored flag defaults to false when it was never written.
                final boolean isHaveGuide = (boolean) SpUtils.getValue(ctx, "guide_exhibitor", false);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            // Posted to the main thread so showLoading runs on the UI thread.
                            view.showLoading(isHaveGuide);
                        }
                    }
                });
            }
        });
    }

    /**
     * 功能描述: 收藏或取消收藏
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onFilterResult(boolean isCollection, String favoriteId, String hotExhibitorId, String type) {
        // Each request factory receives !isCollection, so the add request is built with false and
        // the cancel request with true; hotExhibitorId, type and favoriteId pass through
        // unchanged.
        if (isCollection) {
            // 原本是未收藏状态，需要变成已收藏
            AddCollectionRequest request = AddCollectionRequest.createCollectionRequest(!isCollection, hotExhibitorId, type, favoriteId);
            // This call is not kept in a field, so refresh cannot cancel it.
            new BaseNewRequest<>(request).post(new EFDataCallback(CollectionResponse.class) {
                @Override
                public void onDataSuccess(Object data) {
                    CollectionResponse response = (CollectionResponse) data;
                    handleCollection(response);

                }

                public void handleCollection(CollectionResponse response) {
                    view.showResult(true, response.getId(), "");
                }

                @Override
                public void onFailed(String toastMsg) {
                    view.showResult(false, "", toastMsg);
                }
            });
        } else {
            // 取消收藏
            CancleCollectionRequest request = CancleCollectionRequest.createCollectionRequest(!isCollection, hotExhibitorId, type, favoriteId);
            new BaseNewRequest<>(request).post(new EFDataCallback(CollectionResponse.class) {
                @Override
                public void onDataSuccess(Object data) {
                    CollectionResponse response = (CollectionResponse) data;
                    handleCollection(response);

                }

                public void handleCollection(CollectionResponse response) {
                    // A successful cancel is reported through showError with true and the returned
                    // id; the boolean, not the method name, tells the view whether it worked.
                    view.showError(true, response.getId(), "");
                }

                @Override
                public void onFailed(String toastMsg) {
                    // On failure the incoming favoriteId is passed back, where the add branch
                    // passes an empty string.
                    view.showError(false, favoriteId, toastMsg);
                }
            });
        }
    }

    /**
     * Only cancels the list request that is still running; it starts no new load.
     */
    @Override
    public void refresh() {
        if (listCall != null) {
            listCall.cancel();
        }
    }

    @Override
    public void start() {

    }
}
