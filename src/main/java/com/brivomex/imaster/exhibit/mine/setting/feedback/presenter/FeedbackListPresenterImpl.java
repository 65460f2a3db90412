/*
 * Loads feedback pages through BaseNewRequest posts and reports them through the inherited
 * onLoadDataSuccess and onLoadDataFailed, using the first page number given at construction. Only
 * the newest request is kept. A destroyed flag set by destroy stops new loads and also stops
 * callbacks that arrive afterwards.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.presenter;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.setting.feedback.contract.FeedbackListPresenter;
import com.brivomex.imaster.exhibit.mine.setting.feedback.contract.FeedbackListView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FeedbackListRequest;
import com.brivomex.imaster.exhibit.model.response.FeedbackResponse;

import java.util.List;

import retrofit2.Call;

/**
 * 我的反馈列表：按页加载，一页 SINGLE_PAGE_ACOUNT 条，不足一页即为最后一页
 */
public class FeedbackListPresenterImpl extends BaseListPresenter implements FeedbackListPresenter {

    /**
     * Page number that counts as the first page, passed with every result and failure report
     * alongside page.
     */
    private final int firstPage;
    private boolean destroyed;
    private Call call;

    /**
     * @param firstPage 第一页的页码
     */
    public FeedbackListPresenterImpl(FeedbackListView view, int firstPage) {
        super(view);
        this.firstPage = firstPage;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadFeedback(final int page) {
        if (destroyed) return;
        // Starting a load cancels the previous request, so at most one page request is held at a
        // time.
        if (call != null) call.cancel();
        call = new BaseNewRequest<>(FeedbackListRequest.create(page)).post(new EFDataCallback<List<FeedbackResponse>>(FeedbackResponse.class, true) {
            @Override
            public void onDataSuccess(List<FeedbackResponse> data) {
                if (destroyed) return;
                // A full page means more may follow: with a page size of 10, 10 items gives
                // hasNext true, while 7 items or a null list marks the last page.
                boolean hasNext = data != null && data.size() >= SINGLE_PAGE_ACOUNT;
                onLoadDataSuccess(false, page, firstPage, hasNext, data);
            }

            @Override
            public void onFailed(String msg) {
                if (destroyed) return;
                onLoadDataFailed(false, page, firstPage, msg);
            }

            @Override
            public void onDevFailed(String msg) {
                // The base handling still runs after destroy; only the list report is skipped.
                super.onDevFailed(msg);
                if (destroyed) return;
                onLoadDataFailed(false, page, firstPage, msg);
            }
        });
    }

    @Override
    public void destroy() {
        // Set before cancelling, so callbacks that are already queued are ignored.
        destroyed = true;
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
