/*
 * Shows a paged list of live broadcasts with a search box and a three-tab drop-down filter, and
 * gets its data from a presenter that answers through the contract's view callbacks. A search
 * submit, a cleared search box, any filter change or a refresh goes through getListData, which
 * resets pageNum to 1 and sends the presenter the shared filter state: keyWord, tagLiveParty,
 * tagSponsorRecommendation, tagOrderDesc, activityType and liveStartTime. Scrolling to the end
 * calls onLoadMoreRequested with the same state and the current pageNum; success callbacks fill
 * mDataSource or the adapter and advance pageNum, while empty or failed first loads switch to the
 * none-data panel. initView must run before initNewLogic, since it binds the views and creates the
 * presenter that initNewLogic uses. The activity type tags and the date picker are set up later,
 * in getActivityTypeListSuccess.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.brivomex.imaster.exhibit.model.response.RecordsBean;
import com.brivomex.imaster.exhibit.point.SingleClick;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCVideoListContract;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.TCVideoAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter.TCVideolistPresenter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TimePickerViewUtils;
import com.brivomex.imaster.exhibit.utils.ClipboardUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.ShareImageHelper;
import com.brivomex.imaster.exhibit.widget.drop.ConstellationAdapter;
import com.brivomex.imaster.exhibit.widget.drop.DropDownMenu;
import com.brivomex.imaster.exhibit.widget.drop.GirdDropDownAdapter;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 直播
 */

public class TCWatchedVideoListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, TCVideoListContract.CollectionTCWatchedVideoListView {

    private final static String TAG = "TCWatchedVideoListFragment";

    /**
     * Set in onAttach and used to build the adapters, list views and share dialogs, so those steps
     * need the fragment to be attached.
     */
    public Context mContext;

    /** 展示列表 */
    @BindView(R.id.rv_live_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_live_video_layout)
    AutoRelativeLayout rl_live_video_layout;
    /** 直播筛选 */
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    @BindView(R.id.ll_live_none_data_root)
    AutoLinearLayout llNoneDataRoot;

    @BindView(R.id.iv_live_none_data_logo)
    ImageView IV_live_none_data_logo;//无更多数据提示语

    @BindView(R.id.tv_live_none_data_tips)
    TextView TV_live_none_data_tips;//无更多数据提示语

    @BindView(R.id.ll_top_search)
    AutoLinearLayout llTopSearch;

    @BindView(R.id.rv_live_tool_search)
    AutoRelativeLayout rv_live_tool_search;//进行搜索内容输入界面

    @BindView(R.id.et_tool_search)
    EditText et_tool_search;//t搜索内容输入框

    @BindView(R.id.live_backfround_view)
    View live_backfround_view;


    /**
     * Not bound by ButterKnife: it is looked up in the inflated filter panel in initPom, then
     * written by the date picker listener and by the picker's cancel button.
     */
    private TextView custom_time;

    /**
     * Comes from ButterKnife.bind in initView and is released in onDestroyView.
     */
    private Unbinder mUnbinder;

    private TCVideoListContract.Presenter mPresenter;

    // 当前页码，每次获取数据后需要累加
    private int pageNum = 1;

    /**
     * Null until the search box is first used; after that it holds the trimmed input, and it
     * becomes an empty string when the box is cleared.
     */
    private String keyWord;//搜索关键字

    //筛选标题
    private String[] headers;

    private String[] liveBroadcastTypes;//直播方式

    private GirdDropDownAdapter liveBroadcastTypeAdapter;//直播类型

    private String[] liveStreamSortings;//直播排序

    private GirdDropDownAdapter liveStreamSortingAdapter;//排序Adapter

    /**
     * The order must match headers (type list, sort list, condition panel), because
     * setDropDownMenu pairs tabs with views by index.
     */
    private List<View> popupViews = new ArrayList<>();

    /**
     * Passed to TCVideoAdapter in initAdapter. onLoadFirstDataSuccess refills this same list in
     * place, and the item click handlers read entries from it by adapter position.
     */
    private List<RecordsBean> mDataSource = new ArrayList();

    private ConstellationAdapter liveConditionScreeningAdapter_top;
    private ConstellationAdapter liveConditionScreeningAdapter_bottom;
    /**
     * Holds the ids of the bottom tags chosen at the last confirm, rebuilt from scratch each time.
     * It is empty when nothing was chosen.
     */
    private Set<Integer> activityType = new HashSet<>();

