/*
 * Shows a paged, swipe-enabled product list with keyword search, review-state filtering,
 * pull-to-refresh, and open, edit, delete and add actions. Every load goes through
 * presenter.loadExhibitList and uses three shared fields: pageIndex, filterState and keyword. UI
 * events set these fields, and the presenter answers through the View2 callbacks. Those callbacks
 * refill exhibitList, drive the adapter's load-more footer and advance pageIndex. onCreate must
 * bind views, create the presenter and build the adapter before attaching it. A receiver
 * registered in onCreate and unregistered in onDestroy reloads from page 1 when the
 * com.product.add.update broadcast arrives.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.model.ButtonItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.kotlin.widget.bottomselect.BottomSelectOrderDialog;
import com.brivomex.imaster.exhibit.mine.manageexhibit.ManageExhibitContract;
import com.brivomex.imaster.exhibit.mine.manageexhibit.adapter.ManageExhibitAdapter;
import com.brivomex.imaster.exhibit.mine.manageexhibit.presenter.ManageExhibitPresenter;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeItemLayout;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeItemListener;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeRecyclerView;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.SwitchData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 管理产品界面
 */
public class ManageExhibitActivity extends EFBaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        ManageExhibitContract.View2 {

    /**
     * Created in initPresenter and used by every load and delete; nothing may call it before
     * onCreate reaches initPresenter.
     */
    private ManageExhibitContract.Presenter presenter;

    @BindString(R.string.exhibit_manage_title)
    String mTitle;

    @BindString(R.string.exhibit_manage_label_add_product)
    String mAddProduct;

    @BindString(R.string.exhibit_manage_total)
    String mTotalCount;

    @BindString(R.string.tool_bar_filter)
    String mFilter;

    @BindString(R.string.all)
    String mAll;

    @BindString(R.string.passed)
    String mPassed;

    @BindString(R.string.under_approve)
    String mUnderApprove;

    @BindString(R.string.failed)
    String mFailed;

    @BindString(R.string.base_load_data_fail_try_again)
    String mHandleError;

    @BindView(R.id.rv_manage_exhibit_content)
    SwipeRecyclerView mRecyclerView;

    @BindView(R.id.srl_manage_exhibit_refresh)
    SwipeRefreshLayout mRefreshView;

    @BindView(R.id.manage_exhibit_state_view)
    EFEmptyView mEmptyView;

    @BindView(R.id.filter_state_layout)
    AutoLinearLayout mFilterStateLayout;
    @BindView(R.id.verify_state_content)
    TextView mStateContent;

    /**
     * Next page to request. It is reset to 1 for any fresh load and advanced only by the success
     * callbacks, so onLoadMoreRequested asks for the page after the last one received.
     */
    private int pageIndex = 1;

    private ManageExhibitAdapter adapter;

    /**
     * Shared backing list: the adapter is built on it, each callback mutates it and hands it back
     * with setNewData, and the swipe handlers index into it by adapter position.
     */
    private List<HomeRecommendExhibit> exhibitList = new ArrayList<>();

    @BindView(R.id.searchview)
    SearchView mSearchView;
    @BindView(R.id.ifetv_search)
    EditText appCompatEditText;
    @BindView(R.id.add_editexhibit)
    Button addEditexhibit;

