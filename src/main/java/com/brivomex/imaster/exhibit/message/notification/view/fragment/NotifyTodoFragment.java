/*
 * Lists to-do items of the invite kind with pull-to-refresh, and opens a to-do detail screen when
 * an item's child view is tapped. Once the activity is created, it builds the adapter with a bound
 * guide title, creates the presenter with itself as the callback, and requests the list.
 * onListLoaded and onError stop the spinner and switch the empty view. Swipe refresh and the error
 * view's retry both call loadData. On view teardown, it releases the bound views and asks the
 * presenter to cancel its request.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.main.widget.SpaceItemDecoration;
import com.brivomex.imaster.exhibit.message.notification.NoticeTodoListContract;
import com.brivomex.imaster.exhibit.message.notification.adapter.NotifyTodoListAdapter;
import com.brivomex.imaster.exhibit.message.notification.presenter.TodoListPresenterImpl;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyTodoDetailActivity;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class NotifyTodoFragment extends BaseTitleFragment implements NoticeTodoListContract.NoticeTodoListPresenter {

    @BindView(R.id.rv_message_notify_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;
    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;
    /**
     * Bound from a string resource rather than a view; initViews passes it to the adapter, so
     * binding must happen first.
     */
    @BindString(R.string.notify_todo_detail_guide_title)
    String mGuideTitle;

    private List<NoticeTodoDetailResponse> todoList;
    private NotifyTodoListAdapter adapter;
    private NoticeTodoListContract.NoticeTodoListView presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_container, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because it creates the adapter and presenter that
        // initListeners and loadData use.
        initViews();
        initListeners();
        loadData(1);
    }

    @Override
    public void initData() {
    }

    private void initViews() {
        mEmptyView.showLoading();
        todoList = new ArrayList<>();
        adapter = new NotifyTodoListAdapter(todoList, mGuideTitle);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(LinearLayoutManager.VERTICAL, 10));
        mRecyclerView.setAdapter(adapter);
        presenter = new TodoListPresenterImpl(this);
    }

    /**
     * page is ignored; each call requests the "INVITE" list afresh.
     */
    private void loadData(int page) {
        presenter.loadTodos("INVITE");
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
                // There is no view-id check, so every child click the adapter reports opens the
                // detail screen.
                NoticeTodoDetailResponse item = (NoticeTodoDetailResponse) NotifyTodoFragment.this.adapter.getData()
                        .get(position);
                if (item == null) {
                    return;
                }

                // The invite time serves as the identifier for both the navigator and the detail
                // screen.
                String id = item.getInviteTime();
                ActivityNavigator.onTodoItemClick(mContext, item.getInviteTime());
                AnalyticsTracker.getInstance().logEvent("notice_click", "notice_type", item.getNoticeType());
                // Always passes true, unlike the sponsor list, which passes the item's unread
                // state.
                NotifyTodoDetailActivity.start(mContext, id, true);
            }
        });
    }

    @Override
    public void onListLoaded(List<NoticeTodoDetailResponse> invoteList) {
        // The views are null-checked because a reply may arrive after onDestroyView has unbound
        // them.
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        if (mEmptyView != null) {
            // Hides the empty view first and shows no-data again below if the list is empty; in
            // that case the adapter keeps its current items.
            mEmptyView.hide();
        }

        if (ListUtils.isEmpty(invoteList)) {
            if (mEmptyView != null) {
                mEmptyView.showNoData();
            }
            return;
        }
        adapter.setNewData(invoteList);
    }

    @Override
    public void onError(String errorMsg) {
        // Like the list callback, an error stops the refresh indicator.
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        if (mEmptyView != null) {
            // The retry click puts the view back into loading and reloads the list.
            mEmptyView.showMessage(errorMsg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEmptyView.showLoading();
                    loadData(1);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            // Runs after unbind, so the bound views are already null by the time cancelRequest is
            // called.
            presenter.cancelRequest();
        }
    }
}
