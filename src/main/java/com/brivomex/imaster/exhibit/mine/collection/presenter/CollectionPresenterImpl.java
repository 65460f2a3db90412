/*
 * Fetches the collected exhibitors, meetings and audiences and reports each result through
 * BaseListPresenter's onLoadDataSuccess and onLoadDataFailed. Exhibitor and audience requests are
 * paged by pageNum and SINGLE_PAGE_ACOUNT, and hasNext is worked out from the total the server
 * reports. The meeting request has no paging; it flattens a nested response into one list marked
 * as the last page. Every callback passes the same false and 1 arguments, and onDevFailed follows
 * the same failure path as onFailed.
 */
package com.brivomex.imaster.exhibit.mine.collection.presenter;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.collection.CollectionContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CollectionAudienceListRequest;
import com.brivomex.imaster.exhibit.model.request.MeetingCollectionListRequest;
import com.brivomex.imaster.exhibit.model.request.MineCollectionExhibitorRequest;
import com.brivomex.imaster.exhibit.model.response.AudienceListResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：展商 / 会议 / 观众列表
 */
public class CollectionPresenterImpl extends CollectionContract.CollectionPresenter {

    public CollectionPresenterImpl(BaseListView view) {
        super(view);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadExhibitorPage(int page) {
        // A null filter list sends an unfiltered request.
        loadFilteredExhibitorPage(page, null);
    }

    /**
     * questionList 为空时不筛选
     */
    @Override
    public void loadFilteredExhibitorPage(final int page, List<FilterExhibitorData> filterData) {
        MineCollectionExhibitorRequest request = new MineCollectionExhibitorRequest();
        request.pageNum = page;
        request.pageRows = SINGLE_PAGE_ACOUNT;
        request.questionList = filterData;
        new BaseNewRequest<>(request).post(new EFDataCallback<ExhibitorListResponse>(ExhibitorListResponse.class) {
            @Override
            public void onDataSuccess(ExhibitorListResponse data) {
                // A null body is reported as a success with no data and no next page, not as a
                // failure.
                if (data == null) {
                    onLoadDataSuccess(false, page, 1, false, null);
                    return;
                }
                // 已加载条数小于总数时还有下一页
                boolean hasNext = page * SINGLE_PAGE_ACOUNT < data.getTotal();
                // For example, with a page size of 20, page 2 and a total of 45: 40 < 45, so the
                // view is told a third page exists.
                onLoadDataSuccess(false, page, 1, hasNext, data.getList());
            }

            @Override
            public void onFailed(String msg) {
                onLoadDataFailed(false, page, 1, msg);
            }

            @Override
            public void onDevFailed(String msg) {
                // The base handling runs first, and then the failure is reported to the list
                // exactly as in onFailed.
                super.onDevFailed(msg);
                onLoadDataFailed(false, page, 1, msg);
            }
        });
    }

    @Override
    public void loadMeetingFirstPage() {
        loadMeetingPage(1);
    }

    /**
     * 接口一次返回全部收藏的会议（按类型、按天分组），这里展开成一个列表
     */
    @Override
    public void loadMeetingPage(final int page) {
        new BaseNewRequest<>(MeetingCollectionListRequest.createRequest()).post(new EFDataCallback<MeetingResponse>(MeetingResponse.class) {
            @Override
            public void onDataSuccess(MeetingResponse data) {
                // Starts empty, so a null response or null groups still give an empty success
                // rather than a failure.
                List<MeetingResponse.DataListBean.ListDayBean.ListBean> meetings = new ArrayList<>();
                if (data != null && data.getDataList() != null) {
                    for (MeetingResponse.DataListBean dataListBean : data.getDataList()) {
                        // Null groups and days are skipped instead of aborting the whole list.
                        if (dataListBean == null || dataListBean.getListDay() == null) continue;
                        for (MeetingResponse.DataListBean.ListDayBean dayBean : dataListBean.getListDay()) {
                            if (dayBean != null && dayBean.getList() != null) {
                                meetings.addAll(dayBean.getList());
                            }
                        }
                    }
                }
                // hasNext is always false because everything arrives in one response, and page is
                // only echoed back to the view.
                onLoadDataSuccess(false, page, 1, false, meetings);
            }

            @Override
            public void onFailed(String msg) {
                onLoadDataFailed(false, page, 1, msg);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onLoadDataFailed(false, page, 1, msg);
            }
        });
    }

    @Override
    public void loadAudiencePage(final int page) {
        CollectionAudienceListRequest request = new CollectionAudienceListRequest();
        request.pageNum = page;
        request.pageRows = SINGLE_PAGE_ACOUNT;
        new BaseNewRequest<>(request).post(new EFDataCallback<AudienceListResponse>(AudienceListResponse.class) {
            @Override
            public void onDataSuccess(AudienceListResponse data) {
                if (data == null) {
                    onLoadDataSuccess(false, page, 1, false, null);
                    return;
                }
                // Same rule as for exhibitors: with a page size of 10, page 1 and a total of 10
                // give 10 < 10, which is false, so loading more ends.
                boolean hasNext = page * SINGLE_PAGE_ACOUNT < data.getTotal();
                onLoadDataSuccess(false, page, 1, hasNext, data.getList());
            }

            @Override
            public void onFailed(String msg) {
                onLoadDataFailed(false, page, 1, msg);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onLoadDataFailed(false, page, 1, msg);
            }
        });
    }
}
