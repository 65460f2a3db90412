/*
 * Lists the schedule reminders of one type, set through newInstance, with pull-to-refresh, an
 * empty or error state and a detail link per row. onActivityCreated reads the type, creates the
 * presenter and adapter, attaches listeners and loads. loadNotices(type) answers through
 * onPageLoaded or onPageError, and a loaded page replaces the adapter data. No broadcast receiver
 * is registered, so the list changes only by swipe-to-refresh, the retry link or a newly created
 * view.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.main.widget.SpaceItemDecoration;
import com.brivomex.imaster.exhibit.message.notification.NoticeListPageContract;
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifyScheduleAdapter;
import com.brivomex.imaster.exhibit.message.notification.presenter.NoticeListPresenterImpl;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyScheduleDetailActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程提醒列表页面
 */

public class NotifyScheduleFragment extends BaseTitleFragment implements NoticeListPageContract.NoticeListPagePresenter {
    @BindView(R.id.rv_message_notify_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;
    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;

    private Unbinder unbinder;
    private NoticeListPageContract.NoticeListPageView presenter;
    private NotifyScheduleAdapter adapter;
    /**
     * Starts empty and serves only as the adapter's first backing list; each load installs a new
     * list through setNewData.
     */
    private List<NoticeListData> dataList;
    private String type;

    /**
     * The type is kept in the arguments Bundle, which Android restores together with the fragment.
     */
    public static NotifyScheduleFragment newInstance(String type) {
        NotifyScheduleFragment fragment = new NotifyScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notify_container, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * The type must be read, and the presenter and adapter created, before listeners are attached
     * and the first load is sent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        initView();
        setListeners();
        loadData(1);
    }

    private void readArguments() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    private void initView() {
        presenter = new NoticeListPresenterImpl(this);
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(), mContext.getResources().getColor(R.color.colorPrimaryDark));
        // Loading stays visible until the first result or error arrives.
        mEmptyView.showLoading();

        dataList = new ArrayList<>();
        adapter = new NotifyScheduleAdapter(dataList);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1, 50));
        mRecyclerView.setAdapter(adapter);
    }

    private void loadData(int page) {
        // Only type reaches the presenter, so every call reloads the whole list.
        presenter.loadNotices(type);
    }

    @Override
    public void initData() {

    }

    private void setListeners() {
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the detail link acts. The field adapter is read so that the cast yields a
                // NoticeListData, and a null entry is skipped.
                if (view.getId() == R.id.notice_to_detail) {
                    NoticeListData data = (NoticeListData) NotifyScheduleFragment.this.adapter.getData().get(position);

                    if (data != null) {
                        ActivityNavigator.onScheduleNoticeClick(mContext, data.getId(), data.getBusinessId());
                        AnalyticsTracker.getInstance().track("notice_click",
                                "notice_type", data.getNoticeType());
                        // Unlike the invite list, the detail screen is keyed by businessId rather
                        // than by the notice id.
                        NotifyScheduleDetailActivity.start(getActivity(), data.getBusinessId());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because onCreateView may not have run, and unbinding twice throws.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void stopRefreshing() {
        if (mRefreshView != null) {
            // Posting runs setRefreshing(false) on the UI thread after the work already queued on
            // the view.
            mRefreshView.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshView.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onPageLoaded(boolean isSuccess, NoticeListResponse data) {
        stopRefreshing();

        // A null response is treated the same as an empty page list.
        if (data == null || ListUtils.isEmpty(data.getPageList())) {
            mEmptyView.showNoData();
        } else {
            mEmptyView.hide();
            adapter.setNewData(data.getPageList());
        }
    }

    @Override
    public void onPageError(boolean isSuccess, String errorInfo) {
        stopRefreshing();

        // An empty message suppresses only the toast. The empty view still shows the message, with
        // a retry that restores loading and reloads.
        if (!isSuccess) {
            if (!TextUtils.isEmpty(errorInfo)) {
                showToast(errorInfo);
            }
        }

        if (!isSuccess && mEmptyView != null) {
            mEmptyView.showMessage(errorInfo, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEmptyView.showLoading();
                    loadData(1);
                }
            });
        }
    }
}
