/*
 * Shows a paged list of broadcasts with a three-tab filter menu and a keyword search bar, and
 * sends item taps to the detail screen or a share popup. initView binds the views and creates the
 * presenter; initNewLogic then sets up the adapter and list, builds the filter and search UI, and
 * asks for page 1. Each filter change goes through getListData, which resets pageNum to 1 and
 * sends all current filter fields to the presenter. The presenter answers through the onLoad
 * callbacks, which replace or append the shown data and advance pageNum. onLoadMoreRequested sends
 * the same filter fields again for later pages.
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
import android.widget.AdapterView;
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
 * 广播列表
 */
public   class TCReVideoListFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener,
        TCVideoListContract.CollectionTCReVideoListView
{

    private static final String TAG = "TCReVideoListFragment";
    /**
     * Set in onAttach. The list views, adapters and popups built here use this context, so it must
     * be set before initNewLogic runs.
     */
    public Context mContext;
    @BindView(R.id.rv_live_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_live_video_layout)
    AutoRelativeLayout rl_live_video_layout;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.ll_live_none_data_root)
    AutoLinearLayout llNoneDataRoot;
    @BindView(R.id.iv_live_none_data_logo)
    ImageView IV_live_none_data_logo;
    @BindView(R.id.tv_live_none_data_tips)
    TextView TV_live_none_data_tips;

    private Unbinder mUnbinder;
    /**
     * The page the next query asks for. getListData resets it to 1, and a success callback that
     * returns data moves it on, so a later onLoadMoreRequested asks for the following page.
     */
    private int pageNum = 1;
    /**
     * Tab titles, filled in getTopTagDate. Their order must match the three views that initPom
     * adds to popupViews.
     */
    private String[] headers;
    private String[] liveBroadcastTypes;
    private TCVideoListContract.Presenter mPresenter;
    private List<View> popupViews = new ArrayList<>();
    private GirdDropDownAdapter liveStreamSortingAdapter;
    private String[] liveStreamSortings;
    /**
     * Backing list handed to mAdapter. A first load clears and refills it in place, so the adapter
     * keeps the same list object.
     */
    private List<RecordsBean> mDataSource = new ArrayList<>();
    private TCVideoAdapter mAdapter;
    private GirdDropDownAdapter liveBroadcastTypeAdapter;

    /**
     * Ids of the activity types chosen in the bottom filter group. It is empty until OK is pressed
     * and is rebuilt from scratch on each press.
     */
    private Set<Integer> activityType = new HashSet<>();
    private ConstellationAdapter liveConditionScreeningAdapter_bottom;
    private ConstellationAdapter liveConditionScreeningAdapter_top;
    /**
     * Indices last confirmed with OK. Both stay null until then, and the drop listener restores
     * them into the tag adapters only when both are set.
     */
    private Set<Integer> selected_con_top;
    private Set<Integer> selected_con_bottom;
    /**
     * The top filter group holds the single entry added in getTopTagDate. The bottom group is
     * filled from the activity type list the presenter returns.
     */
    private List<LiveActivityTypeResponse> liveConditionScreeningstop = new ArrayList<>();
    private List<LiveActivityTypeResponse> liveConditionScreeningsbottom = new ArrayList<>();
    /**
     * Filter values sent with every query. tagLiveParty is the chosen position in
     * liveBroadcastTypes, tagSponsorRecommendation is the number of top tags selected, and
     * tagOrderDesc is the code mapped from the sort choice.
     */
    private int tagLiveParty=0;
    private int tagSponsorRecommendation=0;
    private int tagOrderDesc=0;
    /**
     * Search text. It is null until the search field first commits a value, and it is passed to
     * the presenter as it is.
     */
    private String keyWord;
    @BindView(R.id.rv_live_tool_search)
    AutoRelativeLayout rv_live_tool_search;
    @BindView(R.id.ll_top_search)
    AutoLinearLayout llTopSearch;
    @BindView(R.id.et_tool_search)
    EditText et_tool_search;
    @BindView(R.id.live_backfround_view)
    View live_backfround_view;
    /**
     * Chosen start date as yyyy-MM-dd, or an empty string after the picker's cancel button. It is
     * null before either happens.
     */
    private String liveStartTime;

    private LinearLayoutManager layoutManager;
    private TextView custom_time;
    /**
     * Builds the three drop-down panels (type list, sort list and the custom filter layout) and
     * attaches them to mDropDownMenu in that order. It reads headers, liveBroadcastTypes,
     * liveStreamSortings and liveConditionScreeningstop, so getTopTagDate must fill these first.
     */
    private void initPom() {
        //修改选中title的颜色
        mDropDownMenu.setSelectedColor(ThemeUtils.getThemeColor());
        //init type View
        final ListView typeListView = new ListView(mContext);
        liveBroadcastTypeAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveBroadcastTypes));
        typeListView.setDividerHeight(0);
        typeListView.setAdapter(liveBroadcastTypeAdapter);

        //init sort View
        final ListView sortListView = new ListView(mContext);
        sortListView.setDividerHeight(0);
        liveStreamSortingAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveStreamSortings));
        sortListView.setAdapter(liveStreamSortingAdapter);


        //init custom View
        View custom = getLayoutInflater().inflate(R.layout.custom_layout, null);

        //init constellation top View
        TagFlowLayout liveConditionScreening_top = (TagFlowLayout) custom.findViewById(R.id.liveConditionScreening_top);
        liveConditionScreeningAdapter_top = new ConstellationAdapter(mContext,liveConditionScreeningstop);
        liveConditionScreening_top.setAdapter(liveConditionScreeningAdapter_top);


        final AutoLinearLayout ll_liveConditionScreening_bottom = (AutoLinearLayout) custom.findViewById(R.id.ll_liveConditionScreening_bottom);
        final TagFlowLayout liveConditionScreening_bottom = (TagFlowLayout) custom.findViewById(R.id.liveConditionScreening_bottom);
        liveConditionScreeningAdapter_bottom = new ConstellationAdapter(mContext, liveConditionScreeningsbottom);
        liveConditionScreening_bottom.setAdapter(liveConditionScreeningAdapter_bottom);
        // Lets every bottom tag be selected at once. The drop listener repeats this because the
        // bottom list is filled later, in getActivityTypeListSuccess.
        liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());
        //init推广时间 View
        TextView cancel = (TextView) custom.findViewById(R.id.tv_custom_cancel);
        custom_time = (TextView) custom.findViewById(R.id.tv_custom_time);
        // The picker is created only in getActivityTypeListSuccess, so this tap does nothing until
        // the type list arrives.
        custom_time.setOnClickListener(v -> {
            if (TimePickerViewUtils.mTimePickerView != null) {
                TimePickerViewUtils.mTimePickerView.show();
                // Replaces the picker's cancel action so that it clears the date filter. The label
                // goes back to "all" and liveStartTime becomes an empty string.
                TimePickerViewUtils.mTimePickerView.findViewById(R.id.btnCancel).setOnClickListener(view -> {
                            custom_time.setText(getString(R.string.all));
                    liveStartTime ="";
                    TimePickerViewUtils.mTimePickerView.dismiss();
                });
            }
        });
        // Closes the menu without saving, so tags toggled since the last OK are not applied to any
        // query.
        cancel.setOnClickListener(v -> {

            mDropDownMenu.closeMenu();

        });
        //init ok View
        TextView ok = (TextView) custom.findViewById(R.id.tv_custom_sure);
        // Commits the custom panel. It saves the selected indices, turns bottom indices into type
        // ids and reloads from page 1.
        ok.setOnClickListener(v -> {
            selected_con_top = new HashSet<>(liveConditionScreening_top.getSelectedList());
            selected_con_bottom = new HashSet<>(liveConditionScreening_bottom.getSelectedList());
            // With the single top entry, this is 0 when it is unselected and 1 when it is
            // selected.
            tagSponsorRecommendation=selected_con_top.size();
            activityType =new HashSet<>();
            for (int i :selected_con_bottom){
                // Example: with bottom indices {0, 2} selected, activityType holds the ids of the
                // first and third entries of liveConditionScreeningsbottom.
                activityType.add(Integer.valueOf(liveConditionScreeningsbottom.get(i).getId()));
            }
            mDropDownMenu.closeMenu();
            getListData();
        });

        // The order here decides which panel opens under which header.
        popupViews.add(typeListView);
        popupViews.add(sortListView);
        popupViews.add(custom);

        typeListView.setOnItemClickListener((parent, view, position, id) -> {
            liveBroadcastTypeAdapter.setCheckItem(position);
            // The position is sent as it is: 0 for all, 1 for organizer, 2 for exhibitor,
            // following the order of liveBroadcastTypes.
            tagLiveParty=position;
            mDropDownMenu.setTabText(liveBroadcastTypes[position]);
            mDropDownMenu.closeMenu();
            getListData();
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                liveStreamSortingAdapter.setCheckItem(position);
                // Matches on the displayed text, not the position, then maps it to a code. For
                // example, the ascending-time entry at position 2 sets tagOrderDesc to 3, and
                // descending time maps to 1.
                if (liveStreamSortings[position].equals(getString(R.string.Recommend_order))) {
                    tagOrderDesc = 0;
                }
                else if (liveStreamSortings[position].equals(getString(R.string.Descending_by_popularity))) {
                    tagOrderDesc = 2;
                } else if (liveStreamSortings[position].equals(getString(R.string.Time_ascending))) {
                    tagOrderDesc = 3;
                } else if (liveStreamSortings[position].equals(getString(R.string.Time_descending))) {
                    tagOrderDesc = 1;
                }
                mDropDownMenu.setTabText(liveStreamSortings[position]);
                mDropDownMenu.closeMenu();
                getListData();
            }
        });
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);
        // When called with 4 and true, resyncs the custom panel. It refreshes the bottom selection
        // limit, hides the bottom group while no types are loaded, redraws both tag groups and
        // reapplies the selections last saved by OK.
        mDropDownMenu.setOnDropListener((i, b) -> {
            if (i == 4&&b) {
                liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());
                ll_liveConditionScreening_bottom.setVisibility(liveConditionScreeningsbottom.size() == 0 ? View.GONE : View.VISIBLE);//判断是否显示活动类型
                liveConditionScreening_bottom.onChanged();
                liveConditionScreening_top.onChanged();
                if (selected_con_top!=null&&selected_con_bottom!=null){
                    liveConditionScreeningAdapter_bottom.setSelectedList(selected_con_bottom);
                    liveConditionScreeningAdapter_top.setSelectedList(selected_con_top);
                }
            }
        });

    }



    @Override
    public void onLoadMoreRequested() {

        // Asks for pageNum with whatever filter fields are current. Unlike getListData, it neither
        // resets the page nor shows the refresh view.
        mPresenter.getLiveQueryList(pageNum,tagLiveParty,tagSponsorRecommendation,tagOrderDesc,activityType,2, keyWord,liveStartTime);

    }


    /**
     * 首次加载数据为空，切换到空布局
     */
    @Override
    public void onLoadFirstDataEmpty(boolean noMore) {
        // Closes the refresh view opened by getListData, then swaps the list for the empty layout.
        closeRefreshView();

        showNoDateError();
    }

    /**
     * 首次加载数据成功：替换旧数据，并更新加载更多的状态
     */
    @Override
    public void onLoadFirstDataSuccess(boolean noMore, boolean isRefreshEmpty, Collection elements) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Replaces the data rather than appending to it, because a first load follows a reset to
        // page 1.
        mDataSource.clear();
        mDataSource.addAll(elements);
        mAdapter.notifyDataSetChanged();

        // When isRefreshEmpty is false, load-more is ended. When it is true, the adapter stays
        // ready for another page.
        if (!isRefreshEmpty) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // Example: page 1 arrives with noMore false, so pageNum becomes 2 and the next
        // onLoadMoreRequested asks for page 2.
        if (!noMore){
            pageNum++;
        }
    }

    /**
     * Chooses the message from connectivity at the moment of the call. With no network it shows
     * the network error, otherwise the no-data text; in both cases the list is hidden.
     */
    public  void showNoDateError(){
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            IV_live_none_data_logo.setImageResource(R.drawable.dqwwl_icon);
            TV_live_none_data_tips.setText(R.string.base_toast_network_error);
        }else {

            IV_live_none_data_logo.setImageResource(R.drawable.sswjg_img_collection);
            TV_live_none_data_tips.setText(R.string.base_none_data);
        }
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreDataSuccess(int pageNo, boolean noMore, Collection elements) {
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // An empty page ends load-more and leaves pageNum unchanged. A non-empty page is appended
        // through the adapter and pageNum moves on.
        if (CollectionUtils.isEmpty(elements)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(elements);
            mAdapter.loadMoreComplete();
            pageNum++;
        }

    }

    @Override
    public void onLoadDataFailed(boolean isLoadMore, int pageNo, boolean errorDataEmpty, String msg) {

        closeRefreshView();
        // Only first-load failures change the screen. An empty error shows the empty layout, and
        // any other error marks load-more as failed. A failed load-more only closes the refresh
        // view.
        if (!isLoadMore) {

            if (errorDataEmpty) {
                showNoDateError();
            }else {
                mAdapter.loadMoreFail();
            }
        }
    }

    public void setPresenter(Object presenter) {

    }

    @Override
    public void wantLiveSuccess(Boolean aBoolean) {

    }

    @Override
    public void wantLiveError(String msg) {

    }

    /**
     * 获取广播类型列表成功
     */
    @Override
    public void getActivityTypeListSuccess(List<LiveActivityTypeResponse> stringList) {
        // The date picker is created here, so the date filter works only after the type list has
        // loaded. The bottom tags are replaced in place so that the adapter built in initPom sees
        // the new entries.
        TimePickerViewUtils.initDateDialog(mContext, listener, "", "");
        liveConditionScreeningsbottom.clear();

        liveConditionScreeningsbottom.addAll(stringList);

        liveConditionScreeningAdapter_bottom.notifyDataChanged();
    }

    /**
     * Writes the same yyyy-MM-dd string to the label and to the filter. The new date is used by
     * the next query and is not sent right away.
     */
    OnTimeSelectListener listener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            custom_time.setText(DateUtils.formatDate(date,"yyyy-MM-dd"));
            liveStartTime = DateUtils.formatDate(date,"yyyy-MM-dd");
        }
    };

    @Override
    public void getActivityTypeListError(String msg) {

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the views built later, in initPom and initAdapter.
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in initView. The bound views must not be used after
        // this.
        mUnbinder.unbind();
    }

    @Override
    public void initView(View contentView) {
        // Binds the annotated fields. The presenter is created here so it exists before
        // initNewLogic sends the first request.
        mUnbinder = ButterKnife.bind(this, contentView);
        setTopSpaceVisible(View.GONE);
        mPresenter = new TCVideolistPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initNewLogic() {

        // The order matters. The adapter must exist before initRecycler attaches it, and
        // getTopTagDate must build the filter arrays and menu before the first getListData.
        initAdapter();
        initRecycler();
        getTopTagDate();
        getListData();
    }

    private void getTopTagDate() {
        // Sets up the search bar. Tapping the search button replaces it with the text field over a
        // background view. Tapping that background stores the typed keyword for later queries
        // without reloading. The search key reloads with the keyword, and clearing the text
        // restores the button and reloads with no keyword.
        final InputMethodManager inputManager = (InputMethodManager) et_tool_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        llTopSearch.setBackgroundColor(ThemeUtils.getThemeColor());
        rv_live_tool_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv_live_tool_search.setVisibility(View.GONE);
                et_tool_search.setVisibility(View.VISIBLE);
                live_backfround_view.setVisibility(View.VISIBLE);
                inputManager.showSoftInput(et_tool_search,0);
            }
        });
        live_backfround_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                live_backfround_view.setVisibility(View.GONE);
                // An empty field brings the search button back; non-empty text stays visible.
                if (TextUtils.isEmpty(et_tool_search.getText().toString().trim())) {
                    rv_live_tool_search.setVisibility(View.VISIBLE);
                    et_tool_search.setVisibility(View.GONE);
                }
                keyWord = et_tool_search.getText().toString().trim();
                inputManager.hideSoftInputFromWindow(et_tool_search.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        et_tool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    keyWord = et_tool_search.getText().toString().trim();
                    getListData();
                }
                // Returning false lets the editor's default handling of the action continue.
                return false;
            }
        });
        et_tool_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each edit, but only a change to empty text triggers a reload, with
                // keyWord set to the empty string.
                if (s.toString().length() == 0) {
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

        // The header order matches the panels added in initPom: type, sort, custom filter.
        headers = new String[]{
                getString(R.string.my_schedule_type_all),//全部
                getString(R.string.Recommend_order),//推荐排序
                getString(R.string.live_filter),//广播筛选
                };
        liveBroadcastTypes = new String[]{
                getString(R.string.my_schedule_type_all),//全部
                getString(R.string.live_organizer),//主办方
                getString(R.string.live_exhibitor)// 参展商
        };
        // The trailing numbers in the notes are the tagOrderDesc codes that the sort listener
        // sets.
        liveStreamSortings = new String[]{
                getString(R.string.Recommend_order), //推荐排序
                getString(R.string.Descending_by_popularity), //人气降序 2
                getString(R.string.Time_ascending), //时间升序 3
                getString(R.string.Time_descending) //时间降序 1
        };


        // The single top tag; its selection count becomes tagSponsorRecommendation. It is added
        // before initPom, which builds the top adapter from this list.
        liveConditionScreeningstop.add(new LiveActivityTypeResponse("", "", "", getString(R.string.live_selected)));
        initPom();//使用到上面的数据所以放在这里

        // Fetches the bottom activity types; the result arrives in getActivityTypeListSuccess.
        mPresenter.getActivityTypeList(2);
    }

    /**
     * Every full reload goes through here. It shows the refresh view, restarts at page 1 and sends
     * all current filters.
     */
    private void getListData() {
        showRefreshView();
        pageNum = 1;
        mPresenter.getLiveQueryList(pageNum,tagLiveParty,tagSponsorRecommendation,tagOrderDesc,activityType,2, keyWord,liveStartTime);

    }

    private void initAdapter() {
        mAdapter = new TCVideoAdapter(mDataSource, mContext);
        mAdapter.setHasStableIds(true);
        mAdapter.openLoadAnimation();
        // Load-more requests from the adapter call onLoadMoreRequested on this fragment.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new TCVideoAdapter.OnItemChildClickListener() {
            @SingleClick
            @Override
            public void onItemChildClick(View view,final int postion) {
                switch (view.getId()) {

                    //跳转直播详情
                    case R.id.all_item_layout:
                    // The item body and the invite button both open the broadcast detail for the
                    // item at this position.
                    case R.id.tv_live_exhibits_invite:{//邀约参展商
                        // A tap that ClickUtils reports as a fast click returns without doing
                        // anything.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        AppConfigManager.openLiveDetail(mContext,
                                mDataSource.get(postion).getId(),
                                Boolean.valueOf(false));
                        break;
                    }
                    case R.id.ll_live_want:{
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        break;
                    }
                    //分享
                     case R.id.tl_live_share_bg:{
                         if (ClickUtils.isFastClick()) {
                             return;
                         }
                         // The share URL is built once per tap and reused by both the image share
                         // and the copy option.
                         final String url = TCLiveShareUtils.createShareUrl(mContext,
                                 String.valueOf(mDataSource.get(postion).getId()),
                                 mDataSource.get(postion).getLiveParty());
                         SharePopWindow sharePopWindow = new SharePopWindow(mContext, 1);
                         sharePopWindow.show(rl_live_video_layout);
                         sharePopWindow.setOnItemClickListener((view1, type) -> {
                             // Types 0 and 1 share an image with the item's name, description and
                             // URL. Type 3 copies the URL, and other types do nothing.
                             switch (type) {
                                 case 0:
                                 case 1:
                                     ShareImageHelper.shareFromUrl(mContext,
                                             mDataSource.get(postion).getShareImgUrl(),
                                             type,
                                             mDataSource.get(postion).getLiveName(),
                                             mDataSource.get(postion).getLiveDesc(),
                                             url,
                                             3,
                                             mDataSource.get(postion).getId() + "");
                                     break;
                                 case 2:
                                     break;
                                 case 3:
                                     //点击复制文本链接
                                     ClipboardUtils.copyText(mContext, url);
                                     break;
                             }
                         });
                         break;
                     }
                     default:{
                         break;
                     }
                }
            }
        });

    }
    private void initRecycler() {
        // Vertical list. Fixed size tells RecyclerView that item changes do not resize the list
        // view itself.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

    }


    @Override
    public void refreshData() {
        // Full reload from page 1 with the current filters.
        getListData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_videolist;
    }

}
