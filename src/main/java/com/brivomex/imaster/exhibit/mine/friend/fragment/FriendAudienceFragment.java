/*
 * Paged list of audience friends backed by FriendListPresenter. Loading starts in initNewLogic
 * (adapter setup, then page 1) and in refreshData; reaching the end of the list asks for
 * currentPage, and the presenter answers through the BaseListView callbacks. currentPage holds the
 * next page to ask for: it is reset to 1 on a first-page request and advanced after a delivered
 * page. Tapping a row opens that audience member's detail page by id.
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
import com.brivomex.imaster.exhibit.common.APIWebDetailActivity;
import com.brivomex.imaster.exhibit.mine.friend.FriendContract;
import com.brivomex.imaster.exhibit.mine.friend.adapter.FriendAudienceAdapter;
import com.brivomex.imaster.exhibit.mine.friend.presenter.FriendListPresenter;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FriendAudienceFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, FriendContract.AudienceView {

    @BindView(R.id.rv_mine_friend_audience)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private FriendAudienceAdapter adapter;
    private List<AudienceListData> audiences;
    private FriendContract.FriendPresenter presenter;

    /**
     * Next page number to request; it is bumped only after a successful load, so a load-more after
     * a failure re-requests the same page.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_friend_audience;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // The presenter must exist before initNewLogic calls it; the AudienceView constructor of
        // FriendListPresenter is chosen because this class implements only AudienceView.
        presenter = new FriendListPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initNewLogic() {
        // The adapter must be installed before the first request so the success callback has an
        // adapter to fill.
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

        // Resetting to 1 makes a refresh start over from the top; a later non-silent first-page
        // success moves it to 2.
        currentPage = 1;
        presenter.loadAudiences(currentPage, pageSize);
    }

    /**
     * 初始化列表适配器
     */
    private void initAdapter() {

        audiences = new ArrayList<>();

        setupLayoutManager();
        adapter = new FriendAudienceAdapter(audiences);
        adapter.openLoadAnimation();
        // Registering with the RecyclerView makes the adapter call onLoadMoreRequested when the
        // end of the list is reached.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AudienceListData item = FriendAudienceFragment.this.adapter.getData().get(position);
                // A null entry at the tapped position is ignored; otherwise its id is passed to
                // the audience detail page.
                if (item == null) {
                    return;
                }

                APIWebDetailActivity.openAudienceDetail(mContext, item.getId());
            }
        });
    }

    /**
     * 配置布局管理器
     */
    private void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView field; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // currentPage already points past the last loaded page, so this asks for the next one.
        presenter.loadAudiences(currentPage, pageSize);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isSilent) {
        closeRefreshView();
        // A silent empty result only stops the refresh indicator and shows no empty-state view.
        if (!isSilent) {
            showNoneDataView();
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isSilent, boolean hasMore, Collection items) {
        closeRefreshView();
        hiddenEmptyView();

        audiences.clear();
        audiences.addAll(items);
        adapter.setNewData((List) items);
        // If the first page does not fill the screen, load-more is turned off so it is not
        // triggered straight away.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);

        // hasMore false marks the list as finished so no further page is asked for; otherwise the
        // load-more footer is reset for the next page.
        if (!hasMore) {
            adapter.loadMoreEnd();
        }else {
            adapter.loadMoreComplete();
        }

        // Silent loads leave the page number unchanged. Example: after a normal first page of 10
        // rows, currentPage goes from 1 to 2, and the next scroll asks for page 2.
        if (isSilent == false) {
            currentPage ++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean isSilent, Collection items) {

        // An empty later page ends paging without advancing currentPage; a filled one is appended
        // and moves currentPage on by one.
        if (CollectionUtils.isEmpty(items)) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(items);
            adapter.loadMoreComplete();
            currentPage ++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isSilent, int page, boolean hasMore, String message) {
        closeRefreshView();
        if (isSilent) {
            return;
        }

        // 列表刷新数据异常
        if(hasMore) {
            showNetErrorView(v -> { // 重试，重新请求默认数据更新
                requestFirstPage();
            });
            return;
        }

        adapter.loadMoreFail();
    }
}
