/*
 * Lists the notices of one type, given to newInstance and kept in the arguments, with
 * pull-to-refresh, an empty or error state and a detail link on each row. onActivityCreated reads
 * the type, creates the presenter, adapter and receiver, attaches listeners and loads. Each load
 * calls loadNotices(type), and the presenter answers through onPageLoaded or onPageError; a loaded
 * page replaces the whole list. Swipe-to-refresh, the retry link and the broadcasts
 * "com.invite.status.change" and "com.notify.list.update" all reload it. The receiver stays
 * registered from initView until onDestroyView.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifyInviteAdapter;
import com.brivomex.imaster.exhibit.message.notification.presenter.NoticeListPresenterImpl;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyInviteDetailActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀约列表页面
 */

public class NotifyInviteFragment extends BaseTitleFragment implements NoticeListPageContract.NoticeListPagePresenter {
    @BindView(R.id.rv_message_notify_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;
    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;

    private Unbinder unbinder;
    private NoticeListPageContract.NoticeListPageView presenter;
    private NotifyInviteAdapter adapter;
    private List<NoticeListData> dataList;
    /**
     * Stays null when no arguments were set, and is passed to the presenter unchanged.
     */
    private String type;

    /**
     * The type travels in the arguments Bundle, which Android restores when it recreates the
     * fragment, rather than through a constructor.
     */
    public static NotifyInviteFragment newInstance(String type) {
        NotifyInviteFragment fragment = new NotifyInviteFragment();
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
     * readArguments must run before loadData so that type is set. initView must create the
     * presenter and adapter before setListeners and the first load.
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
        // The loading state stays until onPageLoaded or onPageError replaces it.
        mEmptyView.showLoading();

        dataList = new ArrayList<>();
        adapter = new NotifyInviteAdapter(dataList);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1, 10));
        mRecyclerView.setAdapter(adapter);

        // Registered here and unregistered in onDestroyView; either action triggers a full reload.
        BroadcastSender.getInstance().register(mContext, statusReceiver, "com.invite.status.change", "com.notify.list.update");
    }

    @Override
    public void initData() {

    }

    private void loadData(int page) {
        // The list is fetched by type alone, so each call reloads it from the start.
        presenter.loadNotices(type);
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
                // 查看详情
                if (view.getId() == R.id.tv_item_notify_invite_detail) {
                    // Read through the field rather than the raw callback parameter, so the cast
                    // yields a NoticeListData. A null entry is skipped.
                    NoticeListData noticeListData = (NoticeListData)
                            NotifyInviteFragment.this.adapter.getData().get(position);

                    if (noticeListData != null) {
                        AnalyticsTracker.getInstance().track("notice_click",
                                "notice_type", noticeListData.getNoticeType());
                        // Tracking and navigation logging run before the detail screen opens with
                        // the notice's own id.
                        ActivityNavigator.onNoticeClick(
                                mContext, noticeListData.getNoticeType(),
                                noticeListData.getId(), noticeListData.getBusinessId());

                        NotifyInviteDetailActivity.start(mContext, noticeListData.getId(), true);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran, and unbinding twice would throw.
        if (unbinder != null) {
            unbinder.unbind();
        }
        BroadcastSender.getInstance().unregister(statusReceiver);
    }

    private void stopRefreshing() {
        if (mRefreshView != null) {
            // setRefreshing(false) is posted to the view's queue, so it runs on the UI thread
            // after the work already queued there.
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

        // A null empty view means the views were unbound, so the result is dropped once the
        // spinner is handled.
        if (mEmptyView == null) {
            return;
        }

        // A null response and an empty page list both show the no-data state.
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

    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both registered actions lead to the same full reload.
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "com.invite.status.change")
                        || TextUtils.equals(intent.getAction(), "com.notify.list.update")) {
                    loadData(1);
                }
            }
        }
    };
}
