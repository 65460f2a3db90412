/*
 * Shows a paged list of live broadcasts with a collapsible search box and a three-tab drop-down
 * filter menu, and reacts to "want to watch" taps. initView binds the views, registers for
 * EventBus and creates the presenter. initNewLogic then builds the adapter and list, wires the
 * search and filter widgets, and asks for the first page. Most search and filter actions write one
 * of the query fields (tagLiveParty, tagOrderDesc, tagSponsorRecommendation, activityType,
 * keyWord, liveStartTime) and call getListData, which restarts at page 1. The presenter answers
 * through the contract callbacks, which fill mDataSource and advance pageNum; load-more reuses the
 * same fields with the current pageNum.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.brivomex.imaster.exhibit.model.response.RecordsBean;
import com.brivomex.imaster.exhibit.point.SingleClick;
import com.brivomex.imaster.exhibit.push.PushManager;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCVideoListContract;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.TCVideoAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter.TCVideolistPresenter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TimePickerViewUtils;
import com.brivomex.imaster.exhibit.utils.ShareImageHelper;
import com.brivomex.imaster.exhibit.utils.ClipboardUtils;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播 列表
 */
public class TCLiveListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        TCVideoListContract.CollectionTCVideoListView {

    private static final String TAG = "TCLiveListFragment";

    /**
     * Set in onAttach, so it is only usable after the fragment is attached; the adapter, dialogs,
     * sharing and push calls all rely on it.
     */
    public Context mContext;
    @BindView(R.id.rv_live_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_live_none_data_root)
    AutoLinearLayout llNoneDataRoot;        // 没有数据的界面最外层

    @BindView(R.id.iv_live_none_data_logo)
    ImageView IV_live_none_data_logo;

    @BindView(R.id.tv_live_none_data_tips)
    TextView TV_live_none_data_tips;

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    /**
     * Filled in getTopTagDate before initPom runs; initPom and the drop-down item listeners index
     * these arrays by list position, so their order must match the menu tabs and the tag mappings
     * below.
     */
    private String headers[];
    private String liveBroadcastTypes[];
    private String liveStreamSortings[];
    /**
     * Next page to request. getListData resets it to 1, and it goes up by 1 after a non-refresh
     * first-page success or a non-empty load-more result, so onLoadMoreRequested asks for the page
     * after the last one shown.
     */
    private int pageNum = 1;

    private GirdDropDownAdapter liveBroadcastTypeAdapter;
    private GirdDropDownAdapter liveStreamSortingAdapter;
    /**
     * The top group holds the single fixed "selected" tag added in getTopTagDate; the bottom group
     * shows the activity types returned by getActivityTypeListSuccess.
     */
    private ConstellationAdapter liveConditionScreeningAdapter_top;
    private ConstellationAdapter liveConditionScreeningAdapter_bottom;

    // shaixuan
    TextView custom_time;
    /**
     * Day string in yyyy-MM-dd form set by the date picker, "" after the picker's cancel button,
     * and null until either happens; it is sent with every list query.
     */
    String liveStartTime;
    /**
     * Popup bodies in the same order as headers: party list, sorting list, then the custom filter
     * panel.
     */
    private List<View> popupViews = new ArrayList<>();

    /**
     * Rows shown by mAdapter; positions from the adapter's click callbacks and selectPosition
     * index into this list.
     */
    private List<RecordsBean> mDataSource = new ArrayList<>();

    private TCVideoAdapter mAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * Created in initView with this fragment as its view, so every method that uses it depends on
     * initView having run.
     */
    private TCVideoListContract.Presenter mPresenter;

    @BindView(R.id.rv_live_tool_search)
    AutoRelativeLayout rv_live_tool_search;
    @BindView(R.id.et_tool_search)
    EditText et_tool_search;
    @BindView(R.id.live_backfround_view)
    View live_backfround_view;
    @BindView(R.id.ll_top_search)
    AutoLinearLayout llTopSearch;
    @BindView(R.id.rl_live_video_layout)
    AutoRelativeLayout rl_live_video_layout;

    private Unbinder mUnbinder;

