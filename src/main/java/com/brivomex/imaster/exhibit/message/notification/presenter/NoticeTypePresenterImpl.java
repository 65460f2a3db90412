/*
 * Loads the list of notice types, optionally showing the locally cached list first and always
 * fetching fresh data. The boolean passed to the view is true for cached data and false for
 * network results and errors. A successful fetch overwrites the cache through LocalHelper, so the
 * next cached load starts from it. cancelRequest cancels the request held in call.
 */
package com.brivomex.imaster.exhibit.message.notification.presenter;

import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.message.notification.NoticeListContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NotifyListV2Request;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.List;

import retrofit2.Call;

public class NoticeTypePresenterImpl implements NoticeListContract.NoticeListView {
    private NoticeListContract.NoticeListPresenter view;
    /**
     * Holds only the latest request; each loadNoticeTypes replaces it.
     */
    private Call call;

    public NoticeTypePresenterImpl(NoticeListContract.NoticeListPresenter view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void loadNoticeTypes(int page, boolean useCache) {
        // 先显示缓存的通知类型，再请求最新数据
        if (useCache) {
            List<NoticeListData> cachedData = LocalHelper.getNoticeTypeList();
            // Runs before the request is posted. An empty or missing cache shows nothing, and the
            // view waits for the network result.
            if (!CollectionUtils.isEmpty(cachedData) && view != null) {
                view.onListLoaded(true, cachedData);
            }
        }
        NotifyListV2Request request = new NotifyListV2Request();
        // The true argument goes with the List result type, with NoticeListData as the element
        // class.
        call = new BaseNewRequest<>(request).post(new EFDataCallback<List<NoticeListData>>(NoticeListData.class, true) {
            @Override
            public void onDataSuccess(List<NoticeListData> data) {
                handleSuccess(data);
            }

            public void handleSuccess(List<NoticeListData> data) {
                if (view != null) {
                    // The cache is written only when a view is present, and before the view
                    // receives the data.
                    LocalHelper.putNoticeTypeList(data);
                    view.onListLoaded(false, data);
                }
            }

            @Override
            public void onFailed(String message) {
                if (view != null) {
                    view.onListError(false, message);
                }
            }

            @Override
            public void onDevFailed(String errorMessage) {
                // super runs before the view is told, keeping the base callback's handling.
                super.onDevFailed(errorMessage);
                if (view != null) {
                    view.onListError(false, errorMessage);
                }
            }
        });
    }
}
