/*
 * Shows a paged list of exhibitors, filtered either by a code passed in the launching intent or by
 * criteria returned from a filter screen. From each row the user can open its detail, send an
 * invite, collect it, message staff, or preview its video and images. onCreate reads the extras,
 * builds the title bar and adapter, creates the presenter and requests page 1. The presenter
 * answers through the view callbacks, which fill the adapter and advance the shared pageIndex.
 * dataType picks which presenter query loadData runs. invitingPosition and collectingPosition each
 * track one pending request until an EventBus event or a presenter callback clears it.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ExhibitorAdapter;
import com.brivomex.imaster.exhibit.exhibitor.presenter.ExhibitorSearchPresenter;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorContract;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.search.SearchCallbacks;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.TextLengthUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;
import com.brivomex.video.video.VideoPlayerActivity;
import com.flyco.tablayout.widget.MsgView;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the adapter's load-more listener and as the target of the
 * shared SearchCallbacks instance, so presenter results, scroll-triggered paging and external
 * filter requests all arrive here.
 */
public class FilterExhibitorActivity extends EFBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, ExhibitorContract.ExhibitorView, SearchCallbacks.SearchCallback {
     /**
      * Integer extra that selects the query in loadData; when absent, getIntExtra yields 0, which
      * falls through to the refreshPage branch.
      */
     static final String EXTRA_DATA_TYPE = "dataType";
    /**
     * String extra used as the screen title and passed to most presenter queries; it is null when
     * the extra is absent.
     */
    private static final String EXTRA_FILTER_CODE = "filterCode";
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;
    /**
     * 收藏请求执行中的标志位，也表示当前正在收藏的item下标
     */
    private int collectingPosition = -1;
    /**
     * Adapter index of the row whose invite flow was launched, or -1 when none; onBusinessInviteOk
     * reads it to mark that row as invited.
     */
    private int invitingPosition = -1;

    @BindView(R.id.rv_exhibit_content)
    RecyclerView mRecyclerView;
    private TextView titleText;
    private TextView exhibitCountText;
    private ImageView showTypeIcon;
    private ExhibitorAdapter exhibitorAdapter;
    private ExhibitorContract.ExhibitorPresenter presenter;
    private LinearLayoutManager layoutManager;
    private String filterCode;
    /**
     * Handed to the adapter constructor as its initial backing list; later loads replace or extend
     * the adapter's data through setNewData and addData.
     */
    private List<ExhibitorListData> exhibitorList = new ArrayList<>();
    @BindString(R.string.exhibitor_title_name)
    String mDefaultTitle;
    @BindString(R.string.load_failed)
    String mTipLoadDataFailed;
    @BindString(R.string.work_invite_unable)
    String mTipInvitationUnable;
    @BindString(R.string.exhibit_search_keyword)
    String mExhibitSearchKeyword;
    @BindString(R.string.exhibit_search_result_length)
    String mExhibitCountTips;
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    private Unbinder unbinder;
    /**
     * Next page to request, counted from 1; every full reload sets it back to 1 before calling the
     * presenter.
     */
    private int pageIndex = 1;

    /**
     * Read from the intent, then forced to 12 once the filter screen returns criteria, so later
     * pages and broadcast reloads go through loadFilteredPage.
     */
    private int dataType;
    /**
     * Criteria returned by the filter screen; it stays null until onActivityResult sets it, and it
     * is passed unchanged for data types 10 and 12.
     */
    private List<FilterExhibitorData> filterData;
    private MsgView filterUsedBadge;
    @BindView(R.id.layout_exhibit)
    ViewGroup mFilterTabLayoutPruduct;
    @BindView(R.id.tv_main_tool_az_2)
    TextView mTvSortAz;
    @BindView(R.id.tv_main_tool_guanzhudu)
    TextView mTvSortGZD;
    @BindView(R.id.tv_main_tool_video_2)
    TextView mTvSortVieo;
    /**
     * 浏览量排序 从小到大
     */
    public String pageViewSortOrder = "EXHIBITOR_PAGE_VIEW_ASC";
    /**
     * 视频 从小到大
     */
    public String videoSortOrder = "EXHIBITOR_ADVERTS_VIDEO_ASC";
    /**
     * 首字母 A-Z
     */
    public String initialSortOrder = "EXHIBITOR_INITIAL_ASC";


