/*
 * Paged list of exhibitor friends shown by FriendActivity, driven by FriendListPresenter through
 * the ExhibitorView callbacks. initNewLogic sets up a vertical layout manager and an
 * ExhibitorMineAdapter, then requests page 1; load-more asks for currentPage, which holds the next
 * page number. The adapter wraps the exhibitors list held by this fragment, so first-page results
 * are written into that list and followed by notifyDataSetChanged, while later pages go through
 * addData. Tapping an exhibitor that has an actor id opens its detail screen.
 */
package com.brivomex.imaster.exhibit.mine.friend.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitorMineAdapter;
import com.brivomex.imaster.exhibit.mine.friend.FriendContract;
import com.brivomex.imaster.exhibit.mine.friend.presenter.FriendListPresenter;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FriendExhibitorFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, FriendContract.ExhibitorView {

    @BindView(R.id.rv_mine_friend_exhibitor)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private FriendContract.FriendPresenter presenter;
    private LinearLayoutManager layoutManager;
    private ExhibitorMineAdapter exhibitorAdapter;
    /**
     * Created with the fragment and handed to the adapter at init; first-page results refill this
     * same list in place.
     */
    private List<ExhibitorListData> exhibitors = new ArrayList<>();

    /**
     * Next page to request; reset to 1 by requestFirstPage and advanced after a delivered page.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_friend_exhibitor;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Must be set before initNewLogic runs requestFirstPage; the ExhibitorView constructor is
        // the one this class matches.
        presenter = new FriendListPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initNewLogic() {

        // The layout manager is attached before the adapter is installed and before the first
        // request.
        setupLayoutManager();
        initAdapter();
        requestFirstPage();
    }

    @Override
    public void refreshData() {
        requestFirstPage();
    }

    /**
     * 请求第一页内容
     */
    private void requestFirstPage() {
        showRefreshView();

        // Example: a refresh after three pages sets this back to 1, and a non-silent first-page
        // success then makes it 2.
        currentPage = 1;
        presenter.loadExhibitors(currentPage, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears mRecyclerView; the binding throws if this runs a second time.
        unbinder.unbind();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        exhibitorAdapter = new ExhibitorMineAdapter(exhibitors);
        exhibitorAdapter.openLoadAnimation();
        exhibitorAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(exhibitorAdapter);

        exhibitorAdapter.setOnItemClickListener((adapter, view, position) -> onExhibitorClicked(adapter, view, position));
    }

    private void onExhibitorClicked(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from exhibitorAdapter's data; a null entry, or one without an actor id,
        // is ignored and nothing opens.
        ExhibitorListData exhibitor = (ExhibitorListData) exhibitorAdapter.getData().get(position);
        if(exhibitor == null){
            return;
        }

        if(exhibitor.getActorId() == null){
            return;
        }

        FuncNavigator.openExhibitorDetail(mContext, exhibitor);
    }

    /**
     * 配置布局管理器
     */
    private void setupLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that changes to its items do not alter its own
        // size, so it can skip relaying itself out.
        mRecyclerView.setHasFixedSize(true);
    }

    /*********************** Below are load more data callbacks *********************/

    @Override
    public void onLoadMoreRequested() {
        // Asks for currentPage, which after a failed load is still the page that failed.
        presenter.loadExhibitors(currentPage, pageSize);
    }

    /*********************** Below are load first page data callbacks *********************/


    @Override
    public void onLoadFirstDataEmpty(boolean isSilent) {
        closeRefreshView();
        // Unlike the audience list, the empty-state view is shown here whether or not the load was
        // silent.
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isSilent, boolean hasMore, Collection items) {

        closeRefreshView();
        hiddenEmptyView();

        // Clearing and refilling the list the adapter was built with, then notifying, replaces the
        // shown rows with the first page.
        exhibitors.clear();
        exhibitors.addAll(items);
        exhibitorAdapter.notifyDataSetChanged();

        if (!hasMore) {
            exhibitorAdapter.loadMoreEnd();
        }else {
            exhibitorAdapter.loadMoreComplete();
        }

        // Only non-silent loads advance the page.
        if (isSilent == false) {
            currentPage++;
        }

    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean isSilent, Collection items) {

        // An empty page ends paging and keeps currentPage; a non-empty one is appended and
        // advances it, for example from 2 to 3 after page 2 arrives.
        if (CollectionUtils.isEmpty(items)) {
            exhibitorAdapter.loadMoreEnd();
        } else {
            exhibitorAdapter.loadMoreComplete();
            exhibitorAdapter.addData(items);
            currentPage++;
        }
    }

    /**
     * 加载失败
     * @param page 实际要加载的页数
     * @param isSilent 是否隐藏提示语显示
     * @param message 服务端返回信息
     */
    @Override
    public void onLoadDataFailed(boolean isSilent, int page, boolean hasMore, String message) {
        closeRefreshView();
        if (isSilent) {
            return;
        }
        // 列表刷新数据异常
        if (hasMore) {
            // With nothing shown yet, the failure takes over the screen with a retry view; with
            // rows already present they stay and only a toast reports the failed refresh.
            if(CollectionUtils.isEmpty(exhibitors)) {
                showNetErrorView(v -> { // 重试，重新请求默认数据更新
                    onRetryClicked(v);
                });
            }else {
                showToast("刷新数据失败");
            }
            return;
        }

        // Otherwise the load-more footer shows the failure, and since currentPage was not advanced
        // the next load-more asks for the same page.
        exhibitorAdapter.loadMoreFail();
    }

    private void onRetryClicked(View v) {
        // Retrying starts over from page 1 rather than repeating the page that failed.
        requestFirstPage();
    }


}