    /**********************筛选条件*******************/
    private Set<Integer> selected_con_top;
    /**
     * Both stay null until the filter panel's OK button is first pressed; the drop listener
     * restores the saved selections only when both are set.
     */
    private Set<Integer> selected_con_bottom;
    /**
     * Numeric ids of the chosen activity types, rebuilt on each OK press from the bottom tag
     * positions; empty by default, and sent with every query.
     */
    private Set<Integer> activityType = new HashSet<>();
    private List<LiveActivityTypeResponse> liveConditionScreeningstop = new ArrayList<>();
    private List<LiveActivityTypeResponse> liveConditionScreeningsbottom = new ArrayList<>();
    private int tagLiveParty = 0;               // 直播控件选择Tag：直播   # 直播方选择  0 所有 1主办方 2 参展方
    private int tagSponsorRecommendation = 0;   // 直播控件选择Tag：推荐   # 已选中的精选条件个数
    private int tagOrderDesc = 0;               // 直播控件选择Tag：排序   # 排序方式 0 推荐 1 时间降序 2 人气降序 3 时间升序
    private String keyWord;
    /**
     * Row index of the last "want" tap; wantLiveSuccess and wantLiveError read it, so a second tap
     * before the first answer arrives changes which row they act on.
     */
    private int selectPosition;