    /**
     * Holds one fixed tag, added in getTopTagDate, so tagSponsorRecommendation can only be 0 or 1.
     */
    private List<LiveActivityTypeResponse> liveConditionScreeningstop = new ArrayList<>();
    /**
     * Empty until the server's activity types arrive; it is refilled in place so the bottom
     * adapter keeps the same list.
     */
    private List<LiveActivityTypeResponse> liveConditionScreeningsbottom = new ArrayList<>();

    private int tagLiveParty = 0;//是否是主办方1是主办方，2不是主办方，0显示全部
    private int tagSponsorRecommendation = 0;//上方筛选标签的选中数量
    private int tagOrderDesc = 0;//0-推荐排序，1-按时间排序降序，2-按热度排序降序，3-按时间排序升序

    private LinearLayoutManager layoutManager;

    @Override
    public int layoutResId() {
        return R.layout.fragment_videolist;
    }


    @Override
    public void onAttach(Context context) {
        // Keeps the context for the view setup that runs after attach.
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so there must be exactly one bind, in initView, for each
        // created view.
        mUnbinder.unbind();
    }

    @Override
    public void initView(View view) {
        // Must come first: every @BindView field is null until this call.
        mUnbinder = ButterKnife.bind(this, view);
        setTopSpaceVisible(View.GONE);
        // The presenter keeps this fragment as its view and reports results through the callbacks
        // below.
        mPresenter = new TCVideolistPresenter(this);
    }

    @Override
    public void initNewLogic() {

        // The adapter is built before initRecycler attaches it, and the filter menu is built
        // before the first page is requested.
        initAdapter();
        initRecycler();

        getTopTagDate();
        getListData();

    }


