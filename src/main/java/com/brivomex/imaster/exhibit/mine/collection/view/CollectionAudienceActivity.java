/*
 * Lists the audience members an exhibitor has collected, with pull to refresh and load more. page
 * always holds the next page to request: loadFirstPage resets it to 1, each successful callback
 * increments it, and onLoadMoreRequested simply asks for page. A com.collection.success broadcast
 * reloads from the first page, and tapping an item opens that audience member's detail. Results
 * arrive through the BaseListView callbacks, which refill the audiences list the adapter was built
 * on.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.collection.CollectionContract;
import com.brivomex.imaster.exhibit.mine.collection.presenter.CollectionPresenterImpl;
import com.brivomex.imaster.exhibit.mine.friend.adapter.FriendAudienceAdapter;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 我的收藏（展商）：收藏的观众
 */
public class CollectionAudienceActivity extends EFBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, CollectionContract.ExhibitorCollectionView {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshView;
    private FriendAudienceAdapter adapter;
    private CollectionContract.CollectionPresenter presenter;
    /**
     * The adapter was created on this list, and first-page results refill it in place before it is
     * passed back to setNewData.
     */
    private List<AudienceListData> audiences = new ArrayList<>();
    /**
     * 下一次请求的页码
     */
    private int page = 1;

    /**
     * 在别处收藏或取消收藏观众后刷新
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.collection.success", intent.getAction())) {
                loadFirstPage();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_collection);
        mRecyclerView = findViewById(R.id.collection_recycler);
        mRefreshView = findViewById(R.id.srl_collection_recycler_refresh);
        initToolbar(R.drawable.back_navigate, getString(R.string.mine_item_collection), true)
                .setNavigationOnClickListener(v -> finish());
        mRefreshView.setOnRefreshListener(this);
        BroadcastSender.getInstance().register(this, receiver, "com.collection.success");
        presenter = new CollectionPresenterImpl(this);
        initAdapter();
        loadFirstPage();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendAudienceAdapter(audiences);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // A tap right after another is ignored, and so is an entry without an id.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (ClickUtils.isFastClick()) return;
            AudienceListData item = adapter.getData().get(position);
            if (item == null || item.getId() == null) return;
            FuncNavigator.openAudienceDetail(this, item.getId());
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void loadFirstPage() {
        showRefreshing(true);
        // page is reset before the request, so a refresh in the middle of paging always starts
        // again at page 1.
        page = 1;
        presenter.loadAudiencePage(page);
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // page was already moved past the last loaded page, so it is requested as it is.
        presenter.loadAudiencePage(page);
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isRefresh, boolean hasNext, Collection data) {
        showRefreshing(false);
        hiddenEmptyView();
        audiences.clear();
        // The list is cleared and refilled instead of replaced, so the adapter keeps the same
        // backing list.
        audiences.addAll(data);
        adapter.setNewData(audiences);
        // hasNext decides whether the adapter keeps offering load more or shows the end of the
        // list.
        if (hasNext) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // After page 1 loads, page becomes 2 for the next load more.
        page++;
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isRefresh) {
        showRefreshing(false);
        audiences.clear();
        adapter.setNewData(audiences);
        showNoneDataView();
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasNext, Collection data) {
        // An empty later page ends paging without moving page forward.
        if (CollectionUtils.isEmpty(data)) {
            adapter.loadMoreEnd();
            return;
        }
        adapter.addData(data);
        if (hasNext) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // this.page is needed because the parameter page hides the field. For example, after page
        // 2 loads, the field moves to 3.
        this.page++;
    }

    @Override
    public void onLoadDataFailed(boolean isRefresh, int page, boolean firstPage, String info) {
        showRefreshing(false);
        // A failed first page shows a retry view only when nothing is on screen; otherwise the old
        // items stay and a toast shows the message. A failed later page calls loadMoreFail and
        // leaves page unchanged, so a retry asks for the same page.
        if (firstPage) {
            if (CollectionUtils.isEmpty(audiences)) {
                showNetErrorView(v -> loadFirstPage());
            } else {
                showToast(info);
            }
        } else {
            adapter.loadMoreFail();
        }
    }

    private void showRefreshing(boolean refreshing) {
        // Guards the case where the view was not found.
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(refreshing);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so no reload runs after the page is
        // gone.
        BroadcastSender.getInstance().unregister(receiver);
    }
}
