/*
 * Shows a paged, sortable list of exhibits chosen by a search keyword, by filter tags, or by both,
 * and lets the user switch between a one-column list and a two-column grid. The intent's dataType
 * and filterCode decide which presenter query requestPage sends. The presenter answers through the
 * ExhibitListView callbacks, which fill the adapter and advance pageIndex. The adapter is built in
 * list style when the first page arrives, and it is replaced, keeping its data, each time the
 * style is toggled. Collection, invite and detail actions remember a row position that later
 * presenter or EventBus results use to update that row.
 */
package com.brivomex.imaster.exhibit.exhibit.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibit.ExhibitListContract;
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitGridAdapter;
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitLinearAdapter;
import com.brivomex.imaster.exhibit.exhibit.presenter.ExhibitListPresenterImpl;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.search.SearchCallbacks;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.TextLengthUtils;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;
import com.flyco.tablayout.widget.MsgView;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterExhibitActivity extends EFBaseActivity implements ExhibitListContract.ExhibitListView, SearchCallbacks.ClearCallback {

    /**
     * This field and mDefaultTitle are bound to the same string resource. mDefaultTitle is the
     * title shown when filterCode is empty.
     */
    @BindString(R.string.exhibit_title_name)
    String mTitleName;
    @BindString(R.string.exhibit_title_name)
    String mDefaultTitle;

    /**
     * Texts for the dialog that showInviteDialog opens when a tapped exhibit has scope 1 and is
     * not in the pool.
     */
    @BindString(R.string.dialog_limit_see_exhibit_content)
    String mExitDialogContent;
    @BindString(R.string.dialog_tips)
    String mExitDialogTitle;
    @BindString(R.string.dialog_btncancel)
    String mExitDialogCancel;
    @BindString(R.string.dialog_limit_see_exhibit_positive)
    String mExitDialogConfirm;
    /**
     * These title-bar views are looked up in initTitleBar rather than bound. showTypeView must be
     * set there before bindStyleToggle attaches its listener.
     */
    private TextView titleNameView;
    private TextView exhibitCountView;
    private TextView showTypeView;
    /**
     * Template that showExhibitCount fills with the total reported through showTotal.
     */
    @BindString(R.string.exhibit_search_result_length)
    String mExhibitCountTips;
    @BindString(R.string.exhibit_search_keyword)
    String mExhibitSearchKeyword;

    @BindView(R.id.iv_main_tool_style)
    TextView mListStyle;
    @BindView(R.id.iv_main_tool_filter)
    TextView mFilter;
    @BindView(R.id.tv_main_tool_renqi)
    TextView mTvSortRq;
    @BindView(R.id.tv_main_tool_video)
    TextView mTvSortVideo;
    @BindView(R.id.tv_main_tool_az)
    TextView mTvSortAz;
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;
    @BindView(R.id.rv_exhibit_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_exhibitor)
    ViewGroup mFilterTabLayoutExhibitor;

    private Unbinder unbinder;
    /**
     * Stays null until the first page succeeds. Each list/grid switch replaces it with a new
     * instance, so its listeners are attached again every time.
     */
    private BaseQuickAdapter adapter;
    private ExhibitListContract.ExhibitListPresenter presenter;
    /**
     * Both managers live for the whole activity, so the first visible position can be read from
     * the outgoing one before the switch.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Tag selections returned by the filter screen. This is null until a filter result arrives,
     * and it is passed as it is to the tag queries.
     */
    private List<FilterExhibitorData> filterExhibitors;
    /**
     * Keyword from the intent. It is used as the title text and by the search and tags-and-name
     * queries.
     */
    private String filterCode;
    private String filterResultData;
    /**
     * Query kind: 11 searches by filterCode, 12 combines tags with filterCode, and any other value
     * (0 when the extra is missing) loads by tags only.
     */
    private int dataType;
    /**
     * Next page to request. It is 1 for a fresh load and is incremented after each successful
     * page, so once page 1 has loaded it holds 2 for load-more.
     */
    private int pageIndex = 1;

    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;

    private List<HomeRecommendExhibit> exhibits;

    /**
     * Two-column spacing shared by every grid adapter. It is added when switching to grid and
     * removed when switching back to list.
     */
    private GridSpacingItemDecoration gridSpacingDecoration;
    // 点的哪个收藏按钮,注意，必须在取消或收藏结果前不能修改，不然，position就都不对了
    private int collectingPosition = -1;
    /**
     * Row last tapped to open details. collectEvent updates this row when the detail screen
     * reports a change in its collection state.
     */
    private int clickedPosition;
    /**
     * Row whose invite is in progress, or -1 when none is. It is set by the invite child click and
     * cleared by onBusinessInviteOk.
     */
    private int invitingPosition = -1;

    /**
     * Filter-used badge in the title bar. It is hidden for audience users, and also when the
     * filter screen returns OK without data.
     */
    private MsgView filterUsedBadge;

    /**
     * Current direction for each sort button. Each one starts ascending, and the first tap
     * switches it to descending.
     */
    public String pageViewSort = "PRODUCT_PAGE_VIEW_ASC";
    public String videoSort = "PRODUCT_VIDEO_URL_ASC";
    public String initialSort = "PRODUCT_INITIAL_ASC";
    /**
     * Sort key sent with the search and tags-and-name queries. It stays empty until a sort button
     * is tapped.
     */
    private String sortKey = "";
    /**
     * 1 means list layout and 2 means grid. It starts at 1 because the first adapter built is the
     * list one.
     */
    private int listStyle = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibit_list_filter);
        unbinder = ButterKnife.bind(this);
        //搜索框一键清除
        SearchCallbacks.getInstance().setClearCallback(this);
        // Order matters here. The intent extras must be read before the title uses filterCode.
        // initLayoutManagers creates the presenter that initContent needs to request page 1.
        // initTitleBar assigns showTypeView before bindStyleToggle uses it.
        readIntentExtras();
        initLayoutManagers();
        initTitleBar();
        initContent();
        bindStyleToggle();
    }

    /**
     * Title-bar version of the style toggle. It swaps adapters the same way as onClickEvent, but
     * shows the new state by changing the icon text of showTypeView.
     */
    private void bindStyleToggle() {
        showTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasExhibitData checks adapter for null first, so isLoading is only called on an
                // existing adapter. Nothing switches while the list is empty or a load is running.
                if (!hasExhibitData() || adapter.isLoading()) {
                    return;
                }
                // Load-more is turned off on the outgoing adapter during the swap, and the saved
                // flag is applied to the new adapter afterwards, so the new one keeps the same
                // load-more state.
                Boolean isLoadMoreEnable = null;
                if (adapter != null) {
                    isLoadMoreEnable = adapter.isLoadMoreEnable();
                    adapter.setEnableLoadMore(false);
                }
                int position;
                if (listStyle == 2) {
                    showTypeView.setText(getString(R.string.icon_list_type));
                    // The position is read from the manager being left, before setLayoutManager
                    // replaces it, so the same item stays in view. For example, if item 7 is first
                    // visible in the grid, the list scrolls to item 7.
                    position = findFirstVisiblePosition(gridLayoutManager);
                    useLinearAdapter();
                    mRecyclerView.scrollToPosition(position);
                    listStyle = 1;
                } else {
                    showTypeView.setText(getString(R.string.icon_grid_type));
                    position = findFirstVisiblePosition(linearLayoutManager);
                    useGridAdapter();
                    mRecyclerView.scrollToPosition(position);
                    listStyle = 2;
                }
                if (isLoadMoreEnable != null) {
                    adapter.setEnableLoadMore(isLoadMoreEnable);
                }

            }
        });
    }

    /**
     * 获取第一个可见item position
     */
    public int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so this branch answers for both managers
        // used here.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }

    /**
     * 初始化titlebar
     */
    private void initTitleBar() {
        // The title and subtitle layouts are inflated here instead of being bound by ButterKnife,
        // which is why their views are looked up by id.
        hiddenToolBar();
        final View rootView = View.inflate(this, R.layout.activity_title_search_result, null);
        TextView tvRight = rootView.findViewById(R.id.tv_search_result_filter);
        filterUsedBadge = (MsgView) rootView.findViewById(R.id.mv_filter_used);
        // Audience users get no filter entry point, so neither the filter button nor its badge is
        // shown to them.
        if (UserHelper.getInstance().isAudience()) {
            tvRight.setVisibility(View.GONE);
            filterUsedBadge.setVisibility(View.GONE);
        }
        View subtitleRoot = LayoutInflater.from(this).inflate(R.layout.subtitle_bar_exhibit_list_2, null);
        initSubTitleName(subtitleRoot);

        showTypeView = (TextView) rootView.findViewById(R.id.itv_exhibit_show_type);
        exhibitCountView = (TextView) subtitleRoot.findViewById(R.id.tv_main_exhibit_count);
        titleNameView = (TextView) subtitleRoot.findViewById(R.id.tv_title_name);
        // An empty filterCode falls back to the default title. Otherwise the keyword is placed
        // into the search-keyword template.
        CharSequence text = TextUtils.isEmpty(TextLengthUtils.asCharSequence(filterCode)) ? mDefaultTitle : TextLengthUtils.asCharSequence(filterCode);
        StringUtils.setText(titleNameView, mExhibitSearchKeyword, text.toString());
        // The count starts at 0 until the presenter reports a total through showTotal.
        showExhibitCount(0);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 17 is the one onActivityResult accepts for filter results. onClear
                // starts the same screen with the same extras.
                Intent intent = new Intent(FilterExhibitActivity.this, FilterV2Activity.class);
                intent.putExtra("pageId", 14);
                startActivityForResult(intent, 17);
            }
        });

    }

    /**
     * 读取传递过来的参数
     */
    private void readIntentExtras() {
        // This is 0 when the extra is missing, which sends requestPage to the tags-only query.
        dataType = getIntent().getIntExtra("dataType", 0);
        filterCode = getIntent().getStringExtra("filterCode");
        LogUtils.debug("lyl mCurType:: " + dataType);
    }

    /**
     * 初始化LayoutManagers
     */
    private void initLayoutManagers() {
        // 列表布局
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 格子布局
        gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setHasFixedSize(true);
        // The presenter is created here, so initContent must run after this method.
        presenter = new ExhibitListPresenterImpl(this);
        // The tab layout, the filter button and the popularity sort are hidden on this screen. The
        // video and A-Z sorts stay visible.
        mFilterTabLayoutExhibitor.setVisibility(View.GONE);
        mFilter.setVisibility(View.GONE);
        mTvSortRq.setVisibility(View.GONE);
    }

    private void initContent() {
        exhibits = new ArrayList<>();
        // Span count 2 matches the two-column gridLayoutManager. The spacing is 6dp converted to
        // pixels.
        gridSpacingDecoration = new GridSpacingItemDecoration(2, ClickUtils.dp2px(this, 6.0F), false);
        //数据菊花显示
        mEmptyView.showLoading();
        //请求数据
        requestPage(pageIndex);
    }

    /**
     * Passes the count as an int for right-to-left locales and as a decimal String otherwise,
     * which picks between the StringUtils.setNum overloads.
     */
    private void showExhibitCount(int count) {
        if (LanguageUtils.isRtl(App.getInstance())) {
            StringUtils.setNum(exhibitCountView, mExhibitCountTips, count);
        } else {
            StringUtils.setNum(exhibitCountView, mExhibitCountTips, String.valueOf(count));
        }
    }

    /**
     * 设置事件监听
     */
    private void setAdapterListeners() {
        // Listeners belong to the adapter instance, so this must run after every adapter swap.
        // Load-more asks for pageIndex, which already points at the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 获取下一页数据
                requestPage(pageIndex);
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows that are not exhibits, and exhibits without an id, are ignored.
                Object data = FilterExhibitActivity.this.adapter.getData().get(position);
                if (!(data instanceof HomeRecommendExhibit)) {
                    return;
                }
                HomeRecommendExhibit exhibit = (HomeRecommendExhibit) data;
                if (TextUtils.isEmpty(exhibit.getId())) {
                    return;
                }

                // Stored before branching so that collectEvent can update this row after the
                // detail screen changes its collection state.
                clickedPosition = position;
                //如果是可见权限，并且没有在池中,弹窗让用户申请入池
                if (exhibit.getScope() == 1 && !exhibit.getInPool()) {
                    showInviteDialog(exhibit);
                    return;
                }

                // The type string passed here is the one collectEvent matches, which ties
                // collection events back to this screen.
                ExhibitDetailActivity.start(FilterExhibitActivity.this,
                        exhibit.getExhibitorId(),
                        exhibit.getId(),
                        "TYPE_PRODUCT_FILTER");
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List data = FilterExhibitActivity.this.adapter.getData();
                switch (view.getId()) {
                    case R.id.rl_collection:
                    case R.id.ll_collection:
                        // 展品 点击收藏
                        toggleCollection(position);
                        break;
                    case R.id.tv_item_im:
                        // Assumes the row is an exhibit. The exhibitor id is turned into a String
                        // for the employee list.
                        HomeRecommendExhibit exhibit = (HomeRecommendExhibit) data.get(position);
                        String exhibitorId = String.valueOf(exhibit.getExhibitorId());
                        EmployeeListActivity.Companion.start(App.getInstance(),
                                exhibitorId, exhibit.getAtrLogo(), "");
                        break;
                    case R.id.iv_item_invite:
                        // A true result from LoginGuard ends the click without inviting.
                        if (LoginGuard.checkLoginAndRegistration(FilterExhibitActivity.this)) {
                            return;
                        }
                        // 展品 点击邀请
                        if (!((HomeRecommendExhibit) data.get(position)).isInvite()) {
                            // Remembered so that onBusinessInviteOk can mark this row as invited
                            // when the invite flow reports success.
                            invitingPosition = position;

                            ExhibitorListData exhibitorListData = new ExhibitorListData();
                            exhibitorListData.setLogoImage(((HomeRecommendExhibit) data.get(position)).getIconUrl());
                            exhibitorListData.setName(((HomeRecommendExhibit) data.get(position)).getExhibitorName());
                            exhibitorListData.setId(((HomeRecommendExhibit) data.get(position)).getExhibitorId());
                            FuncNavigator.inviteExhibitor(FilterExhibitActivity.this, exhibitorListData);

                        } else {
                            showToast(getString(R.string.str_invite_repeat));
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 业务邀请回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusinessInviteOk(MessageEvent messageEvent) {

        // Event source 16 reports a successful invite and 18 clears the pending invite. Other
        // sources are ignored.
        if (messageEvent.getmFrom() == 16) {

            // The follow-up dialog only appears for an invite started from a row on this screen.
            // With no pending row, nothing happens.
            if (invitingPosition != -1) {
                try {
                    Object data = adapter.getData().get(invitingPosition);
                    if (data instanceof HomeRecommendExhibit) {
                        ((HomeRecommendExhibit) data).setInvite(true);
                    }
                    // 点击后，置灰
                    adapter.notifyItemChanged(invitingPosition);
                    // 复位邀请
                    invitingPosition = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Offers to open the main index tab. Cancel only closes the dialog.
                DialogHelper.showMessageConfirm(this,
                        getString(R.string.str_toast_invite_success),
                        getString(R.string.invite_confirm_goto),
                        getString(R.string.btn_cancel), new DialogHelper.OnDialogOkListener() {
                            @Override
                            public void onClickok(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                FuncNavigator.openMainIndexTab(FilterExhibitActivity.this);
                            }
                        }, new DialogHelper.OnDialogCancelListener() {
                            @Override
                            public void onClickcancel(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        } else if (messageEvent.getmFrom() == 18) {
            // Clears the pending row so that a later success event cannot mark it.
            invitingPosition = -1;
        }

    }


    /**
     * 点击后，切换收藏和取消收藏状态
     */
    private void toggleCollection(int position) {

        // Tracking happens before the network and pending checks, so the tap is recorded even when
        // no request is sent.
        ActivityNavigator.trackExhibitor(((HomeRecommendExhibit) adapter.getData().get(position)).getExhibitorId());

        if (NetworkUtils.isNetworkAvailable(App.getInstance().getApplicationContext())) {
            // Only one collection request may be pending at a time. A second tap while one is
            // outstanding is only logged.
            if (collectingPosition == -1) {

                Object data = adapter.getData().get(position);
                if (data instanceof HomeRecommendExhibit) {
                    // Sends the opposite of the current state. An uncollected exhibit is added,
                    // and a collected one is removed using its collectionId.
                    presenter.toggleCollection(!((HomeRecommendExhibit) data).getCollected(),
                            ((HomeRecommendExhibit) data).getCollectionId(),
                            "PRODUCT",
                            ((HomeRecommendExhibit) data).getId());
                    // Set after the request is sent. The result callbacks read this row and then
                    // reset it.
                    collectingPosition = position;
                }

            } else {
                LogUtils.debug(getString(R.string.toast_collect_wait));
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }

    }

    /**
     * Add result. On success, the pending row is marked as collected and the new collectionId is
     * stored for a later removal. A failure only shows a toast.
     */
    @Override
    public void onCollectionResult(boolean success, String collectionId, String msg) {
        LogUtils.debug("lyl onCallbackAddCollection success: " + success + " id: " + collectionId + " msg: " + msg);
        if (success) {
            try {
                // An exception while updating the row is only printed, and the pending position is
                // still reset below.
                Object data = adapter.getData().get(collectingPosition);
                if (data instanceof HomeRecommendExhibit) {
                    ((HomeRecommendExhibit) data).setCollected(true);
                    ((HomeRecommendExhibit) data).setCollectionId(collectionId);
                }
                adapter.notifyItemChanged(collectingPosition);
                showToast(mCollectionSuccess);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            showToast(getString(R.string.toast_collection_failed));
        }

        // Reset on both success and failure so that the next tap can send a new request.
        collectingPosition = -1;
    }

    /**
     * Removal result. On success only the collected flag is cleared, and the old collectionId
     * stays on the row.
     */
    @Override
    public void onCancelCollectionResult(boolean success, String collectionId, String msg) {
        LogUtils.debug("lyl onCallbackCancleCollection success: " + success + " id: " + collectionId + " msg: " + msg);
        if (success) {
            try {
                Object data = adapter.getData().get(collectingPosition);
                if (data instanceof HomeRecommendExhibit) {
                    ((HomeRecommendExhibit) data).setCollected(false);
                }
                adapter.notifyItemChanged(collectingPosition);
                showToast(mRemoveSuccess);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        collectingPosition = -1;
    }

    /**
     * Builds a grid adapter over the current adapter's data, or over an empty list on first use,
     * so switching style keeps the loaded pages without a new request.
     */
    private void useGridAdapter() {
        List data;
        if (adapter != null) {
            data = adapter.getData();
        } else {
            data = new ArrayList<>();
        }
        adapter = new ExhibitGridAdapter(data);
        adapter.openLoadAnimation();
        adapter.enableLoadMoreEndClick(true);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Added only on the switch to grid, and useLinearAdapter removes it. Since switches
        // alternate, at most one copy is attached.
        mRecyclerView.addItemDecoration(gridSpacingDecoration);
        mRecyclerView.setAdapter(adapter);
        // The new adapter instance needs its click and load-more listeners set again.
        setAdapterListeners();
    }

    /**
     * List counterpart of useGridAdapter. This is also the adapter built when the first page
     * arrives.
     */
    private void useLinearAdapter() {
        List data;
        if (adapter != null) {
            data = adapter.getData();
        } else {
            data = new ArrayList<>();
        }
        adapter = new ExhibitLinearAdapter(data);
        adapter.openLoadAnimation();
        adapter.enableLoadMoreEndClick(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Removing the grid spacing does nothing when it was never added, as on the first build.
        mRecyclerView.removeItemDecoration(gridSpacingDecoration);
        mRecyclerView.setAdapter(adapter);
        setAdapterListeners();
    }

    /**
     * 异步请求第 pageIndex 页展品数据
     */
    private void requestPage(int pageIndex) {
        // Only the search query and the tags-and-name query take sortKey. The tags-only query
        // ignores sorting.
        if (dataType == 12) {
            presenter.loadByTagsAndName(pageIndex, filterExhibitors, filterCode, sortKey);
        } else if (dataType == 11) {
            presenter.loadBySearch(pageIndex, filterCode, sortKey);
        } else {
            presenter.loadByTags(pageIndex, filterExhibitors);
        }

    }

    @Override
    public void onLoadFirstDataEmpty(boolean isRefresh) {
        // ▲是否手动下拉刷新
        if (!isRefresh) {
            // A pull-to-refresh result keeps the current view. Otherwise the empty view shows the
            // no-data state.
            mEmptyView.showNoData();
        }
    }

    /**
     * First-page result. The adapter is created in list style if this is the first data, and old
     * footers are removed so at most one end footer exists. pageIndex then moves to 2 for the next
     * load-more.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isRefresh, boolean hasMorePage, Collection data) {
        mEmptyView.hide();
        if (adapter == null) {
            useLinearAdapter();
        }
        adapter.removeAllFooterView();
        if (!isRefresh) {
            Collection mData = ListUtils.orEmpty(data);
            adapter.setNewData((List) mData);
            // With more pages, the adapter waits for the next scroll. Otherwise load-more ends and
            // an EFFooterLayout marks the end of the list.
            if (hasMorePage) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(true);
                adapter.addFooterView(new EFFooterLayout(App.getInstance()));
            }
            pageIndex++;
        } else {
            // A refresh result only ends load-more, and both the list and pageIndex stay as they
            // are.
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * 判断展品数据些否存展品数据
     */
    private boolean hasExhibitData() {
        // Both null and empty count as no data, so the style toggles do nothing before the first
        // page.
        return adapter != null
                && !CollectionUtils.isEmpty(adapter.getData())
                && adapter.getData().size() > 0;
    }

    /**
     * Appends a later page. this.pageIndex is the field, separate from the pageIndex parameter,
     * and it is what the next load-more requests.
     */
    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection data) {
        LogUtils.debug("pageIndex: " + pageIndex + ",hasMorePage: " + hasMorePage + ",data.size: " + data.size());
        mEmptyView.hide();
        if (adapter == null) {
            useLinearAdapter();
        }
        adapter.removeAllFooterView();
        Collection mData = ListUtils.orEmpty(data);
        adapter.addData(mData);
        if (hasMorePage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
            adapter.addFooterView(new EFFooterLayout(App.getInstance()));
        }
        this.pageIndex++;
    }

    /**
     * Refresh failures are ignored. A first-page failure replaces the list with an error state. A
     * later-page failure lets the user retry from the load-more footer.
     */
    @Override
    public void onLoadDataFailed(boolean isRefresh, int requestType, boolean isFirstPage, String msg) {
        if (!isRefresh) {
            if (isFirstPage) {
                // 如果是检测网络的话
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    final String message = msg;
                    // Retry checks the network again first. When online, it shows the spinner and
                    // requests the current pageIndex again. Otherwise it repeats the failure
                    // message, or the no-network text when that message is empty.
                    mEmptyView.showNetworkErrorText(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isNetworkAvailable(FilterExhibitActivity.this)) {
                                mEmptyView.showLoading();
                                requestPage(pageIndex);
                            } else {
                                showToast(TextUtils.isEmpty(message) ? getResources().getString(R.string.toast_nouse) : message);
                            }
                        }
                    });
                } else {
                    // Online but failed: the empty state is shown, with the server message as a
                    // toast, or the no-network text when the message is empty.
                    mEmptyView.showNoData();
                    showToast(TextUtils.isEmpty(msg) ? getResources().getString(R.string.toast_nouse) : msg);
                }

            } else {
                // 当不是第一页的时候
                adapter.enableLoadMoreEndClick(true);
                // loadMoreFail leaves pageIndex unchanged, so a retry asks for the same page.
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // On close, views are unbound, pending presenter requests are cancelled, and the
        // SEARCH_EXHIBIT label selection is cleared.
        super.onDestroy();
        unbinder.unbind();
        presenter.cancelRequests();
        LabelSelectorNew.getInstance().clear("SEARCH_EXHIBIT");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 17 counts. With data, the chosen tags replace
        // filterExhibitors and dataType becomes 12, so filterCode and the tags are queried
        // together from page 1 with the current sortKey.
        if (resultCode == RESULT_OK && requestCode == 17) {
            if (data != null) {
                filterResultData = data.getStringExtra("data");

                filterExhibitors = data.getParcelableArrayListExtra("dataFilter");
                pageIndex = 1;
                dataType = 12;
                requestPage(pageIndex);
            } else {
                // An OK result without data hides the filter-used badge.
                filterUsedBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTotal(int count) {
        showExhibitCount(count);
    }

    /**
     * 收藏状态变更回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(CollectEvent messageEvent) {
        LogUtils.debug("lyl collectEvent : " + messageEvent);
        // Only events tagged with this screen's type are applied, and they go to the row stored in
        // clickedPosition.
        if (messageEvent.getType().equals("TYPE_PRODUCT_FILTER")) {
            Object data = adapter.getData().get(clickedPosition);
            if (data instanceof HomeRecommendExhibit) {
                ((HomeRecommendExhibit) data).setCollected(messageEvent.isAdd());
                ((HomeRecommendExhibit) data).setCollectionId(messageEvent.getCollectId());
                adapter.notifyItemChanged(clickedPosition);
            }
        }
    }

    @Override
    public void showGuide(boolean isShowGuide) {

    }

    /**
     * Clearing the search box reopens the filter screen with the same page id and request code as
     * the title-bar filter button.
     */
    @Override
    public void onClear() {
        Intent intent = new Intent(this, FilterV2Activity.class);
        intent.putExtra("pageId", 14);
        startActivityForResult(intent, 17);
    }

    /**
     * Shown instead of opening details. The confirm button starts the same invite flow as the
     * list's invite button, but it does not set invitingPosition, so onBusinessInviteOk updates no
     * row for it.
     */
    private void showInviteDialog(HomeRecommendExhibit homeRecommendExhibit) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(mExitDialogTitle)
                .setMessage(mExitDialogContent)
                .setNegativeButton(mExitDialogCancel, (DialogInterface dialogInterface, int i) -> {
                    dialogInterface.dismiss();
                })
                .setPositiveButton(mExitDialogConfirm, (DialogInterface dialogInterface, int i) -> {
                    if (LoginGuard.checkLoginAndRegistration(this)) {
                        return;
                    }
                    String exhibitorName = homeRecommendExhibit.getExhibitorName();
                    // Here the exhibitor id is converted to a String before setId, unlike in the
                    // invite child click.
                    String exhibitorId = String.valueOf(homeRecommendExhibit.getExhibitorId());
                    ExhibitorListData exhibitorListData = new ExhibitorListData();
                    exhibitorListData.setLogoImage(homeRecommendExhibit.getIconUrl());
                    exhibitorListData.setName(exhibitorName);
                    exhibitorListData.setId(exhibitorId);
                    FuncNavigator.inviteExhibitor(this, exhibitorListData);
                    dialogInterface.dismiss();
                }).create();
        // A touch outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        // getButton returns the buttons only once the dialog is shown, so the theme colour is
        // applied in the show listener.
        dialog.setOnShowListener((DialogInterface dialogInterface) -> {
            AlertDialog alertDialog = (AlertDialog) dialogInterface;
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor());
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor());
        });
        dialog.show();
    }

    /**
     * 字体点击列表样式
     */
    @OnClick(R.id.iv_main_tool_style)
    public void onClickEvent(View view) {
        // Tool-bar version of the style toggle. It does the same swap as bindStyleToggle, but
        // shows the state as the left drawable of mListStyle. It does nothing when there is no
        // adapter, no rows, or a load in progress.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getData()) || adapter.isLoading()) {
            return;
        }
        Boolean isLoadMoreEnable = null;
        if (adapter != null) {
            isLoadMoreEnable = adapter.isLoadMoreEnable();
            adapter.setEnableLoadMore(false);
        }
        int position;
        if (listStyle == 2) {
            position = findFirstVisiblePosition(gridLayoutManager);
            useLinearAdapter();
            mRecyclerView.scrollToPosition(position);
            listStyle = 1;
            mListStyle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list, 0, 0, 0);
        } else {
            position = findFirstVisiblePosition(linearLayoutManager);
            useGridAdapter();
            mRecyclerView.scrollToPosition(position);
            listStyle = 2;
            mListStyle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_grid, 0, 0, 0);
        }
        if (isLoadMoreEnable != null) {
            adapter.setEnableLoadMore(isLoadMoreEnable);
        }

    }

    /***视频**/
    @OnClick(R.id.tv_main_tool_video)
    public void onSortVideo(View view) {
        // Each tap flips the video sort between ascending and descending. From the initial ASC,
        // one tap sends PRODUCT_VIDEO_URL_DESC with the down icon, and a second tap sends ASC
        // again. When offline, no request is sent and the state is left unchanged.
        if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        LogUtils.debug("lyl onSortVideo " + videoSort);
        if (videoSort.equals("PRODUCT_VIDEO_URL_DESC")) {
            videoSort = "PRODUCT_VIDEO_URL_ASC";
            mTvSortVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            videoSort = "PRODUCT_VIDEO_URL_DESC";
            mTvSortVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        // The other two sorts go back to ascending, so only one button shows an active direction,
        // and their next tap starts from descending.
        resetPageViewSort();
        resetInitialSort();
        applyKeyword(videoSort);
    }

    /***人气**/
    @OnClick(R.id.tv_main_tool_renqi)
    public void onSortRq(View view) {
        // The same toggle as onSortVideo, applied to popularity. This button is hidden by
        // initLayoutManagers.
        if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        LogUtils.debug("lyl onSortRq " + pageViewSort);
        if (pageViewSort.equals("PRODUCT_PAGE_VIEW_DESC")) {
            pageViewSort = "PRODUCT_PAGE_VIEW_ASC";
            mTvSortRq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            pageViewSort = "PRODUCT_PAGE_VIEW_DESC";
            mTvSortRq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetVideoSort();
        resetInitialSort();
        applyKeyword(pageViewSort);
    }

    /***AZ**/
    @OnClick(R.id.tv_main_tool_az)
    public void onSortAz(View view) {
        // The same toggle, applied to initial-letter order.
        if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        LogUtils.debug("lyl onSortAz " + pageViewSort);
        if (initialSort.equals("PRODUCT_INITIAL_DESC")) {
            initialSort = "PRODUCT_INITIAL_ASC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            initialSort = "PRODUCT_INITIAL_DESC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetVideoSort();
        resetPageViewSort();
        applyKeyword(initialSort);
    }

    /**
     * Each reset restores ascending and the up icon without sending a request. The caller's
     * applyKeyword sends it.
     */
    public void resetPageViewSort() {
        pageViewSort = "PRODUCT_PAGE_VIEW_ASC";
        mTvSortRq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
    }

    public void resetVideoSort() {
        videoSort = "PRODUCT_VIDEO_URL_ASC";
        mTvSortVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
    }

    public void resetInitialSort() {
        initialSort = "PRODUCT_INITIAL_ASC";
        mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
    }

    /**
     * A new sort always restarts at page 1 and stores the key so later load-more requests use it;
     * the first page loads through the same request as later pages for the current dataType.
     */
    public void applyKeyword(String keyword) {
        this.pageIndex = 1;
        // sortKey is read by later load-more requests too, but only the search and tags-and-name
        // queries use it.
        this.sortKey = keyword;
        requestPage(this.pageIndex);
    }
}
