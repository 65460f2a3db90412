/*
 * Shows the user's collected exhibitors as a paged vertical list. Pages are fetched through
 * CollectionPresenterImpl and come back through the AudienceCollectionView callbacks. pageIndex is
 * shared paging state: loadFirstPage resets it to 1, and each successful network first page or
 * non-empty load-more page advances it, so the next request asks for the following page. Load-more
 * uses the filtered presenter call whenever filterData is non-empty, and a filter action from the
 * host activity resets the page and issues such a request. A broadcast with the collection-success
 * action reloads from page 1 while the receiver is registered, which is between onActivityCreated
 * and onDestroyView.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitorMineAdapter;
import com.brivomex.imaster.exhibit.main.ActionListener;
import com.brivomex.imaster.exhibit.mine.collection.CollectionContract;
import com.brivomex.imaster.exhibit.mine.collection.presenter.CollectionPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 收藏展商
 *
 */
public class CollectionExhibitorFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, ActionListener, CollectionContract.AudienceCollectionView {

    /**
     * Reloads from page 1 only when the broadcast carries this exact action; any other action is
     * ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.collection.exhibitor.success", intent.getAction())) {
                loadFirstPage();
            }
        }
    };
    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private CollectionContract.CollectionPresenter presenter;
    /**
     * Filter choices set by onAction; when null or empty, onLoadMoreRequested falls back to
     * unfiltered paging.
     */
    private List<FilterExhibitorData> filterData;

    @BindView(R.id.rv_mine_collection_exhibitor)
    RecyclerView mRecyclerView;
    private ExhibitorMineAdapter adapter;
    /**
     * Given to the adapter in initAdapter; first-page results clear and refill this same list
     * before notifyDataSetChanged.
     */
    private List<ExhibitorListData> exhibitorList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Example: after a network first page it becomes 2, and
     * the next load-more asks for page 2.
     */
    private int pageIndex = 1;
    @BindView(R.id.tv_main_tool_guanzhudu)
    TextView mTvGuanZhuDu;
    @BindView(R.id.tv_main_tool_video)
    TextView mTvVideo;
    @BindView(R.id.tv_main_tool_az)
    TextView mTvAZ;
    @BindView(R.id.ll_none_data_root)
    AutoLinearLayout llNoneDataRoot;

    @Override
    public void initData() {

    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_collection_exhibitor;
    }


