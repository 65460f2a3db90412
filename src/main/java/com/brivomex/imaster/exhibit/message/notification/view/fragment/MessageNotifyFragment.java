/*
 * Shows a list of notice types with their read state, fed by a presenter that reports back through
 * onListLoaded and onListError. onActivityCreated builds the RecyclerView and adapter, creates the
 * presenter, starts the first load and registers a receiver for "com.notify.list.update", then
 * attaches listeners. Each successful load replaces the adapter data, stores the unread count in
 * PageState and sends "com.message.list.update", even when the list is empty. The receiver,
 * swipe-to-refresh and the retry button all request the same page again. onDestroyView unregisters
 * the receiver, unbinds the views and cancels the presenter's request.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.message.util.PageState;
import com.brivomex.imaster.exhibit.message.notification.NoticeListContract;
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifyAdapter;
import com.brivomex.imaster.exhibit.message.notification.presenter.NoticeTypePresenterImpl;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyInviteDetailActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyListActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知页面
 */

public class MessageNotifyFragment extends BaseTitleFragment implements NoticeListContract.NoticeListPresenter {
    @BindView(R.id.rv_message_notify_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;
    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;
    /**
     * Kept after onDestroyView, so a later onCreateView returns the same inflated layout instead
     * of inflating again.
     */
    private View rootView;
    private Unbinder unbinder;
    private NoticeListContract.NoticeListView presenter;
    private NotifyAdapter adapter;
    /**
     * Starts at 1 and nothing here changes it, so every load asks for the same page.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On reuse the old root can still sit in its previous container. Android throws if a view
        // that already has a parent is added to another one, so it is detached first. Binding
        // again is needed because onDestroyView unbound and nulled the view fields.
        if (rootView != null) {
            ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
            if (mViewGroup != null) {
                mViewGroup.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_message_notify, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {

    }

    /**
     * The adapter must exist before setListeners and before a result reaches onListLoaded. The
     * presenter created in startLoading must exist before a refresh can call it, hence this order.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        startLoading();
        setListeners();
    }

    private void startLoading() {
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(), mContext.getResources().getColor(R.color.colorPrimaryDark));
        presenter = new NoticeTypePresenterImpl(this);
        // The first load passes true, while every later reload in this class passes false.
        presenter.loadNoticeTypes(page, true);
        // Registered only after the presenter exists, because the receiver reloads through it.
        // onDestroyView unregisters it.
        BroadcastSender.getInstance().register(mContext, refreshReceiver, "com.notify.list.update");
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        List<NoticeListData> dataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NotifyAdapter(dataList);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        // A tap on a whole row opens the invite detail screen with a bare Intent that carries no
        // extras.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, NotifyInviteDetailActivity.class));
            }
        });
        adapter.setItemClickListener(new NotifyAdapter.ItemClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Without a network the tap only shows the no-network toast.
                if (!NetworkCheck.checkNetwork(mContext)) {
                    return;
                }
                // The position comes from the adapter, so it indexes the list that setNewData last
                // installed. A null entry is ignored.
                NoticeListData data = adapter.getData().get(position);
                if (data == null) {
                    return;
                }
                // Two events share one name: the first records the notice type, the second whether
                // the notice was already read.
                AnalyticsTracker.getInstance().track("notice_type_click",
                        "notice_type", data.getNoticeType());
                AnalyticsTracker.getInstance().track("notice_type_click",
                        "notice_type_state", data.isRead() ?
                                "notice_state_read" : "notice_state_unread");

                // TextUtils.equals accepts a null type, which falls to the list branch. For an
                // unread SPONSOR notice isRead() is false, so the detail screen is started with
                // true. Any other type opens the list for that type with its title.
                if (TextUtils.equals(data.getNoticeType(), "SPONSOR")) {
                    ActivityNavigator.onNoticeClick(mContext, data.getNoticeType(), data.getId(), data.getBusinessId());
                    NotifyInviteDetailActivity.start(mContext, data.getSubjectId(), !data.isRead());
                } else {
                    NotifyListActivity.start(mContext, data.getNoticeType(), data.getTitle());
                }
            }
        });
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the same page. The spinner stops in hideRefreshing once
                // a result or an error arrives.
                presenter.loadNoticeTypes(page, false);
            }
        });
    }

    /**
     * The null checks let these helpers run after unbind has cleared the bound views.
     */
    private void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.showNoData();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void showRetryView() {
        if (mEmptyView != null) {
            mEmptyView.showNetworkErrorText(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry reloads only when a network is available. Otherwise it shows a toast
                    // and leaves the error view in place.
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        mEmptyView.showLoading();
                        presenter.loadNoticeTypes(page, false);
                    } else {
                        showToast(getResources().getString(R.string.toast_nouse));
                    }
                }
            });
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void showContentView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    private void hideRefreshing() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }

    /**
     * Counts the unread items for PageState. For example, three notices of which two are unread
     * give setState(2). A null or empty list shows the empty view and publishes 0, and both
     * branches send "com.message.list.update".
     */
    @Override
    public void onListLoaded(boolean isSuccess, List<NoticeListData> data) {
        hideRefreshing();
        showContentView();
        int unreadNum = 0;
        if (!ListUtils.isEmpty(data)) {
            showContentView();
            adapter.setNewData(data);
            for (NoticeListData item : data) {
                if (!item.isRead()) {
                    unreadNum++;
                }
            }
            PageState.setState(unreadNum);
            BroadcastSender.getInstance().send(mContext, "com.message.list.update");
        } else {
            showEmptyView();
            PageState.setState(unreadNum);
            BroadcastSender.getInstance().send(mContext, "com.message.list.update");
        }
    }

    @Override
    public void onListError(boolean isSuccess, String data) {
        // When the adapter already holds items, the old list stays on screen and only the spinner
        // stops. The retry view appears only when there is nothing to keep.
        if (!isSuccess) {
            hideRefreshing();
            if (adapter != null && !ListUtils.isEmpty(adapter.getData())) {
                return;
            }
            showRetryView();
        }
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only for the registered action, and only once the presenter exists.
            if (TextUtils.equals("com.notify.list.update", intent.getAction())) {
                if (presenter != null) {
                    presenter.loadNoticeTypes(page, false);
                }
            }
        }
    };
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the fragment is resumed, and only changes made while it is
        // resumed are logged.
        if(isResumed()){
            logVisibilityChange(isVisibleToUser, true);
        }

    }

    public void logVisibilityChange(boolean visible, boolean isFromUserHint) {
        if(visible){
            LogUtils.debugTagged("stat111111", "通知 onVisibilityChangedToUser 显示");
        }else {
            LogUtils.debugTagged("stat111111", "通知 onVisibilityChangedToUser 隐藏");
        }

    }

    @Override
    public void onDestroyView() {
        // Unregistering stops broadcast-driven reloads once the views are gone. unbind nulls the
        // three bound views, and cancelRequest stops the pending load. rootView itself is kept for
        // reuse.
        super.onDestroyView();
        BroadcastSender.getInstance().unregister(refreshReceiver);
        unbinder.unbind();
        presenter.cancelRequest();
    }
}
