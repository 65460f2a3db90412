/*
 * Shows a pull-to-refresh list of notices of the type given in the fragment arguments, and opens a
 * notice's detail screen when its detail link is tapped. After the activity is created, it reads
 * the type, builds the presenter, adapter and list, and asks the presenter for notices. The
 * presenter answers through onPageLoaded or onPageError. Both stop the spinner and switch the
 * empty view between loading, error, no-data and hidden. Swipe refresh and the error view's retry
 * both go back through loadData, and views bound in onCreateView are released in onDestroyView.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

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
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.main.widget.SpaceItemDecoration;
import com.brivomex.imaster.exhibit.message.notification.NoticeListPageContract;
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifySponsorAdapter;
import com.brivomex.imaster.exhibit.message.notification.presenter.NoticeListPresenterImpl;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyInviteDetailActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class NotifySponsorFragment extends BaseTitleFragment
        implements NoticeListPageContract.NoticeListPagePresenter {

    @BindView(R.id.rv_message_notify_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;
    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;

    /**
     * Created in initViews with this fragment as its callback; every load goes through its
     * loadNotices.
     */
    private NoticeListPageContract.NoticeListPageView presenter;
    private Unbinder unbinder;
    /**
     * Handed to the adapter at creation; later pages replace the adapter's data through setNewData
     * instead of filling this list.
     */
    private List<NoticeListData> notices;
    private NotifySponsorAdapter adapter;
    /**
     * Stays null if the fragment has no arguments, and is passed to loadNotices unchanged.
     */
    private String type;

    /**
     * Storing type in the arguments bundle rather than a field lets it survive when Android
     * re-creates the fragment.
     */
    public static NotifySponsorFragment newInstance(String type) {
        NotifySponsorFragment fragment = new NotifySponsorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public NotifySponsorFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_container, container, false);
        // Fills the @BindView fields; the Unbinder is kept so onDestroyView can null them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: type must be set before loadData, and initViews creates the adapter
        // that initListeners attaches to.
        readArguments();
        initViews();
        initListeners();
        loadData(1);
    }

    @Override
    public void initData() {
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
        }
    }

    private void initViews() {
        presenter = new NoticeListPresenterImpl(this);
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(),
                mContext.getResources().getColor(R.color.colorPrimaryDark));
        // Stays in the loading state until onPageLoaded or onPageError replaces it.
        mEmptyView.showLoading();
        notices = new ArrayList<>();
        adapter = new NotifySponsorAdapter(notices);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(LinearLayoutManager.VERTICAL, 10));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * page is ignored; every call reloads the whole list for type.
     */
    private void loadData(int page) {
        presenter.loadNotices(type);
    }

    private void initListeners() {
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the invite-detail child view react; other child clicks do nothing.
                if (view.getId() == R.id.tv_item_notify_invite_detail) {
                    // Uses the fragment's adapter field, which is the same adapter this listener
                    // was set on.
                    NoticeListData item = (NoticeListData) NotifySponsorFragment.this.adapter.getData().get(position);
                    if (item != null) {
                        ActivityNavigator.onNoticeItemClick(mContext, item.getNoticeType(), item.getId(), item.getBusinessId());
                        AnalyticsTracker.getInstance().logEvent("notice_click", "notice_type", item.getNoticeType());
                        AnalyticsTracker.getInstance().logEvent("notice_click", "notice_id", item.getId());
                        // Passes !isRead, so an unread notice opens with true and a read one with
                        // false.
                        NotifyInviteDetailActivity.start(NotifySponsorFragment.this.mContext, item.getId(), !item.isRead());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateView never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void stopRefresh() {
        if (mRefreshView != null) {
            // Posting defers the call to the view's message queue, so it runs on the UI thread.
            mRefreshView.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshView.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onPageError(boolean isLoadSuccess, String errorInfo) {
        stopRefresh();
        // A toast is shown only for a failed load that carries a non-empty message.
        if (!isLoadSuccess && !TextUtils.isEmpty(errorInfo)) {
            showToast(errorInfo);
        }
        if (!isLoadSuccess) {
            if (mEmptyView != null) {
                // The error message gets a retry click that returns to loading and reloads the
                // list.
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

    @Override
    public void onPageLoaded(boolean loadSuccess, NoticeListResponse response) {
        stopRefresh();
        // A null response and an empty page list both show no-data and return without touching the
        // adapter's current items.
        if (response == null || ListUtils.isEmpty(response.getPageList())) {
            mEmptyView.showNoData();
            return;
        }
        mEmptyView.hide();
        // setNewData swaps in the response's list, so the adapter stops using notices from here
        // on.
        adapter.setNewData(response.getPageList());
    }
}
