/*
 * Shows the user's submitted feedback as a paged list with pull-to-refresh, load-more and loading,
 * empty and error states. onActivityCreated registers a broadcast receiver, creates the presenter
 * and requests page 1; the presenter answers through the FeedbackListView callbacks, where a first
 * page replaces the adapter data and later pages are appended. pageIndex is the shared cursor:
 * both success callbacks advance it, while pull-to-refresh, the error retry and the
 * "com.feedback.submit" broadcast sent by FeedbackSubmitFragment reset it to 1. onDestroyView
 * undoes the setup by unbinding views, destroying the presenter and unregistering the receiver.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment;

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
import com.brivomex.imaster.baselib.utils.FragmentStateUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.mine.setting.feedback.contract.FeedbackListPresenter;
import com.brivomex.imaster.exhibit.mine.setting.feedback.contract.FeedbackListView;
import com.brivomex.imaster.exhibit.mine.setting.feedback.adapter.FeedbackListAdapter;
import com.brivomex.imaster.exhibit.mine.setting.feedback.presenter.FeedbackListPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.FeedbackResponse;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * 描述：我的提问列表页
 */
public class FeedbackListFragment extends BaseTitleFragment implements BaseQuickAdapter.RequestLoadMoreListener, FeedbackListView {

    /**
     * These views are assigned by FeedbackListFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView and set back to null on unbind, so code that can run after onDestroyView checks
     * them for null.
     */
    @BindView(R.id.srl_feedback_refresh)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.rv_feedback_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_feedback_state_view)
    EFEmptyView mEmptyView;

    /**
     * Held so onDestroyView can clear the bound view fields; calling unbind a second time throws.
     */
    private Unbinder unbinder;


    private FeedbackListPresenter presenter;
    /**
     * Next page number to request; it starts at 1, becomes 2 after page 1 arrives, so the next
     * load-more asks for page 2 and moves it to 3 on success.
     */
    private int pageIndex;
    private List<FeedbackResponse> dataList;
    private FeedbackListAdapter adapter;

    /**
     * Reloads from page 1 when the submit screen broadcasts "com.feedback.submit", so a newly sent
     * question shows up; null intents and other actions are ignored.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !TextUtils.equals(intent.getAction(), "com.feedback.submit")) {
                return;
            }
            // Resetting before the request keeps the cursor in step with the page being asked for,
            // so load-more continues from page 2 afterwards.
            pageIndex = 1;
            presenter.loadFeedback(pageIndex);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both run here because they use views that onCreateView has already bound.
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRecyclerView() {
        BroadcastSender.getInstance().register(mContext, refreshReceiver, "com.feedback.submit");
        presenter = new FeedbackListPresenterImpl(this, 1);
        pageIndex = 1;
        // This first request is sent before the adapter below exists, which is why
        // onLoadFirstDataSuccess checks the adapter for null.
        presenter.loadFeedback(pageIndex);

        dataList = new ArrayList<>();
        adapter = new FeedbackListAdapter(dataList);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setHasFixedSize(true);
        adapter.openLoadAnimation();

        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        // Scrolling to the end makes the adapter call onLoadMoreRequested, which asks for the page
        // pageIndex currently points at.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setAdapter(adapter);

        // The list stays hidden behind the loading state until a first-page, empty or error
        // callback switches the view.
        showLoading();
    }

    private void initRefreshLayout() {
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(), mContext.getResources().getColor(R.color.colorPrimaryDark));

        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network the spinner is stopped at once and nothing is sent; with one,
                // page 1 is requested through the same path as load-more.
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    pageIndex = 1;
                    onLoadMoreRequested();
                } else {
                    mRefreshView.setRefreshing(false);
                }
            }
        });
    }

    private void showLoading() {
        mEmptyView.showLoading();
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showContent() {
        mEmptyView.hide();
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        mEmptyView.showNoData();
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showErrorState(String message) {
        // Failures can be reported after onDestroyView has nulled the bound views, so this returns
        // early then.
        if (mEmptyView == null) {
            return;
        }
        mEmptyView.showMessage(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only when the network check passes, and it restarts from page 1 with the
                // loading state shown.
                if (NetworkCheck.checkNetwork(mContext)) {
                    showLoading();
                    pageIndex = 1;
                    presenter.loadFeedback(pageIndex);
                }
            }
        });
    }

    private void stopRefreshing() {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadFeedback(pageIndex);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isDataEmpty) {
        // Callbacks are dropped once FragmentStateUtils reports the fragment invalid, since its
        // views may be gone.
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        stopRefreshing();
        showEmpty();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isLoadMore, boolean hasNextPage, Collection data) {
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }

        // Stopped before the adapter check so a pull-to-refresh spinner ends even when the result
        // is discarded.
        stopRefreshing();

        if (adapter == null) {
            return;
        }

        // Replacing rather than appending is what clears old rows after a refresh or a submit
        // broadcast; the unchecked cast needs data to hold FeedbackResponse items.
        adapter.setNewData((List<FeedbackResponse>) data);
        pageIndex++;
        showContent();

        // With more pages the load-more trigger stays armed; otherwise loadMoreEnd stops further
        // paging requests.
        if (hasNextPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageSize, boolean hasNextPage, Collection data) {
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }

        if (adapter == null) {
            return;
        }

        // Appends after the existing rows; unlike the first-page path it does not touch the
        // refresh spinner.
        pageIndex++;
        adapter.addData(data);

        if (hasNextPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onLoadDataFailed(boolean isLoadMore, int pageSize, boolean isSearch, String message) {
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }

        // Only failures flagged isSearch are handled: the spinner stops, an empty list is replaced
        // by the error state with its retry, and a list that already has rows keeps them and shows
        // a toast.
        if (isSearch) {
            stopRefreshing();
            if (adapter == null || ListUtils.isEmpty(adapter.getData())) {
                showErrorState(message);
            } else {
                showToast(message);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }

        if (presenter != null) {
            presenter.destroy();
        }
        // Unregistering here means a later submit broadcast no longer calls loadFeedback on the
        // destroyed presenter.
        BroadcastSender.getInstance().unregister(refreshReceiver);
    }
}
