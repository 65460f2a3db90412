/*
 * Loads paged exhibitor lists for keyword search and tag filtering and handles collect and
 * uncollect actions, reporting through an ExhibitorView. Keyword searches build a
 * SearchExhibitorListRequest, while the refresh and tag-filter methods build an
 * ExhibitorListV3Request. Every one of them ends in loadExhibitorList, which turns the response
 * into the base presenter's onLoadDataSuccess or onLoadDataFailed with a has-next flag based on 20
 * items per page. The newest list call is kept so refresh can cancel it. attachContext checks the
 * locale and the guide flag on a pool thread.
 */
package com.brivomex.imaster.exhibit.exhibitor.presenter;

import android.content.Context;

import com.brivomex.imaster.baselib.prefs.SpUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolHelper;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorContract;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorListV3Request;
import com.brivomex.imaster.exhibit.model.request.SearchExhibitorListRequest;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import com.liu.languagelib.LanguageUtils;

import java.util.List;

import retrofit2.Call;

public class ExhibitorSearchPresenter extends ExhibitorContract.ExhibitorPresenter {
    /**
     * Holds only the newest list call; each page load overwrites it.
     */
    private Call listCall;

    private ExhibitorContract.ExhibitorView view;

    public ExhibitorSearchPresenter(ExhibitorContract.ExhibitorView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadPage(int pageNo, String keyword, String tagId) {
        // Plain keyword search within one tag id.
        SearchExhibitorListRequest request = SearchExhibitorListRequest.createRequestSearch(pageNo, keyword, tagId);
        loadExhibitorList(request, pageNo, false);
    }

    @Override
    public void loadFilteredPage(int pageNum, List<FilterExhibitorData> tag, String keyword) {
        // Uses the keyword-only factory, then attaches the filter answers to the request before
        // sending.
        SearchExhibitorListRequest request = SearchExhibitorListRequest.createRequestSearch(pageNum, keyword);
        request.setQuestionList(tag);
        loadExhibitorList(request, pageNum, false);
    }

    @Override
    public void refreshPage(int page, String keyword, String tagId) {
        // Builds a V3 list request by keyword and sets the tag ids on it afterwards.
        ExhibitorListV3Request request = ExhibitorListV3Request.createRequestListByAtrName(page, keyword);
        request.setTagIds(tagId);
        loadExhibitorList(request, page, false);
    }

    /**
     * 功能描述: 列表数据加载
     *
     * @param local   是否本地保存
     */
    @SuppressWarnings("unchecked")
    private void loadExhibitorList(ExhIdRequest request, final int pageNo, final boolean local) {
        // A null request ends here with no success or failure report for the page.
        if (request == null) {
            return;
        }
        listCall = new BaseNewRequest<>(request).post(new EFDataCallback(ExhibitorListResponse.class) {
            @Override
            public void onDataSuccess(Object data) {
                ExhibitorListResponse response = (ExhibitorListResponse) data;
                handleList(response);
            }

            public void handleList(ExhibitorListResponse response) {
                // local caches the response; every caller in this class passes false.
                if (local) {
                    LocalHelper.putExhibitorList(response);
                }
                // The total count is shown only for the first page, so later pages do not repeat
                // it.
                if (view != null && response != null && pageNo == 1) {
                    view.showCount(response.getTotal());
                }

                // A next page exists while pageNum is below total / 20 + 1 with integer division:
                // total 45 gives 3, so page 2 has a next page and page 3 does not.
                boolean isHaveNext = response.getPageNum() < (response.getTotal() / 20 + 1);

                // The page number and 1 are passed through unchanged, together with the list from
                // the response.
                onLoadDataSuccess(false, pageNo, 1, isHaveNext, response.getList());
            }

            @Override
            public void onFailed(String toastMsg) {
                onLoadDataFailed(false, pageNo, 1, toastMsg);
            }

            // Developer failures run the base handling first and then close the page load like
            // ordinary failures.
            @Override
            public void onDevFailed(String toastMsg) {
                super.onDevFailed(toastMsg);
                onLoadDataFailed(false, pageNo, 1, toastMsg);
            }
        });
    }

    @Override
    public void refreshFilteredPage(int pageNum, List<FilterExhibitorData> tag, String keyword) {
        // Builds the request from page and tags, with empty strings for the last two factory
        // arguments.
        ExhibitorListV3Request request = ExhibitorListV3Request.createRequestListByTagsAndAtrName(pageNum, tag, "", "");
        loadExhibitorList(request, pageNum, false);
    }

    @Override
    public void loadFilteredPageBy(int pageNum, List<FilterExhibitorData> tag, String keyword, String tagIds) {
        // Same as refreshFilteredPage except that tagIds is passed through to the factory.
        ExhibitorListV3Request request = ExhibitorListV3Request.createRequestListByTagsAndAtrName(pageNum, tag, tagIds, "");
        loadExhibitorList(request, pageNum, false);
    }

    @Override
    public void attachContext(Context context) {
        // A null context falls back to the application instance.
        final Context ctx = context == null ? App.getInstance() : context;
        // 在子线程中读取引导标记
        ThreadPoolHelper.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean isChinese = LanguageUtils.isChinese(ctx);

                // Non-Chinese locales mark the guide as shown and stop without notifying the view.
                if (!isChinese) {
                    SpUtils.putValue(ctx, "guide_exhibitor", true);
                    return;
                }
                final int apiLanguage = SharePreferHelper.getUserLoginLangugae();
                // Any login language other than 1 stops here as well.
                if (apiLanguage != 1) {
                    return;
                }
                boolean isHaveGuide = (boolean) SpUtils.getValue(ctx, "guide_exhibitor", false);
                // The view is called directly from inside the pool task here.
                if (view != null) {
                    view.showLoading(isHaveGuide);
                }

            }
        });

    }

    @Override
    @SuppressWarnings("unchecked")
    public void saveFilter(boolean isCollection, String favoriteId, String hotExhibitorId, String type) {
        // isCollection true builds an add request and false a cancel request; each factory
        // receives !isCollection, with the ids and type passed through unchanged.
        if (isCollection) {
            // 原本是未收藏状态，需要变成已收藏
            AddCollectionRequest request = AddCollectionRequest.createCollectionRequest(!isCollection, hotExhibitorId, type, favoriteId);
            // This request's call is not stored, so refresh cannot cancel it.
            new BaseNewRequest<>(request).post(new EFDataCallback(CollectionResponse.class) {
                @Override
                public void onDataSuccess(Object data) {
                    CollectionResponse response = (CollectionResponse) data;
                    handleCollection(response);

                }

                public void handleCollection(CollectionResponse response) {
                    // Add success and failure both go to showResult, with either the returned id
                    // or an empty id plus the message.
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
                    // Cancel outcomes go to showError instead, with true and the returned id on
                    // success.
                    view.showError(true, response.getId(), "");
                }

                @Override
                public void onFailed(String toastMsg) {
                    // Failure passes the incoming favoriteId back along with the message.
                    view.showError(false, favoriteId, toastMsg);
                }
            });
        }
    }

    /**
     * Cancels only the list request still running; it does not reload.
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