    /**
     * Reloads page 1 with the current dataType when the list-update action arrives. The presenter
     * null check matters because initTitleViews registers this receiver before loadInitialData
     * creates the presenter.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), "com.exhibitors.list.update") && presenter != null) {
                pageIndex = 1;
                loadData(pageIndex);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: ButterKnife must bind before initTitleViews touches the bound views,
        // initTitleViews sets the layout manager before initAdapter attaches the adapter, and the
        // presenter is created last.
        setContentView(R.layout.activity_exhibit_list_filter);
        unbinder = ButterKnife.bind(this);
        // Registers this activity with the SearchCallbacks singleton so onCallback can open the
        // filter screen on request.
        SearchCallbacks.getInstance().setCallback(this);
        readIntentExtras();
        initTitleViews();
        initAdapter();
        loadInitialData();
    }

    private void readIntentExtras() {
        dataType = getIntent().getIntExtra(EXTRA_DATA_TYPE, 0);
        LogUtils.debug("lyl mCurType:: " + dataType);
        filterCode = getIntent().getStringExtra(EXTRA_FILTER_CODE);
    }

    private void initTitleViews() {
        hiddenToolBar();

        View rootView = View.inflate(this, R.layout.activity_title_search_result, null);
        TextView filter = rootView.findViewById(R.id.tv_search_result_filter);
        filterUsedBadge = rootView.findViewById(R.id.mv_filter_used);
        // Audience users get neither the filter entry nor its used badge, so they cannot reach the
        // filter screen from here.
        if (UserHelper.getInstance().isAudience()) {
            filter.setVisibility(View.GONE);
            filterUsedBadge.setVisibility(View.GONE);
        }
        View showTypesCon = rootView.findViewById(R.id.itv_exhibit_show_type);
        showTypesCon.setVisibility(View.INVISIBLE);
        View subTitleBar = LayoutInflater.from(this).inflate(R.layout.subtitle_bar_exhibit_list_2, null);
        initSubTitleName(subTitleBar);
        showTypeIcon = subTitleBar.findViewById(R.id.iv_exhibit_show_type);
        showTypeIcon.setVisibility(View.GONE);
        exhibitCountText = subTitleBar.findViewById(R.id.tv_main_exhibit_count);
        titleText = subTitleBar.findViewById(R.id.tv_title_name);
        // Falls back to the default title when filterCode yields empty text; for example, a launch
        // without the extra shows mDefaultTitle.
        CharSequence nameText = TextUtils.isEmpty(TextLengthUtils.asCharSequence(filterCode)) ? mDefaultTitle : TextLengthUtils.asCharSequence(filterCode);
        titleText.setText(nameText);
        StringUtils.setText(titleText, mExhibitSearchKeyword, nameText.toString());
        // Starts the count at 0; showCount replaces it once the presenter reports a total.
        updateExhibitCount(0);

        initRecyclerView();
        // Registration happens here, before the presenter exists, which is why the receiver checks
        // presenter for null.
        BroadcastSender.getInstance().register(this, updateReceiver, "com.exhibitors.list.update");
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FilterExhibitorActivity.this, FilterV2Activity.class);
                // pageId 13 and request code 17 are the same values onCallback uses, and
                // onActivityResult only accepts code 17.
                intent.putExtra("pageId", 13);
                startActivityForResult(intent, 17);
            }
        });
        // Hides the sort tab layout and the page-view sort button on this screen.
        mFilterTabLayoutPruduct.setVisibility(View.GONE);
        mTvSortGZD.setVisibility(View.GONE);

    }

    private void initAdapter() {
        exhibitorAdapter = new ExhibitorAdapter(this, exhibitorList);
        exhibitorAdapter.openLoadAnimation();
        // Load-more is bound to the RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested, which fetches the current pageIndex.
        exhibitorAdapter.enableLoadMoreEndClick(true);
        exhibitorAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setAdapter(exhibitorAdapter);
        exhibitorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExhibitorListData data = exhibitorAdapter.getData().get(position);
                // A null row is ignored rather than opening an empty detail page.
                if (data == null) {
                    return;
                }
                FuncNavigator.openExhibitorDetail(FilterExhibitorActivity.this, data);
            }
        });
        exhibitorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_exhibitor_item_invite) {
                    // Stops when the login guard returns true, so no invite flow starts from this
                    // tap.
                    if (LoginGuard.checkLoginAndRegistration(FilterExhibitorActivity.this)) {
                        return;
                    }
                    // A row already marked as invited only shows the repeat toast and does not
                    // reopen the invite screen.
                    if (!exhibitorAdapter.getData().get(position).isInvite()) {
                        // The position is stored before navigating so the later success event can
                        // find and update this row.
                        invitingPosition = position;
                        FuncNavigator.inviteExhibitor(FilterExhibitorActivity.this, exhibitorAdapter.getData().get(position));
                    } else {
                        showToast(getString(R.string.str_invite_repeat));
                    }

                } else if (view.getId() == R.id.rl_collection) {
                    collectExhibitor(position);
                } else if (view.getId() == R.id.tv_exhibitor_item_message) {
                    ExhibitorListData data = exhibitorAdapter.getData().get(position);
                    // The employee list is started with the application context, the exhibitor id
                    // and its logo.
                    EmployeeListActivity.Companion.start(App.getInstance(), data.getId(), data.getAtrLogo(), "");
                } else if (view.getId() == R.id.tv_item_tag_switch) {
                    exhibitorAdapter.toggleTags(position);
                } else if (view.getId() == R.id.iv_item_image_second || view.getId() == R.id.iv_item_image_third) {
                    ExhibitorListData data = exhibitorAdapter.getData().get(position);
                    List<String> urls = data.getImageUrls();
                    // Index into the row's image URLs. With a video, the second image view maps to
                    // index 0 and the third to index 1; without a video, they map to 1 and 2.
                    int router = 0;

                    // 有视频时第一张图片不在列表中展示，下标前移一位
                    if (data.isVideoExist()) {
                        switch (view.getId()) {
                            case R.id.iv_item_image_second:
                                router = 0;
                                break;
                            case R.id.iv_item_image_third:
                                router = 1;
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (view.getId()) {
                            case R.id.iv_item_image_second:
                                router = 1;
                                break;
                            case R.id.iv_item_image_third:
                                router = 2;
                                break;
                            default:
                                break;
                        }
                    }
                    // Bounds check on the mapped index. For example, a row without a video and
                    // with two URLs gives index 2 for the third image, so nothing opens.
                    if (urls != null && urls.size() > router) {
                        String url = urls.get(router);
                        List<String> tmpList = new ArrayList<>();
                        tmpList.add(url);
                        // Only the tapped URL is passed to the viewer, so the position argument
                        // is 0.
                        PicScanActivity.start(FilterExhibitorActivity.this, PhotoInfo.create(tmpList, null, 0));
                    }
                } else if (view.getId() == R.id.fl_item_video_root) {
                    ExhibitorListData data = exhibitorAdapter.getData().get(position);
                    // The media area plays the advert video when one exists; otherwise it previews
                    // the first image, and does nothing if the row has no URLs.
                    if (data.isVideoExist()) {
                        VideoPlayerActivity.start(FilterExhibitorActivity.this, data.getAdvertsVideo());
                    } else {
                        List<String> urls = data.getImageUrls();
                        if (!CollectionUtils.isEmpty(urls)) {
                            String imgUrl = urls.get(0);
                            List<String> tmpList = new ArrayList<>();
                            tmpList.add(imgUrl);
                            PicScanActivity.start(FilterExhibitorActivity.this, PhotoInfo.create(tmpList, null, 0));
                        }
                    }
                }
            }
        });
    }

    /**
     * EventBus handler run on the main thread. Value 16 marks an invite success, and value 18 only
     * drops the pending invite without any UI change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusinessInviteOk(MessageEvent event) {
        if (event.getmFrom() == 16) {//投递成功
            // Handles the success only when an invite from this screen is pending, so events from
            // other screens that carry 16 are ignored here.
            if (invitingPosition != -1) {
                // Catches index errors in case the list changed while the invite screen was open;
                // the row update is then skipped.
                try {
                    //找到position对应的item，并标记为已邀约
                    Object obj = exhibitorAdapter.getData().get(invitingPosition);
                    if (obj instanceof ExhibitorListData) {
                        ((ExhibitorListData) obj).setInvite(true);
                    }
                    // The row is redrawn before the pending position is cleared, since the refresh
                    // needs that index.
                    exhibitorAdapter.notifyItemChanged(invitingPosition);
                    invitingPosition = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The confirmation dialog sits outside the try block, so it appears even if the
                // row update failed; confirming navigates to the main index tab.
                DialogHelper.showMessageConfirm(FilterExhibitorActivity.this, getString(R.string.str_toast_invite_success),
                        getString(R.string.invite_confirm_goto),
                        getString(R.string.btn_cancel),
                        new DialogHelper.OnDialogOkListener() {
                            @Override
                            public void onClickok(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                FuncNavigator.openMainIndexTab(FilterExhibitorActivity.this);
                            }
                        }, new DialogHelper.OnDialogCancelListener() {
                            @Override
                            public void onClickcancel(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        } else if (event.getmFrom() == 18) {
            invitingPosition = -1;
        }
    }

    /**
     * 收藏参展商
     *
     * @param position ExhibitorListData实体数据索引
     */
    private void collectExhibitor(int position) {
        // The analytics event is recorded before the network and busy checks, so it fires on every
        // tap, including taps that send no request.
        AnalyticsHelper.trackCollectExhibitor(exhibitorAdapter.getData().get(position).getId());
        // collectingPosition != -1 表示当前有item正在发生收藏请求
        if (NetworkUtils.isNetworkAvailable(App.getInstance().getApplicationContext())) {
            if (collectingPosition == -1) {
                ExhibitorListData data = exhibitorAdapter.getData().get(position);
                // Toggles collection by sending the negation of the current collected flag along
                // with the existing collection id, the type "ACTOR" and the exhibitor id; the
                // position is then stored so showResult or showError know which row to update.
                presenter.saveFilter(!data.getCollected(), data.getCollectionId(), "ACTOR", data.getId());
                collectingPosition = position;
            } else {
                // A second tap while a request is pending is only logged, so at most one collect
                // request runs at a time.
                LogUtils.debug(getString(R.string.toast_collect_wait));
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The list size does not follow item content, so adapter changes do not trigger a full
        // RecyclerView relayout.
        mRecyclerView.setHasFixedSize(true);

    }

    /**
     * 加载初始化数据
     */
    private void loadInitialData() {
        // The empty view shows a loading state until a presenter callback hides it or replaces it
        // with a no-data or error view.
        mEmptyView.showLoading();
        presenter = new ExhibitorSearchPresenter(this);
        loadData(pageIndex);
    }

    /**
     * 更新展商结果数
     *
     * @param count 要更新的数量
     */
    private void updateExhibitCount(int count) {
        // Chinese locales pass the count as an int, while other locales pass it as a String to
        // StringUtils.setNum with the same template.
        if (LanguageUtils.isChinese(App.getInstance())) {
            StringUtils.setNum(exhibitCountText, mExhibitCountTips, count);
        } else {
            StringUtils.setNum(exhibitCountText, mExhibitCountTips, String.valueOf(count));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever pageIndex currently holds; the success callbacks are what advance it.
        loadData(pageIndex);
    }

    /**
     * 加载数据
     *
     * @param pageIndex 要加载的分页索引 从1开始
     */
    private void loadData(int pageIndex) {
        // Dispatch on dataType: 10 calls refreshFilteredPage with filterData and an empty string,
        // 12 calls loadFilteredPage with filterData and filterCode, 11 calls loadPage with an
        // empty sort and filterCode, and any other value, such as the default 0, calls refreshPage
        // with filterCode.
        if (dataType == 10) {
            presenter.refreshFilteredPage(pageIndex, filterData, "");
        } else if (dataType == 12) {
            presenter.loadFilteredPage(pageIndex, filterData, filterCode);
        } else if (dataType == 11) {
            presenter.loadPage(pageIndex, "", filterCode);

        } else {
            presenter.refreshPage(pageIndex, filterCode, "");
        }


    }

    /**
     * Deliberately empty; the empty view's loading state is driven by loadInitialData,
     * reloadWithSort and the retry handler instead.
     */
    @Override
    public void showLoading(boolean isLoadMore) {

    }

    @Override
    public void onLoadFirstDataEmpty(boolean isFirstData) {
        // The no-data view is shown only when isFirstData is false; otherwise the current view
        // state is kept.
        if (!isFirstData) {
            mEmptyView.showNoData();
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean hasData, boolean loadMoreEnd, Collection result) {
        LogUtils.debug("aaaaaaaaaaaaaaa onLoadFirstDataSuccess");
        // Hides the loading state and removes any earlier footer before the adapter's data is
        // replaced.
        mEmptyView.hide();

        exhibitorAdapter.removeAllFooterView();

        if (!hasData) {
            List<ExhibitorListData> data = (List<ExhibitorListData>) ListUtils.orEmpty(result);
            exhibitorAdapter.setNewData(data);
            if (!loadMoreEnd) {
                exhibitorAdapter.loadMoreEnd(true);
                exhibitorAdapter.addFooterView(new EFFooterLayout(App.getInstance()));
            } else {
                exhibitorAdapter.loadMoreComplete();
            }
            pageIndex += 1;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int initPageIndex, boolean loadMoreEnd, Collection result) {
        LogUtils.debug("aaaaaaaaaaaaaaa onLoadMoreDataSuccess");
        mEmptyView.hide();
        Collection data = ListUtils.orEmpty(result);
        // The old footer is removed before new rows are appended, so at most one EFFooterLayout
        // sits at the end of the list.
        exhibitorAdapter.removeAllFooterView();
        exhibitorAdapter.addData(data);
        if (!loadMoreEnd) {
            exhibitorAdapter.loadMoreEnd(true);
            exhibitorAdapter.addFooterView(new EFFooterLayout(App.getInstance()));
        } else {
            exhibitorAdapter.loadMoreComplete();
            exhibitorAdapter.notifyDataSetChanged();
            pageIndex += 1;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isFirstData, int initPageIndex, boolean isRefresh, final String message) {
        LogUtils.debug("aaaaaaaaaaaaaaa onLoadDataFailed");
        if (!isFirstData) {
            LogUtils.debug("aaaaaaaaaaaaaaa1111111 onLoadDataFailed");
            if (isRefresh) {
                LogUtils.debug("aaaaaaaaaaaaaaa 2222222222 onLoadDataFailed");
                if (CollectionUtils.isEmpty(exhibitorAdapter.getData())) {
                    LogUtils.debug("aaaaaaaaaaaaaaa 3333333 onLoadDataFailed");
                    mEmptyView.showNetworkErrorText(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkUtils.isNetworkAvailable(FilterExhibitorActivity.this)) {
                                //重新加载
                                mEmptyView.showLoading();
                                // The retry reloads the same page that failed, through the current
                                // dataType branch.
                                loadData(initPageIndex);
                            } else {
                                // When still offline, the retry shows the server's message if
                                // there is one, or the default no-network text otherwise.
                                showToast(TextUtils.isEmpty(message) ? getResources().getString
                                        (R.string.toast_nouse) : message);
                            }
                        }
                    });
                } else {
                    LogUtils.debug("aaaaaaaaaaaaaaa 444444444 onLoadDataFailed");
                    showToast(mTipLoadDataFailed);
                }
            } else {
                exhibitorAdapter.loadMoreFail();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Tears down in this order: ButterKnife bindings, the presenter's refresh, the
        // "SEARCH_EXHIBITOR" label selection, and the update receiver; super.onDestroy runs last.
        unbinder.unbind();
        presenter.refresh();
        LabelSelectorNew.getInstance().clear("SEARCH_EXHIBITOR");
        BroadcastSender.getInstance().unregister(updateReceiver);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 17, the filter screen, is handled.
        if (resultCode == RESULT_OK && requestCode == 17) {
            if (data != null) {
                // The new criteria replace the old ones, and dataType becomes 12, so this reload
                // and every later page use loadFilteredPage with filterCode.
                filterData = data.getParcelableArrayListExtra("dataFilter");

                pageIndex = 1;
                dataType = 12;
                loadData(pageIndex);
            } else {
                // A successful result without data hides the filter-used badge and triggers no
                // reload.
                filterUsedBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCount(int count) {
        updateExhibitCount(count);
    }

    @Override
    public void showResult(boolean notExisted, String id, String confirmText) {
        if (notExisted) {
            try {
                ((ExhibitorListData) exhibitorAdapter.getData().get(collectingPosition)).setCollected(true);
                ((ExhibitorListData) exhibitorAdapter.getData().get(collectingPosition)).setCollectionId(id);
                exhibitorAdapter.notifyItemChanged(collectingPosition);

                showToast(mCollectionSuccess);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        collectingPosition = -1;
    }

    @Override
    public void showError(boolean existed, String id, String confirmText) {

        if (existed) {
            try {
                ((ExhibitorListData) exhibitorAdapter.getData().get(collectingPosition)).setCollected(false);
                exhibitorAdapter.notifyItemChanged(collectingPosition);

                showToast(mRemoveSuccess);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        collectingPosition = -1;
    }

    @Override
    public void onCallback() {
        Intent intent = new Intent(FilterExhibitorActivity.this, FilterV2Activity.class);
        intent.putExtra("pageId", 13);
        startActivityForResult(intent, 17);
    }

    @OnClick(R.id.tv_main_tool_guanzhudu)
    public void onSortGuanZhuDu(View view) {

        if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
            showToast(getString(R.string.toast_nouse));
            return;
        }

        if (pageViewSortOrder.equals("EXHIBITOR_PAGE_VIEW_DESC")) {
            pageViewSortOrder = "EXHIBITOR_PAGE_VIEW_ASC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            pageViewSortOrder = "EXHIBITOR_PAGE_VIEW_DESC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetVideoSortIcon();
        resetInitialSortIcon();
        reloadWithSort(pageViewSortOrder);
    }

    @OnClick(R.id.tv_main_tool_video_2)
    public void onSortVideo(View view) {
        if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
            showToast(getString(R.string.toast_nouse));
            return;
        }

        if (videoSortOrder.equals("EXHIBITOR_ADVERTS_VIDEO_DESC")) {
            videoSortOrder = "EXHIBITOR_ADVERTS_VIDEO_ASC";
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            videoSortOrder = "EXHIBITOR_ADVERTS_VIDEO_DESC";
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetPageViewSortIcon();
        resetInitialSortIcon();
        reloadWithSort(videoSortOrder);
    }

    @OnClick(R.id.tv_main_tool_az_2)
    public void onSortAz(View view) {
        if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
            showToast(getString(R.string.toast_nouse));
            return;
        }

        if (initialSortOrder.equals("EXHIBITOR_INITIAL_DESC")) {
            initialSortOrder = "EXHIBITOR_INITIAL_ASC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            initialSortOrder = "EXHIBITOR_INITIAL_DESC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }

        resetPageViewSortIcon();
        resetVideoSortIcon();
        reloadWithSort(initialSortOrder);
    }

    /**
     * Shows the loading state, resets paging to 1, and requests page 1 through loadPage with the
     * chosen sort string and filterCode.
     */
    public void reloadWithSort(String sortOrder) {
        mEmptyView.showLoading();
        pageIndex = 1;
        presenter.loadPage(1, sortOrder, filterCode);
    }

    /**
     * Restores the video sort to ascending with an up arrow; the null check skips the reset when
     * the view is not bound.
     */
    private void resetVideoSortIcon() {
        if (mTvSortVieo != null) {
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            videoSortOrder = "EXHIBITOR_ADVERTS_VIDEO_ASC";
        }
    }

    /**
     * Restores the page-view sort field and its arrow to ascending, so the next tap on that button
     * sorts descending.
     */
    private void resetPageViewSortIcon() {
        if (mTvSortGZD != null) {
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            pageViewSortOrder = "EXHIBITOR_PAGE_VIEW_ASC";
        }
    }

    /**
     * Restores the initial-letter sort to ascending, keeping the icon and the order string in
     * step.
     */
    private void resetInitialSortIcon() {
        if (mTvSortAz != null) {
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            initialSortOrder = "EXHIBITOR_INITIAL_ASC";
        }
    }
}