    /**
     * ONLINE ：已上线
     * PENDING ：待审核
     * OFFLINE ：未上线
     */
    private String[] filterStates;
    /**
     * null means no status filter; otherwise it holds ONLINE, PENDING or OFFLINE as set by the
     * filter dialog.
     */
    private String filterState = null;// 筛选状态
    /**
     * Empty when no search is active; it survives refresh and filter changes and is cleared only
     * by the two search-close paths.
     */
    private String keyword = ""; //搜索关键字


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_exhibit);
        // Must come after setContentView so the views exist, and before initView, which reads the
        // bound strings and views.
        ButterKnife.bind(this);

        registerReceiver();
        initView();
        // The presenter has to exist before reloadData, which calls it at once.
        initPresenter();
        reloadData();

        // initRecyclerView attaches adapter, so adapter must be built first.
        initAdapter();
        initRecyclerView();
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {

        // refreshReceiver is a field initialized with the activity, so it is non-null here; the
        // matching unregister happens in onDestroy.
        BroadcastSender.getInstance()
                .register(this, refreshReceiver, "com.product.add.update");
    }

    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void initAdapter() {

        adapter = new ManageExhibitAdapter(exhibitList, this, itemListener);
        adapter.openLoadAnimation();
        // Load-more is tied to mRecyclerView, so the adapter calls onLoadMoreRequested when the
        // list reaches its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            int i = view.getId();
            // The verify text is fetched on every child click, before the id is checked; only the
            // look_reason button uses it, showing it in a dialog whose OK button just dismisses.
            String verifyContent = adapter.getData().get(position).getVerifyContent();
            if (i == R.id.look_reason) {
                View reason = LayoutInflater.from(this).inflate(R.layout.view_dialog_online_reason, null);
                ((TextView) reason.findViewById(R.id.content)).setText(verifyContent);
                DialogHelper.showViewOkDialog(this, reason,
                        ((dialog, which) -> dismissDialog(dialog, which)));

            }
        });
    }

    /**
     * Uses no activity state, and the button index which is ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {

        dialog.dismiss();
    }


    /**
     * Always requests page 1 with the status filter that filterState currently holds.
     */
    private void reloadData() {

        // This path can start from the broadcast, where no pull gesture has shown the spinner, so
        // it is shown here; the result callbacks hide it again.
        showRefresh();
        pageIndex = 1;
        presenter.loadExhibitList(pageIndex, filterState, keyword);
    }

    private void initPresenter() {

        presenter = new ManageExhibitPresenter(this);
    }

    private void initView() {

        AnalyticsTracker.getInstance()
                .track("productsList_view");


        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(),
                getResources().getColor(R.color.colorPrimaryDark));

        // The order and texts must match the comparisons in onFilterSelected, which maps the
        // chosen label back to a status code.
        filterStates = new String[]{
                mAll,
                mPassed,
                mUnderApprove,
                mFailed
        };

        addEditexhibit.setBackground(ThemeUtils.createRoundedDrawable(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 5)));

        // 设置标题
        initToolbar(R.drawable.back_navigate, mTitle, true).setNavigationOnClickListener(this::onBackClicked);

        setSubTitleEnable(true);


        // 顶部右侧筛选
        SwitchData switchData = AppConfigManager.getSwitchData();
        // All wiring below, including search, happens only when switch data exists; the filter
        // button also needs product audit enabled. Without switch data the search views get no
        // listeners.
        if (switchData != null) {
            if (switchData.isProductAudit()) {
                ButtonItem item = new ButtonItem();
                item.setImageRes(R.drawable.icon_filter_white);
                item.setTitle(mFilter);
                item.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BottomSelectOrderDialog.Companion.show(ManageExhibitActivity.this, filterStates, "", ((dialog, s) -> onFilterSelected(dialog, s)));
                    }

                    private void onFilterSelected(Dialog dialog, String s) {
                        // Example: picking mUnderApprove sets filterState to PENDING, shows that
                        // label and requests page 1 with the current keyword. A label matching
                        // none of the four leaves filterState unchanged but still reloads.
                        if (TextUtils.equals(s, mAll)) {
                            filterState = null;
                        } else if (TextUtils.equals(s, mPassed)) {
                            filterState = "ONLINE";
                        } else if (TextUtils.equals(s, mUnderApprove)) {
                            filterState = "PENDING";
                        } else if (TextUtils.equals(s, mFailed)) {
                            filterState = "OFFLINE";
                        }
                        mStateContent.setText(s);
                        pageIndex = 1;
                        presenter.loadExhibitList(pageIndex, filterState, keyword);
                    }
                });
                // The filter-state row becomes visible only together with the filter button.
                addRightIcon(0, item);
                mFilterStateLayout.setVisibility(View.VISIBLE);
            }


            appCompatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning true marks every editor action as handled, not just search.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        showToast("search");
                    }
                    return true;
                }
            });

            appCompatEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("click");
                    // Posting defers the keyboard request until after the current click has been
                    // processed.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            ClickUtils.showSoftInput(v);
                        }
                    });
                }
            });

            mSearchView.findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
            final EditText searchText = (EditText) mSearchView.findViewById(R.id.search_src_text);
            ImageView closeBtn = (ImageView) mSearchView.findViewById(R.id.search_close_btn);
            searchText.setTextSize(13);

            // The close handler is attached only if the button is already clickable at this point.
            if (closeBtn.isClickable()) {
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.debug("mSearchView closeBtn ");

                        // Clearing keyword before reloading makes the page-1 request ignore text
                        // while keeping filterState.
                        keyword = "";
                        searchText.setText(null);
                        mSearchView.clearFocus();

                        pageIndex = 1;
                        presenter.loadExhibitList(pageIndex, filterState, keyword);
                    }
                });
            }

            searchText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextG2));
            searchText.setHintTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextG2));

            // Applies the same reset as the close button when SearchView closes itself; returning
            // false lets SearchView continue its default close handling.
            mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    LogUtils.debug("mSearchView onClose ");

                    keyword = "";
                    searchText.setText(null);
                    mSearchView.clearFocus();

                    pageIndex = 1;
                    presenter.loadExhibitList(pageIndex, filterState, keyword);
                    return false;
                }
            });

            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    LogUtils.debug("mSearchView onQueryTextSubmit " + query);

                    // Only a submit changes keyword; typing alone triggers no request, since
                    // onQueryTextChange does nothing.
                    keyword = query;

                    pageIndex = 1;
                    presenter.loadExhibitList(pageIndex, filterState, keyword);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });
        }
        addEditexhibit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding is blocked only when a limit exists and isUploadProduct is true.
                // Otherwise the edit screen opens without a PRODUCT_BEAN extra, unlike the edit
                // path in onItemClose.
                if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isUploadProduct()) {
                    showToast(getString(R.string.msg_tip_limit_func));
                } else {
                    AnalyticsTracker.getInstance()
                            .track("productsList_addProducts");
                    startActivity(new Intent(ManageExhibitActivity.this, EditExhibitActivity.class));
                }
            }
        });

        mRefreshView.setOnRefreshListener(this);
    }

    private void onBackClicked(View v) {

        finish();
    }


    @Override
    public void onLoadFirstDataEmpty(boolean isLastPage) {

        hideRefresh();

        // Clearing the list stops rows from an earlier filter or search from staying visible
        // behind the empty state.
        exhibitList.clear();
        adapter.setNewData(exhibitList);
        mEmptyView.showState(11);

        updateCount(0);
    }


    @Override
    public void onLoadFirstDataSuccess(boolean isLastPage, boolean hasMore, Collection response) {

        hideRefresh();

        mEmptyView.hide();

        List<HomeRecommendExhibit> list = ListUtils.orEmpty(response);

        // The first page replaces exhibitList entirely instead of appending to it.
        exhibitList.clear();
        exhibitList.addAll(list);
        adapter.setNewData(exhibitList);


        // The footer ends when either isLastPage is true or hasMore is false. Example: isLastPage
        // false and hasMore true complete the load, so scrolling can request the next page.
        if (isLastPage) {
            adapter.loadMoreEnd();
        } else {
            if (hasMore) {
                adapter.loadMoreComplete();

            } else {
                adapter.loadMoreEnd();
            }
        }

        // After page 1 succeeds with more to come, pageIndex becomes 2, which is the page
        // onLoadMoreRequested asks for next.
        if (!isLastPage) {
            pageIndex++;
        }

        updateCount(adapter.getData().size());
    }


    @Override
    public void onLoadMoreDataSuccess(int totalCount, boolean hasMore, Collection response) {

        hideRefresh();
        mEmptyView.hide();

        // New items are appended after the rows already shown.
        exhibitList.addAll(response);
        adapter.setNewData(exhibitList);
        if (hasMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

        // pageIndex advances only when items came back. Example: page 2 returning ten items moves
        // it to 3, while an empty page leaves it at 2 and ends load-more.
        if (CollectionUtils.isEmpty(response)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            pageIndex++;
        }

        updateCount(adapter.getData().size());
    }

    @Override
    public void onLoadDataFailed(boolean isBackground, int totalCount, boolean hasData, String message) {

        // Background failures leave the UI untouched, including the refresh spinner.
        if (isBackground) {
            return;
        }

        hideRefresh();

        // With no rows shown, the network error view with a retry action appears; with rows
        // already shown, only the load-more footer reports the failure.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
            mEmptyView.showNetworkErrorText(this::onRetryClicked);
        } else {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }
    }


    /**
     * 网络请求失败点击重试
     */
    private void onRetryClicked(View v) {

        // Retry requests page 1 with the current filter and keyword only when the network is
        // available; otherwise a toast is shown and nothing is requested.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showRefresh();
            presenter.loadExhibitList(1, filterState, keyword);
        } else {
            showToast(getResources().getString(R.string.toast_nouse));
        }
    }


    private void updateCount(int totalCount) {
    }


    private void hideRefresh() {
        if (null != mRefreshView) {

            mRefreshView.setRefreshing(false);
        }
    }

    private void showRefresh() {

        if (null != mRefreshView) {

            mRefreshView.setRefreshing(true);
        }
    }


    @Override
    public void onRefresh() {

        // Pull-to-refresh also drops the status filter and resets its label to mAll, but keeps the
        // search keyword.
        pageIndex = 1;
        filterState = null;
        mStateContent.setText(mAll);
        presenter.loadExhibitList(pageIndex, filterState, keyword);
    }


    @Override
    public void onLoadMoreRequested() {

        // Uses pageIndex as left by the last success callback.
        presenter.loadExhibitList(pageIndex, filterState, keyword);
    }


    @Override
    public void onDeleteSuccess(int position) {

        // position is the adapter position that onItemSwipe passed to deleteProduct; it must still
        // be a valid index into exhibitList when the result arrives.
        if (exhibitList != null && exhibitList.size() > 0) {

            this.exhibitList.remove(position);
            adapter.setNewData(exhibitList);
            updateCount(exhibitList.size());

        } else {
            showNoneDataView();
        }
    }

    @Override
    public void showError(String message) {

        showToast(mHandleError);
    }


    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The action check makes the receiver ignore any other action that reaches it.
            if (TextUtils.equals("com.product.add.update", intent.getAction())) {
                reloadData();
            }
        }
    };

    SwipeItemListener itemListener = new SwipeItemListener() {
        @Override
        public void onItemOpen(SwipeItemLayout layout, int adapterPosition) {
            // An open swipe menu is closed before the detail screen opens.
            if (layout.isOpen()) {
                layout.close();
            }

            // 点击跳转到 产品详情界面
            HomeRecommendExhibit homeRecommendExhibit = adapter.getData().get(adapterPosition);

            // A null row is skipped without navigating.
            if (null == homeRecommendExhibit) {
                return;
            }

            String exhibitorId = homeRecommendExhibit.getExhibitorId();
            String productId = homeRecommendExhibit.getProductId();

            ExhibitDetailActivity.start(ManageExhibitActivity.this, exhibitorId, productId);
        }

        @Override
        public void onItemClose(SwipeItemLayout layout, int adapterPosition) {
            // 点击（编辑）跳转到 编辑界面
            HomeRecommendExhibit productBean = exhibitList.get(adapterPosition);
            Intent intent = new Intent(ManageExhibitActivity.this, EditExhibitActivity.class);

            // PRODUCT_BEAN carries the tapped row to EditExhibitActivity; the add button opens the
            // same screen without it.
            intent.putExtra("PRODUCT_BEAN", productBean);
            startActivity(intent);
        }

        @Override
        public void onItemSwipe(SwipeItemLayout layout, int adapterPosition) {
            // 点击删除
            HomeRecommendExhibit homeRecommendExhibit = exhibitList.get(adapterPosition);
            String productId = homeRecommendExhibit.getProductId();
            // adapterPosition passes through the presenter and returns in onDeleteSuccess, which
            // removes that index from exhibitList.
            presenter.deleteProduct(productId, adapterPosition);

            layout.close();
        }
    };

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        BroadcastSender.getInstance()
                .unregister(refreshReceiver);
    }
}