    @Override
    public void initView(View rootView) {
        // Must run before the visibility calls below, because the bound fields stay null until
        // binding fills them.
        unbinder = ButterKnife.bind(this, rootView);
        // INVISIBLE rather than GONE, so the three text views keep their layout space while
        // hidden.
        mTvGuanZhuDu.setVisibility(View.INVISIBLE);
        mTvVideo.setVisibility(View.INVISIBLE);
        mTvAZ.setVisibility(View.INVISIBLE);
        // Registration happens only under CollectionExhibitorActivity; other hosts never get this
        // fragment added as a filter listener.
        if (getActivity() instanceof CollectionExhibitorActivity) {
            ((CollectionExhibitorActivity) getActivity()).addFilterListener(this);
        }
        // The presenter reports back through the onLoad* methods of this fragment.
        presenter = new CollectionPresenterImpl(this);
        setTopSpaceVisible(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView.
        BroadcastSender.getInstance().register(mContext, receiver, "com.collection.exhibitor.success");
    }

    @Override
    public void initNewLogic() {
        // The layout manager and adapter must exist before loadFirstPage, because its callbacks
        // write into the adapter.
        initRecyclerView();
        initAdapter();
        loadFirstPage();
    }

    @Override
    public void refreshData() {
        loadFirstPage();
    }

    private void loadFirstPage() {
        showRefreshView();
        // Reset before the request, so a successful first page leaves pageIndex at 2.
        pageIndex = 1;
        // The first page is requested without filterData; filters take effect only through
        // onLoadMoreRequested.
        presenter.loadExhibitorPage(pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastSender.getInstance().unregister(receiver);
        unbinder.unbind();
    }

    private void initAdapter() {
        adapter = new ExhibitorMineAdapter(exhibitorList);
        adapter.setShowVip(true);
        adapter.openLoadAnimation();
        // disableLoadMoreIfNotFullPage keeps load-more from firing when the first page does not
        // fill the RecyclerView.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onExhibitorItemClick);
    }

    /**
     * Reads the item from the adapter field rather than the callback argument, and skips null
     * items and items without an actor id.
     */
    private void onExhibitorItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (null == this.adapter.getData().get(i)) {
            return;
        }
        String actorId = ((ExhibitorListData) this.adapter.getData().get(i)).getActorId();
        if (null == actorId) {
            return;
        }
        FuncNavigator.openExhibitorDetailById(mContext, actorId);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that item changes do not alter its own size, which avoids relayout of
        // the view itself.
        mRecyclerView.setHasFixedSize(true);
    }

    @OnClick(R.id.iv_main_tool_filter)
    public void onHandleFilter(View view) {
        if (mContext == null) return;
        if (mContext instanceof CollectionExhibitorActivity) {
            ((CollectionExhibitorActivity) mContext).openFilter();
        }
    }

    /**
     * Uses the current pageIndex with either the plain or the filtered presenter call, depending
     * on filterData.
     */
    @Override
    public void onLoadMoreRequested() {
        if (ListUtils.isEmpty(filterData)) {
            presenter.loadExhibitorPage(pageIndex);
        } else {
            presenter.loadFilteredExhibitorPage(pageIndex, filterData);
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isUseCache) {
        // Callbacks that arrive after onDestroyView find the bound views nulled and are dropped
        // here.
        if (mRecyclerView == null) return;
        closeRefreshView();
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isUseCache, boolean hasNextPage, Collection data) {
        if (mRecyclerView == null) return;
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        exhibitorList.clear();
        exhibitorList.addAll(data);
        adapter.notifyDataSetChanged();
        // No next page means loadMoreEnd, which stops further load-more requests; otherwise the
        // footer is reset for the next one.
        if (!hasNextPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // Cached results do not advance the page. Example: a cached first page leaves pageIndex at
        // 1, and the following network first page moves it to 2.
        if (!isUseCache) {
            pageIndex++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean isUseCache, Collection data) {
        if (mRecyclerView == null) return;
        // An empty page ends paging; passing true to loadMoreEnd hides the end footer in
        // BaseQuickAdapter.
        if (CollectionUtils.isEmpty(data)) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
            // Advances the field; the same-named argument is not read here.
            this.pageIndex++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isUseCache, int code, boolean isRefresh, String msg) {
        if (mRecyclerView == null) return;
        closeRefreshView();
        if (isUseCache) {
            // 缓存方式加载成功失败，不展示错误界面
            return;
        }
        // A refresh failure with no items shows the full error view with a retry that reloads page
        // 1. With items present, they stay on screen and a toast appears. A load-more failure
        // shows the adapter's retry footer.
        if (isRefresh) {
            if (CollectionUtils.isEmpty(exhibitorList)) {
                showNetErrorView(this::onNetRetry);
            } else {
                showToast("刷新数据失败");
            }
        } else {
            adapter.loadMoreFail();
        }
    }

    private void onNetRetry(View view) {
        loadFirstPage();
    }

    @Override
    public void onAction(String type, int position, String message) {
        //空实现
    }

    @Override
    public void onAction(String type, int position, List<FilterExhibitorData> filterData) {
        if (!TextUtils.isEmpty(type)){
            // Only the TAG_INDEX_EXHIBITOR type applies filters; other types are ignored.
            if (type.equals("TAG_INDEX_EXHIBITOR")) {
                this.filterData = filterData;
                // Restarts from page 1 and goes through onLoadMoreRequested, so the non-empty
                // filter list selects the filtered presenter call.
                this.pageIndex = 1;
                onLoadMoreRequested();
            }
        }
    }

    /**
     * Empties the list in place. Because onAction stored the caller's list reference, that same
     * list object is emptied too. No reload is triggered here.
     */
    public void clearFilter() {
        if (this.filterData != null) {
            this.filterData.clear();
        }
    }

}