    @Override
    public void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_videolist;
    }

    /**
     * EventBus rejects registering the same subscriber twice, so unregistering here lets initView
     * register again when the view is recreated; unbind releases the ButterKnife bindings made in
     * initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binding must come first because the listeners and adapters set up later use the bound views;
     * the presenter must exist before initNewLogic calls into it.
     */
    @Override
    public void initView(View rootView) {
        mUnbinder = ButterKnife.bind(this, rootView);
        setTopSpaceVisible(View.GONE);
        initRegisterBus();
        mPresenter = new TCVideolistPresenter(this);
    }

    /**
     * initAdapter must run before initRecycler, which attaches mAdapter; getTopTagDate builds the
     * arrays initPom needs before getListData asks for the first page.
     */
    @Override
    public void initNewLogic() {

        initAdapter();
        initRecycler();
        getTopTagDate();
        getListData();

    }

    /**
     * Wires the search box and the filter menu. A tap on the search bar swaps it for the text
     * field and a dim overlay. A tap on the overlay stores the keyword without reloading. The
     * keyboard search action stores the keyword and reloads, and clearing the text collapses the
     * box and reloads.
     */
    private void getTopTagDate() {

        // Captured by the listeners below to show and hide the soft keyboard for the search field.
        InputMethodManager imm = (InputMethodManager) et_tool_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        llTopSearch.setBackgroundColor(ThemeUtils.getThemeColor());
        rv_live_tool_search.setOnClickListener(v -> {
            rv_live_tool_search.setVisibility(View.GONE);
            et_tool_search.setVisibility(View.VISIBLE);
            live_backfround_view.setVisibility(View.VISIBLE);
            imm.showSoftInput(et_tool_search, 0);
        });

        live_backfround_view.setOnClickListener(v -> {
            live_backfround_view.setVisibility(View.GONE);
            // The collapsed bar comes back only when nothing was typed, so a typed keyword stays
            // visible after the overlay closes.
            if (TextUtils.isEmpty(et_tool_search.getText().toString().trim())) {
                rv_live_tool_search.setVisibility(View.VISIBLE);
                et_tool_search.setVisibility(View.GONE);
            }

            // Stored without a reload; the keyword takes effect at the next query, such as a
            // filter change or load-more.
            keyWord = et_tool_search.getText().toString().trim();
            imm.hideSoftInputFromWindow(et_tool_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        });

        et_tool_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyWord = et_tool_search.getText().toString().trim();
                getListData();

            }
            // Returning false leaves the editor action to the default handling as well.
            return false;
        });

        //输入的内容变化的监听
        et_tool_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when the user deletes the last character; keyWord then becomes "" rather
                // than null and the list reloads without a keyword.
                if (s.toString().length() == 0) {
                    rv_live_tool_search.setVisibility(View.VISIBLE);
                    et_tool_search.setVisibility(View.GONE);
                    keyWord = et_tool_search.getText().toString().trim();
                    getListData();

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        //第一次加载头部tag   全部，推荐排序，筛选
        headers = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.Recommend_order), getString(R.string.live_filter)};
        //筛选中的第一种筛选类型  全部，主办方，参展方
        liveBroadcastTypes = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_organizer), getString(R.string.live_exhibitor)};
        //筛选中的第二种  推荐排序，热度降序，时间升序，时间降序
        liveStreamSortings = new String[]{getString(R.string.Recommend_order), getString(R.string.Descending_by_popularity), getString(R.string.Time_ascending), getString(R.string.Time_descending)};
        //筛选中的第三种  精选
        liveConditionScreeningstop.add(new LiveActivityTypeResponse("", "", "", getString(R.string.live_selected)));
        // Must follow the array setup above, because initPom builds the drop-down lists from
        // headers, liveBroadcastTypes, liveStreamSortings and the top tag list.
        initPom();
        // The answer arrives in getActivityTypeListSuccess, which fills the bottom tag group and
        // hands the date listener to TimePickerViewUtils.initDateDialog.
        mPresenter.getActivityTypeList(2);
    }

    /**
     * Always restarts at page 1 with every current filter, so after the first-page callback
     * pageNum again points at page 2.
     */
    private void getListData() {

        showRefreshView();

        pageNum = 1;
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 1, keyWord, liveStartTime);
    }

    private void initAdapter() {
        mAdapter = new TCVideoAdapter(mDataSource, mContext);
        mAdapter.setHasStableIds(true);
        mAdapter.openLoadAnimation();
        // Registers this fragment as the load-more listener, so the adapter calls
        // onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new TCVideoAdapter.OnItemChildClickListener() {
            @SingleClick
            @Override
            public void onItemChildClick(View view, int position) {
                switch (view.getId()) {
                    // Both the whole row and its header open the detail screen for that row's id,
                    // passing false.
                    case R.id.all_item_layout:              // 点击整个条目 //
                    case R.id.tv_live_exhibits_invite:      // 点击头部跳转
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        AppConfigManager.openLiveDetail(mContext, mDataSource.get(position).getId(), false);
                        break;
                    case R.id.ll_live_want:                  // 想看 //

                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // Recorded before the request so the wantLive callbacks know which row to
                        // update.
                        selectPosition = position;
                        //监听我也想看
                        mPresenter.wantLive(String.valueOf(mDataSource.get(position).getId()), "");
                        break;
                    case R.id.tl_live_share_bg:          // 分享 //
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // Built once per tap and reused by both the image share and the copy-link
                        // option.
                        String shareUrl = TCLiveShareUtils.createShareUrl(mContext, String.valueOf(mDataSource.get(position).getId()), mDataSource.get(position).getLiveParty());

                        //弹出分享dialog
                        SharePopWindow sharePopWindow = new SharePopWindow(mContext, 1);
                        sharePopWindow.show(rl_live_video_layout);
                        sharePopWindow.setOnItemClickListener((view1, type) -> {
                            // Types 0 and 1 share the row's image, name and description with the
                            // link; type 3 copies the link; any other type does nothing.
                            switch (type) {
                                case 0:
                                case 1:
                                    ShareImageHelper.shareFromUrl(mContext, mDataSource.get(position).getShareImgUrl(),
                                            type, mDataSource.get(position).getLiveName(), mDataSource.get(position).getLiveDesc(), shareUrl, 3, "" + mDataSource.get(position).getId());
                                    break;
                                case 3://复制链接
                                    ClipboardUtils.copyText(mContext, shareUrl);
                                    break;
                                default:
                                    break;
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Passed to initDateDialog; shows and stores the chosen day as a zero-padded year-month-day
     * string, but does not reload, so the date applies at the next query, for example the OK
     * button in the filter panel.
     */
    OnTimeSelectListener listener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {//选中事件回调

            custom_time.setText(DateUtils.format(date, "yyyy-MM-dd"));
            liveStartTime = DateUtils.format(date, "yyyy-MM-dd");
        }
    };

    /**
     * Builds the three popup bodies in header order and the listeners that turn menu choices into
     * query fields and reload the list.
     */
    private void initPom() {//顶部筛选条件跟随主色调
        mDropDownMenu.setSelectedColor(ThemeUtils.getThemeColor());
        final ListView liveBroadcastType = new ListView(mContext);//直播类型
        liveBroadcastTypeAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveBroadcastTypes));
        liveBroadcastType.setDividerHeight(0);
        liveBroadcastType.setAdapter(liveBroadcastTypeAdapter);

        final ListView liveStreamSorting = new ListView(mContext);//直播排序
        liveStreamSorting.setDividerHeight(0);
        liveStreamSortingAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveStreamSortings));
        liveStreamSorting.setAdapter(liveStreamSortingAdapter);

        final View customView = getLayoutInflater().inflate(R.layout.custom_layout, null);//自定义筛选 条件
        //直播专场
        TagFlowLayout tagliveConditionScreeningstop = (TagFlowLayout) customView.findViewById(R.id.liveConditionScreening_top);
        liveConditionScreeningAdapter_top = new ConstellationAdapter(mContext, liveConditionScreeningstop);
        tagliveConditionScreeningstop.setAdapter(liveConditionScreeningAdapter_top);
        //直播分类(活动类型)
        AutoLinearLayout ll_liveConditionScreening_bottom = (AutoLinearLayout) customView.findViewById(R.id.ll_liveConditionScreening_bottom);
        TagFlowLayout tagliveConditionScreeningbottom = (TagFlowLayout) customView.findViewById(R.id.liveConditionScreening_bottom);
        liveConditionScreeningAdapter_bottom = new ConstellationAdapter(mContext, liveConditionScreeningsbottom);
        tagliveConditionScreeningbottom.setAdapter(liveConditionScreeningAdapter_bottom);
        // The bottom list is still empty at this point, so the drop listener sets the limit again
        // once the activity types have arrived.
        tagliveConditionScreeningbottom.setMaxSelectCount(liveConditionScreeningsbottom.size());

        TextView cancel = (TextView) customView.findViewById(R.id.tv_custom_cancel);
        custom_time = (TextView) customView.findViewById(R.id.tv_custom_time);
        custom_time.setOnClickListener(v -> {
            // Does nothing if the picker has not been created yet.
            if (TimePickerViewUtils.mTimePickerView != null) {
                TimePickerViewUtils.mTimePickerView.show();
                // The picker's cancel button is rewired on every show; it clears the date filter
                // back to "all" instead of only closing.
                TimePickerViewUtils.mTimePickerView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        custom_time.setText(getString(R.string.all));
                        liveStartTime = "";
                        TimePickerViewUtils.mTimePickerView.dismiss();
                    }
                });
            }
        });
        cancel.setOnClickListener(v -> mDropDownMenu.closeMenu());
        TextView ok = (TextView) customView.findViewById(R.id.tv_custom_sure);
        // Copies the tag selections into sets and derives the query fields from them. Each
        // selected bottom position maps to its item's id parsed as an Integer, e.g. positions {0,
        // 2} with ids "5" and "9" give {5, 9}. A non-numeric id would throw NumberFormatException
        // here.
        ok.setOnClickListener(v -> {
            selected_con_top = new HashSet<>(tagliveConditionScreeningstop.getSelectedList());
            selected_con_bottom = new HashSet<>(tagliveConditionScreeningbottom.getSelectedList());
            tagSponsorRecommendation = selected_con_top.size();
            activityType = new HashSet<>();
            for (int i : selected_con_bottom
            ) {
                activityType.add(Integer.valueOf(liveConditionScreeningsbottom.get(i).getId()));
            }
            mDropDownMenu.closeMenu();
            getListData();
        });
        popupViews.add(liveBroadcastType);//直播类型
        popupViews.add(liveStreamSorting);//直播排序
        popupViews.add(customView);
        liveBroadcastType.setOnItemClickListener((parent, view, position, id) -> {
            liveBroadcastTypeAdapter.setCheckItem(position);
            // Uses the list position directly, so the order of liveBroadcastTypes must stay all,
            // organizer, exhibitor to give 0, 1, 2.
            tagLiveParty = position;
            mDropDownMenu.setTabText(liveBroadcastTypes[position]);
            mDropDownMenu.closeMenu();
            getListData();
        });
        liveStreamSorting.setOnItemClickListener((parent, view, position, id) -> {
            liveStreamSortingAdapter.setCheckItem(position);
            // Maps by label text rather than position: popularity (position 1) gives 2, time
            // ascending (2) gives 3, time descending (3) gives 1, recommended (0) gives 0.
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
        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);
        // When the menu reports position 4 opened, the panel is refreshed with the latest bottom
        // list and the bottom section is hidden when that list is empty. The last confirmed
        // selections are also reapplied.
        mDropDownMenu.setOnDropListener((position, isOpend) -> {
            if (position == 4 && isOpend) {
                tagliveConditionScreeningbottom.setMaxSelectCount(liveConditionScreeningsbottom.size());
                ll_liveConditionScreening_bottom.setVisibility(liveConditionScreeningsbottom.size() == 0 ? View.GONE : View.VISIBLE);
                tagliveConditionScreeningbottom.onChanged();
                tagliveConditionScreeningstop.onChanged();
                // Restores the choices saved by the last OK press, not any unconfirmed taps made
                // before cancel.
                if (selected_con_top != null && selected_con_bottom != null) {
                    liveConditionScreeningAdapter_bottom.setSelectedList(selected_con_bottom);
                    liveConditionScreeningAdapter_top.setSelectedList(selected_con_top);
                }
            }
        });

    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Reloads from page 1 with the current filters.
     */
    @Override
    public void refreshData() {
        getListData();
    }

    //注册EventBus
    private void initRegisterBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * As a sticky subscriber it also receives the last sticky MessageEvent when it registers;
     * removing the event stops it from being delivered again after the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        LogUtils.debug("messageEvent : " + messageEvent);
        EventBus.getDefault().removeStickyEvent(messageEvent);

        switch (messageEvent.getmFrom()) {
            // Marks every row whose id, compared as a string with the event's extra, matches as
            // wanted, and redraws each matching row.
            case 14:
                //收到信息 标记为我也想看
                for (int i = 0; i < mDataSource.size(); i++) {
                    if (TextUtils.equals("" + messageEvent.getmExtra(), "" + mDataSource.get(i).getId())) {
                        mDataSource.get(i).setWantLive(1);
                        mAdapter.notifyItemChanged(i);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unlike getListData it keeps pageNum, so it asks for the page after the last one loaded with
     * the same filters.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 1, keyWord, liveStartTime);
    }

    public void setPresenter(Object presenter) {

    }

    /**
     * Hides the refresh indicator and shows the empty state, choosing its image and text by
     * network availability.
     */
    @Override
    public void onLoadFirstDataEmpty(boolean isRefresh) {
        closeRefreshView();
        showNoDateError();
    }

    /**
     * Replaces the whole list with the first page. loadMoreEnd stops further paging when hasMore
     * is false, and loadMoreComplete re-enables it. pageNum advances only for non-refresh loads,
     * e.g. 1 becomes 2 after getListData.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isRefresh, boolean hasMore, Collection collection) {

        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        mDataSource.clear();
        mDataSource.addAll(collection);
        mAdapter.notifyDataSetChanged();

        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        if (!isRefresh) {
            pageNum++;
        }

    }

    /**
     * Replaces the bottom tag list in place, so the adapter built in initPom on the same list sees
     * the new items after notifyDataChanged.
     */
    @Override
    public void getActivityTypeListSuccess(List<LiveActivityTypeResponse> activityTypeList) {
        TimePickerViewUtils.initDateDialog(mContext, listener, "", "");
        liveConditionScreeningsbottom.clear();
        liveConditionScreeningsbottom.addAll(activityTypeList);
        liveConditionScreeningAdapter_bottom.notifyDataChanged();
    }

    @Override
    public void getActivityTypeListError(String errorMsg) {

    }

    /**
     * An empty page ends paging and leaves pageNum unchanged; otherwise the rows are appended and
     * pageNum moves to the next page.
     */
    @Override
    public void onLoadMoreDataSuccess(int count, boolean hasMore, Collection collection) {
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        if (CollectionUtils.isEmpty(collection)) {
            mAdapter.loadMoreEnd();

        } else {
            mAdapter.addData(collection);
            mAdapter.loadMoreComplete();
            pageNum++;

        }
    }

    /**
     * A failed refresh only hides the indicator and keeps the current rows. Other failures show
     * the empty or error view when showErrorView is set, or else mark the load-more footer as
     * failed.
     */
    @Override
    public void onLoadDataFailed(boolean isRefresh, int requestCode, boolean showErrorView, String msg) {

        closeRefreshView();
        if (!isRefresh) {
            if (showErrorView) {
                showNoDateError();

            } else {
                mAdapter.loadMoreFail();
            }
        }

    }

    /**
     * Without a network it shows the offline image and message, otherwise the no-data ones, then
     * swaps the list for the empty view.
     */
    public void showNoDateError() {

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

    /**
     * Adds push tags for the live id (prefixed "live") and its activity id, then redraws the row
     * at selectPosition; this method does not change the row's data itself.
     */
    @Override
    public void wantLiveSuccess(Boolean isSuccess) {
        if (isSuccess) {//成功后添加该直播的推送标签
            PushManager.addTag(mContext, "live" + mDataSource.get(selectPosition).getId());
            PushManager.addTag(mContext, "" + mDataSource.get(selectPosition).getActivityId());
            mAdapter.notifyItemChanged(selectPosition);

        }
    }

    /**
     * Reads selectPosition from the most recent want tap, so it acts on that row even if an
     * earlier request is the one that failed.
     */
    @Override
    public void wantLiveError(String msg) {
        // On error both tags are removed, as on the transition page.
        PushManager.deleteTag(mContext, "live" + mDataSource.get(selectPosition).getId());
        PushManager.deleteTag(mContext, "" + mDataSource.get(selectPosition).getActivityId());

    }
}