    /*获取顶部筛选标题*/
    private void getTopTagDate() {
        // Captured by the listeners below to show and hide the keyboard for et_tool_search.
        InputMethodManager inputManager = (InputMethodManager) et_tool_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        llTopSearch.setBackgroundColor(ThemeUtils.getThemeColor());
        // Tapping the collapsed search bar swaps it for the edit field, shows the dimming overlay
        // and opens the keyboard.
        rv_live_tool_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_live_tool_search.setVisibility(View.GONE);
                et_tool_search.setVisibility(View.VISIBLE);
                live_backfround_view.setVisibility(View.VISIBLE);
                inputManager.showSoftInput(et_tool_search, 0);
            }
        });

        // Tapping the overlay leaves search mode and collapses the bar if the text is blank. It
        // updates keyWord but starts no fetch, so the keyword is first used by the next load-more
        // or refresh.
        live_backfround_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                live_backfround_view.setVisibility(View.GONE);
                if (TextUtils.isEmpty(et_tool_search.getText().toString().trim())) {
                    rv_live_tool_search.setVisibility(View.VISIBLE);
                    et_tool_search.setVisibility(View.GONE);
                }
                keyWord = et_tool_search.getText().toString().trim();
                inputManager.hideSoftInputFromWindow(et_tool_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });

        et_tool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false keeps the editor's default handling for every action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击软键盘搜索按钮后按关键字重新获取数据
                    keyWord = et_tool_search.getText().toString().trim();
                    getListData();
                }
                return false;
            }
        });

        et_tool_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a fully emptied field triggers this: the bar collapses, keyWord becomes an
                // empty string and the list reloads without a keyword.
                if (s.length() == 0) {
                    rv_live_tool_search.setVisibility(View.VISIBLE);
                    et_tool_search.setVisibility(View.GONE);
                    keyWord = et_tool_search.getText().toString().trim();
                    getListData();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tab titles in tab order (type, sort, filter); the first two are replaced with the chosen
        // item's label by setTabText.
        headers = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.Recommend_order), getString(R.string.live_filter)};

        liveBroadcastTypes = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_organizer), getString(R.string.live_exhibitor)};

        // The display order here differs from the tagOrderDesc codes; the sort click handler does
        // the mapping.
        liveStreamSortings = new String[]{getString(R.string.Recommend_order), getString(R.string.Descending_by_popularity), getString(R.string.Time_ascending), getString(R.string.Time_descending)};

        // Only the label is set on this fixed top tag; its other fields are empty strings.
        liveConditionScreeningstop.add(new LiveActivityTypeResponse("", "", "", getString(R.string.live_selected)));

        // initPom needs the arrays above to be filled. initDate then requests the bottom tags, so
        // at initPom time the bottom list is still empty.
        initPom();

        initDate();

    }

    // 创建popViews
    private void initPom() {
        mDropDownMenu.setSelectedColor(ThemeUtils.getThemeColor());
        ListView liveBroadcastTypeView = new ListView(mContext);
        liveBroadcastTypeAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveBroadcastTypes));
        liveBroadcastTypeView.setDividerHeight(0);
        liveBroadcastTypeView.setAdapter(liveBroadcastTypeAdapter);

        ListView liveStreamSortingView = new ListView(mContext);
        liveStreamSortingView.setDividerHeight(0);
        liveStreamSortingAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveStreamSortings));
        liveStreamSortingView.setAdapter(liveStreamSortingAdapter);

        //直播条件筛选，单独写一个layout
        final View liveConditionScreeningViews = getLayoutInflater().inflate(R.layout.custom_layout, null);

        TagFlowLayout liveConditionScreening_top = liveConditionScreeningViews.findViewById(R.id.liveConditionScreening_top);
        liveConditionScreeningAdapter_top = new ConstellationAdapter(mContext, liveConditionScreeningstop);
        liveConditionScreening_top.setAdapter(liveConditionScreeningAdapter_top);

        AutoLinearLayout ll_liveConditionScreening_bottom = liveConditionScreeningViews.findViewById(R.id.ll_liveConditionScreening_bottom);
        TagFlowLayout liveConditionScreening_bottom = liveConditionScreeningViews.findViewById(R.id.liveConditionScreening_bottom);
        liveConditionScreeningAdapter_bottom = new ConstellationAdapter(mContext, liveConditionScreeningsbottom);
        liveConditionScreening_bottom.setAdapter(liveConditionScreeningAdapter_bottom);
        // The bottom list has size 0 at this point, because its contents are only requested after
        // initPom returns.
        liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());

        /*取消选择*/
        TextView tv_custom_cancel = (TextView) liveConditionScreeningViews.findViewById(R.id.tv_custom_cancel);
        custom_time = (TextView) liveConditionScreeningViews.findViewById(R.id.tv_custom_time);
        // Does nothing until getActivityTypeListSuccess has built the shared picker. The picker's
        // cancel button is re-hooked on every show; it resets the label and sets liveStartTime to
        // an empty string.
        custom_time.setOnClickListener(v -> {
            if (TimePickerViewUtils.mTimePickerView != null){
                TimePickerViewUtils.mTimePickerView.show();
                TimePickerViewUtils.mTimePickerView.findViewById(R.id.btnCancel).setOnClickListener(v1 -> {//这里注意，因为时间选择器是xml文件，所以使用findViewById();
                    custom_time.setText(getString(R.string.all));
                    liveStartTime = "";
                    TimePickerViewUtils.mTimePickerView.dismiss();

                });
            }

        });
        // Closes the menu without applying anything, so selected_con_top, selected_con_bottom and
        // activityType keep their last confirmed values.
        tv_custom_cancel.setOnClickListener(v -> mDropDownMenu.closeMenu());

        /*确定选择*/
        TextView tv_custom_sure = (TextView) liveConditionScreeningViews.findViewById(R.id.tv_custom_sure);
        // Takes a snapshot of both selections and maps the bottom positions to ids; for example,
        // positions 0 and 2 with ids 5 and 9 give activityType {5, 9}. A date chosen in the picker
        // is also applied by this fetch.
        tv_custom_sure.setOnClickListener(v -> {
            //ss 为选中的Position
            selected_con_top = new HashSet<>(liveConditionScreening_top.getSelectedList());
            selected_con_bottom = new HashSet<>(liveConditionScreening_bottom.getSelectedList());
            tagSponsorRecommendation = selected_con_top.size();
            activityType = new HashSet<>();
            for (int llSs : selected_con_bottom) {
                activityType.add(Integer.valueOf(liveConditionScreeningsbottom.get(llSs).getId()));
            }
            mDropDownMenu.closeMenu();
            getListData();
        });
        // init popupViews
        popupViews.add(liveBroadcastTypeView);
        popupViews.add(liveStreamSortingView);
        popupViews.add(liveConditionScreeningViews);

        // add item click event
        liveBroadcastTypeView.setOnItemClickListener((parent, view, position, id) -> {
            liveBroadcastTypeAdapter.setCheckItem(position);
            tagLiveParty = position;
            mDropDownMenu.setTabText(liveBroadcastTypes[position]);
            mDropDownMenu.closeMenu();
            getListData();
        });

        liveStreamSortingView.setOnItemClickListener((parent, view, position, id) -> {
            liveStreamSortingAdapter.setCheckItem(position);
            // Matches on the label, not the position: index 1 (popularity) gives 2, index 2 (time
            // ascending) gives 3, and index 3 (time descending) gives 1.
            if (liveStreamSortings[position].equals(getString(R.string.Recommend_order))) {
                tagOrderDesc = 0;
            } else if (liveStreamSortings[position].equals(getString(R.string.Descending_by_popularity))) {
                tagOrderDesc = 2;
            } else if (liveStreamSortings[position].equals(getString(R.string.Time_ascending))) {
                tagOrderDesc = 3;
            } else if (liveStreamSortings[position].equals(getString(R.string.Time_descending))) {
                tagOrderDesc = 1;
            }
            mDropDownMenu.setTabText(liveStreamSortings[position]);
            mDropDownMenu.closeMenu();
            getListData();
        });

        // init mDropDownMenu
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);
        mDropDownMenu.setOnDropListener((position, isOpen) -> {
            if (position == 4) {
                if (isOpen) {
                    // Updates the select limit to the current server list, hides the bottom
                    // section when that list is empty, and redraws both tag layouts. After a first
                    // confirm it restores the confirmed selections, so taps left from a cancelled
                    // session are dropped.
                    liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());
                    ll_liveConditionScreening_bottom.setVisibility(liveConditionScreeningsbottom.size() == 0 ? View.GONE : View.VISIBLE);
                    liveConditionScreening_bottom.onChanged();
                    liveConditionScreening_top.onChanged();
                    if (selected_con_top != null && selected_con_bottom != null) {
                        liveConditionScreeningAdapter_bottom.setSelectedList(selected_con_bottom);
                        liveConditionScreeningAdapter_top.setSelectedList(selected_con_top);
                    }
                }
            }
        });

    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Continues from the pageNum that the last successful load advanced, using the same
        // filters as getListData.
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 4, keyWord, liveStartTime);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isRefresh) {
        closeRefreshView();
        showNoDateError();
    }



    @Override
    public void onLoadFirstDataSuccess(boolean isRefresh, boolean hasNexPageData, Collection sourceData) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mDataSource.clear();
        mDataSource.addAll(sourceData);
        mAdapter.notifyDataSetChanged();

        // loadMoreEnd stops further load-more requests; loadMoreComplete allows the next one.
        if (!hasNexPageData) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        if (!isRefresh) {
            pageNum++;
        }

    }

    public  void showNoDateError(){


        // Picks the no-network image and text when offline, and the empty-result ones otherwise;
        // in both cases the list is hidden.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            IV_live_none_data_logo.setImageResource(R.drawable.dqwwl_icon);
            TV_live_none_data_tips.setText(R.string.base_toast_network_error);

        } else {
            IV_live_none_data_logo.setImageResource(R.drawable.sswjg_img_collection);
            TV_live_none_data_tips.setText(R.string.base_none_data);
        }

        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }
    @Override
    public void onLoadMoreDataSuccess(int totalCount, boolean hasNexPageData, Collection sourceData) {
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // An empty page ends load-more without advancing pageNum; a non-empty page is appended and
        // moves pageNum on by one.
        if (CollectionUtils.isEmpty(sourceData)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(sourceData);
            mAdapter.loadMoreComplete();
            pageNum++;
        }
    }


    @Override
    public void onLoadDataFailed(boolean isRefresh, int errorCode, boolean isFirstLoad, String msg) {
        closeRefreshView();
        // Refresh failures only close the refresh view. A failed first load shows the none-data
        // panel, and a failed later page marks load-more as failed in the adapter.
        if (!isRefresh) {
            if (isFirstLoad) {
                showNoDateError();
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }


    // 从第一页重新获取数据
    private void getListData() {
        // Throws away the current page position, so every filter or search change starts again
        // from the first page.
        showRefreshView();
        pageNum = 1;

        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 4, keyWord, liveStartTime);
    }

    /**
     * Null until the first confirm; the drop listener only restores selections when both are set.
     */
    private Set<Integer> selected_con_top;
    private Set<Integer> selected_con_bottom;
    /**
     * Null until a date is picked, an empty string after the picker's cancel, otherwise a
     * yyyy-MM-dd date.
     */
    private String liveStartTime;

    // 从服务器获取活动类型标签
    private void initDate() {
        // The answer arrives in getActivityTypeListSuccess or getActivityTypeListError.
        mPresenter.getActivityTypeList(2);
    }

    /**
     * 实例化adapter
     */
    private TCVideoAdapter mAdapter;

    private void initAdapter() {

        mAdapter = new TCVideoAdapter(mDataSource, mContext);
        mAdapter.setHasStableIds(true);
        mAdapter.openLoadAnimation();
        // Registers this fragment for load-more on mRecyclerView, so onLoadMoreRequested fires at
        // the end of the list.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);//开启上拉加载监听
        /*item点击事件*/
        mAdapter.setOnItemChildClickListener(new TCVideoAdapter.OnItemChildClickListener() {
            @SingleClick
            @Override
            public void onItemChildClick(View viewItem, int position) {
                switch (viewItem.getId()) {
                    case R.id.tl_live_share_bg:
                        // Each branch checks ClickUtils.isFastClick first and ignores rapid
                        // repeated taps.
                        if (ClickUtils.isFastClick()) return;

                        // The share URL is built once per tap and used by both the share and the
                        // copy actions below.
                        String strUrl = TCLiveShareUtils.createShareUrl(mContext, mDataSource.get(position).getId() + "", mDataSource.get(position).getLiveParty());

                        SharePopWindow enterPop = new SharePopWindow(mContext, 1);
                        enterPop.show(rl_live_video_layout);
                        enterPop.setOnItemClickListener((itemView, areaPosition) -> {
                            // Choices 0 and 1 share through ShareImageHelper with the choice
                            // passed on; 3 copies the link; any other choice does nothing.
                            switch (areaPosition) {
                                case 0:
                                case 1:
                                    ShareImageHelper.shareFromUrl(mContext, mDataSource.get(position).getShareImgUrl(), areaPosition, mDataSource.get(position).getLiveName(), mDataSource.get(position).getLiveDesc(),
                                            strUrl, 3, mDataSource.get(position).getId() + "");

                                    break;
                                case 3://复制
                                    ClipboardUtils.copyText(mContext, strUrl);

                                    break;

                            }
                        });
                        break;
                    case R.id.tv_live_exhibits_invite:
                    case R.id.all_item_layout:
                        if (ClickUtils.isFastClick()) return;
                        // The action button and the whole item both open the detail page for this
                        // entry's id.
                        AppConfigManager.openLiveDetail(mContext, mDataSource.get(position).getId(), false);
                        break;
                    case R.id.ll_live_want:
                        if (ClickUtils.isFastClick()) return;
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 初始化列表属性
     */
    private void initRecycler() {
        // A vertical list that is not reversed.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void refreshData() {
        // 刷新，获取服务端最新数据
         getListData();
    }

    public void setPresenter(Object presenter) {

    }


    @Override
    public void initData() {
    }


    /**
     * 想直播想看
     */
    @Override
    public void wantLiveError(String msg) {
    }

    @Override
    public void wantLiveSuccess(Boolean s) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getActivityTypeListSuccess(List<LiveActivityTypeResponse> liveActivityTypeResponses) {
        // Builds the shared date picker with this fragment's listener; custom_time only shows the
        // picker once this has run.
        TimePickerViewUtils.initDateDialog(mContext, listener,"","");
        // Clearing and adding, rather than assigning a new list, keeps the list the bottom adapter
        // already holds.
        liveConditionScreeningsbottom.clear();
        liveConditionScreeningsbottom.addAll(liveActivityTypeResponses);
        liveConditionScreeningAdapter_bottom.notifyDataChanged();

    }

    @Override
    public void getActivityTypeListError(String showErrMessage) {
    }


    /**
     * Writes the same yyyy-MM-dd text to the label and to liveStartTime; the date reaches the
     * server on the next fetch, for example on confirm.
     */
    OnTimeSelectListener listener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            custom_time.setText(DateUtils.format(date, "yyyy-MM-dd"));
            liveStartTime = DateUtils.format(date, "yyyy-MM-dd");
        }

    };
}
