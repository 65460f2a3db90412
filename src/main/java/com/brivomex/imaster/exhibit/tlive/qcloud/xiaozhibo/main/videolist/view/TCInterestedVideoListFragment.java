/*
 * Shows a paged, filterable list of live broadcasts with a search box and a three-tab drop-down
 * filter menu, and hands each query to a TCVideolistPresenter whose results come back through the
 * contract callbacks. initView binds the views and creates the presenter. initNewLogic then builds
 * the adapter, the recycler, the search box and the filters, and loads the first page. The filter
 * fields (party, sponsor recommendation, sort order, activity types, keyword and start date) are
 * shared by getListData and onLoadMoreRequested, so every page of a query uses the same criteria.
 * pageNum is reset by getListData and advanced only by the success callbacks.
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
import com.brivomex.imaster.exhibit.utils.ShareImageHelper;
import com.brivomex.imaster.exhibit.utils.ClipboardUtils;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.widget.drop.ConstellationAdapter;
import com.brivomex.imaster.exhibit.widget.drop.DropDownMenu;
import com.brivomex.imaster.exhibit.widget.drop.DropListener;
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
 * 直播列表
 */
public class TCInterestedVideoListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, TCVideoListContract.CollectionTCInterestedListView {
    private static final String TAG = TCInterestedVideoListFragment.class.getSimpleName();

    @BindView(R.id.ll_live_none_data_root)
    AutoLinearLayout llNoneDataRoot;
    @BindView(R.id.iv_live_none_data_logo)
    ImageView IV_live_none_data_logo;
    @BindView(R.id.tv_live_none_data_tips)
    TextView TV_live_none_data_tips;
    @BindView(R.id.rv_live_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_live_video_layout)
    AutoRelativeLayout rl_live_video_layout;
    @BindView(R.id.rv_live_tool_search)
    AutoRelativeLayout rv_live_tool_search;
    @BindView(R.id.et_tool_search)
    EditText et_tool_search;
    @BindView(R.id.ll_top_search)
    AutoLinearLayout llTopSearch;
    /**
     * Next page to request: getListData resets it to 1 and the success callbacks advance it. For
     * example, a first load with isRefresh false moves it to 2, and a non-empty load-more result
     * then moves it to 3.
     */
    private int pageNum = 1;
    /**
     * Filled in initPom in the order type list, sort list, condition panel, which must match the
     * order of the headers array passed with it to setDropDownMenu.
     */
    private List<View> popupViews = new ArrayList<>();
    private GirdDropDownAdapter liveBroadcastTypeAdapter;   //主体直播类型
    private GirdDropDownAdapter liveStreamSortingAdapter;   //直播排序
    private ConstellationAdapter liveConditionScreeningAdapter_top;   //直播条件
    private ConstellationAdapter liveConditionScreeningAdapter_bottom;   //直播条件
    private Unbinder mUnbinder;
    /**
     * Backs TCVideoAdapter through its constructor; onLoadFirstDataSuccess replaces its contents
     * in place, and the item click handlers read records from it by adapter position.
     */
    private List<RecordsBean> mDataSource = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private TCVideoAdapter mAdapter;
    private String[] headers;
    private String[] liveBroadcastTypes;
    private String[] liveStreamSortings;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.live_backfround_view)
    View live_backfround_view;
    /**
     * Activity type ids taken from the bottom condition tags; the confirm button rebuilds it on
     * each press, so types that were deselected drop out.
     */
    private Set<Integer> activityType = new HashSet<>();
    private String keyWord;
    /**
     * The top list gets a single entry in getTopTagDate; the bottom list is filled from
     * getActivityTypeListSuccess and is shared with liveConditionScreeningAdapter_bottom.
     */
    private List<LiveActivityTypeResponse> liveConditionScreeningstop = new ArrayList<>();
    private List<LiveActivityTypeResponse> liveConditionScreeningsbottom = new ArrayList<>();
    /**
     * Tag positions selected at the last confirm; both stay null until the first confirm and are
     * restored into the tag adapters when the condition panel reopens.
     */
    private Set<Integer> selected_con_top;
    private Set<Integer> selected_con_bottom;
    //直播方
    private int tagLiveParty = 0;
    //发起人推荐
    private int tagSponsorRecommendation = 0;
    //排序
    private int tagOrderDesc = 0;
    /**
     * Date in "yyyy-MM-dd" form from the picker, or "" after the picker's cancel button; it stays
     * null until one of those happens.
     */
    private String liveStartTime;
    private TCVideoListContract.Presenter mPresenter;
    /**
     * Date label inside the condition panel, assigned in initPom and written by the picker
     * listener.
     */
    private TextView custom_time;
    /**
     * Assigned in onAttach; used for adapters, the network check, the picker and sharing.
     */
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder comes from initView; unbinding here drops the view references so they are not
        // used after the view is gone.
        mUnbinder.unbind();
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_videolist;
    }

    @Override
    public void initData() {
    }

    /**
     * Passed to TimePickerViewUtils.initDateDialog in getActivityTypeListSuccess; it writes the
     * same formatted date to the label and to liveStartTime, which the next getListData (for
     * example, from the confirm button) sends.
     */
    OnTimeSelectListener listener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            custom_time.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            liveStartTime = DateUtils.formatDate(date, "yyyy-MM-dd");
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list reaches its end; it reuses the current filters and
        // pageNum without resetting, and it does not show the refresh indicator.
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 3, keyWord, liveStartTime);
    }


    @Override
    public void onLoadFirstDataEmpty(boolean isRefresh) {
        closeRefreshView();
        showNoDateError();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isRefresh, boolean hasMore, Collection data) {
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mDataSource.clear();
        mDataSource.addAll(data);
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
     * Chooses the image and text by network availability: no network gives the network-error tip,
     * otherwise the no-data tip. It then swaps the list out for the empty layout.
     */
    public  void showNoDateError()
    {
        if(!NetworkUtils.isNetworkAvailable(mContext))
        {
            IV_live_none_data_logo.setImageResource(R.drawable.dqwwl_icon);
            TV_live_none_data_tips.setText(R.string.base_toast_network_error);
        }
        else
        {
            IV_live_none_data_logo.setImageResource(R.drawable.sswjg_img_collection);
            TV_live_none_data_tips.setText(R.string.base_none_data);
        }
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void wantLiveSuccess(Boolean aBoolean) {

    }

    @Override
    public void wantLiveError(String msg) {

    }

    @Override
    public void onLoadMoreDataSuccess(int totalPage, boolean isEmpty, Collection data) {
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (CollectionUtils.isEmpty(data)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            pageNum++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isRefresh, int totalPage, boolean isEmpty, String message) {
        closeRefreshView();
        if (!isRefresh) {
            if (isEmpty) {
                showNoDateError();
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void getActivityTypeListSuccess(List<LiveActivityTypeResponse> dataSource) {
        TimePickerViewUtils.initDateDialog(mContext,listener,"","");
        liveConditionScreeningsbottom.clear();
        liveConditionScreeningsbottom.addAll(dataSource);
        liveConditionScreeningAdapter_bottom.notifyDataChanged();
    }

    @Override
    public void getActivityTypeListError(String msg) {
    }

    public void setPresenter(Object presenter) {

    }

    @Override
    public void initView(View rootView) {
        // Binding must come before anything touches the bound views; the presenter is created with
        // this fragment as its view so callbacks land here.
        mUnbinder = ButterKnife.bind(this, rootView);
        setTopSpaceVisible(View.GONE);
        mPresenter = new TCVideolistPresenter(this);
    }

    @Override
    public void initNewLogic() {
        // initAdapter must run before initRecycler, which installs mAdapter, and the filters are
        // built before the first load so the query starts from their defaults.
        initAdapter();
        initRecycler();
        getTopTagDate();
        getListData();
    }

    /**
     * Wires the search box. Tapping the collapsed bar reveals the edit text, a dim overlay and the
     * keyboard; tapping the overlay hides it and stores the keyword without reloading; the
     * keyboard's search action reloads. It then builds the filter labels, requests activity types
     * with argument 2 and builds the menu.
     */
    private void getTopTagDate() {
        //获取输入法对象
        InputMethodManager mInputMethodManager = (InputMethodManager) et_tool_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        llTopSearch.setBackgroundColor(ThemeUtils.getThemeColor());
        rv_live_tool_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_live_tool_search.setVisibility(View.GONE);
                et_tool_search.setVisibility(View.VISIBLE);
                live_backfround_view.setVisibility(View.VISIBLE);
                mInputMethodManager.showSoftInput(et_tool_search, 0);
            }
        });
        live_backfround_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                live_backfround_view.setVisibility(View.GONE);
                // The bar collapses back only when the field is empty, so typed text stays visible
                // after the overlay closes.
                if (TextUtils.isEmpty(et_tool_search.getText().toString().trim())) {
                    rv_live_tool_search.setVisibility(View.VISIBLE);
                    et_tool_search.setVisibility(View.GONE);
                }
                keyWord = et_tool_search.getText().toString().trim();
                mInputMethodManager.hideSoftInputFromWindow(et_tool_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        et_tool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = et_tool_search.getText().toString().trim();
                    getListData();
                }
                // Returning false leaves the default handling of the editor action in place.
                return false;
            }
        });
        et_tool_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field collapses the search bar and reloads with keyWord set to "",
                // not null.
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
        // The first label of each option list equals its tab header, so each tab starts out
        // showing its default choice.
        headers = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.Recommend_order), getString(R.string.live_filter)};
        liveBroadcastTypes = new String[]{getString(R.string.my_schedule_type_all), getString(R.string.live_organizer), getString(R.string.live_exhibitor)};
        liveStreamSortings = new String[]{getString(R.string.Recommend_order), getString(R.string.Descending_by_popularity), getString(R.string.Time_ascending), getString(R.string.Time_descending)};
        // The single top tag has empty fields; only how many top tags are selected is used, as
        // tagSponsorRecommendation.
        liveConditionScreeningstop.add(new LiveActivityTypeResponse("","","",getString(R.string.live_selected)));
        mPresenter.getActivityTypeList(2);

        initPom();
    }


    /**
     * Starts a new query from page 1 with the current filters; the refresh indicator shown here is
     * closed by the load callbacks.
     */
    private void getListData() {
        showRefreshView();
        pageNum = 1;
        mPresenter.getLiveQueryList(pageNum, tagLiveParty, tagSponsorRecommendation, tagOrderDesc, activityType, 3, keyWord, liveStartTime);
    }

    /**
     * Builds the three popup panels and their listeners, then hands them to the drop-down menu.
     * The type and sort lists reload as soon as an item is picked, while the condition panel
     * reloads only on confirm.
     */
    private void initPom() {
        mDropDownMenu.setSelectedColor(ThemeUtils.getThemeColor());
        final ListView liveTypeView = new ListView(mContext);
        //主直播类型筛选
        liveBroadcastTypeAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveBroadcastTypes));
        liveTypeView.setDividerHeight(0);
        liveTypeView.setAdapter(liveBroadcastTypeAdapter);
        final ListView liveSortingView = new ListView(mContext);
        liveSortingView.setDividerHeight(0);
        liveStreamSortingAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(liveStreamSortings));
        liveSortingView.setAdapter(liveStreamSortingAdapter);

        final View liveConditionScreeningView = getLayoutInflater().inflate(R.layout.custom_layout, null);
        TagFlowLayout liveConditionScreening_top = liveConditionScreeningView.findViewById(R.id.liveConditionScreening_top);
        //筛选菜单适配器
        liveConditionScreeningAdapter_top = new ConstellationAdapter(mContext, liveConditionScreeningstop);
        liveConditionScreening_top.setAdapter(liveConditionScreeningAdapter_top);
        AutoLinearLayout ll_liveConditionScreening_bottom = liveConditionScreeningView.findViewById(R.id.ll_liveConditionScreening_bottom);
        TagFlowLayout liveConditionScreening_bottom = liveConditionScreeningView.findViewById(R.id.liveConditionScreening_bottom);
        //筛选菜单适配器_bottom
        liveConditionScreeningAdapter_bottom = new ConstellationAdapter(mContext, liveConditionScreeningsbottom);
        liveConditionScreening_bottom.setAdapter(liveConditionScreeningAdapter_bottom);
        TextView cancel = liveConditionScreeningView.findViewById(R.id.tv_custom_cancel);
        custom_time = liveConditionScreeningView.findViewById(R.id.tv_custom_time);

        custom_time.setOnClickListener((v) -> {
            if (TimePickerViewUtils.mTimePickerView !=null) {
                TimePickerViewUtils.mTimePickerView.show();
                // Replaces the picker's cancel button handler so that cancel means "all dates":
                // the label is reset and liveStartTime becomes "" before the dialog closes.
                TimePickerViewUtils.mTimePickerView.findViewById(R.id.btnCancel).setOnClickListener((view)->{
                    custom_time.setText(getString(R.string.all));
                    liveStartTime = "";
                    TimePickerViewUtils.mTimePickerView.dismiss();
                });
            }
        });
        cancel.setOnClickListener((v)->mDropDownMenu.closeMenu());

        TextView ok = liveConditionScreeningView.findViewById(R.id.tv_custom_sure);
        // Snapshots the selected tag positions. tagSponsorRecommendation becomes the count of
        // selected top tags (0 or 1 with its single entry). Each selected bottom position is
        // mapped to its record's id, so selecting positions 0 and 2 puts those two records' ids
        // into activityType.
        ok.setOnClickListener((view) -> {
            selected_con_top = new HashSet<>(liveConditionScreening_top.getSelectedList());
            selected_con_bottom = new HashSet<>(liveConditionScreening_bottom.getSelectedList());
            tagSponsorRecommendation = selected_con_top.size();
            activityType = new HashSet<>();
            for (int value : selected_con_bottom) {
                activityType.add(Integer.valueOf(liveConditionScreeningsbottom.get(value).getId()));
            }
            mDropDownMenu.closeMenu();
            getListData();
        });

        popupViews.add(liveTypeView);
        popupViews.add(liveSortingView);
        popupViews.add(liveConditionScreeningView);

        //主直播类型
        liveTypeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is sent as-is: 0 is the all label, 1 organizer and 2
                // exhibitor, following liveBroadcastTypes.
                liveBroadcastTypeAdapter.setCheckItem(position);
                tagLiveParty = position;
                mDropDownMenu.setTabText(liveBroadcastTypes[position]);
                mDropDownMenu.closeMenu();
                getListData();
            }
        });
        //直播排序
        liveSortingView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liveStreamSortingAdapter.setCheckItem(position);
                // The sort code is chosen by comparing label text, not by position: positions 0,
                // 1, 2, 3 send 0, 2, 3, 1, so picking "Time descending" at position 3 sends
                // tagOrderDesc 1.
                if (liveStreamSortings[position].equals(getString(R.string.Recommend_order))) {
                    tagOrderDesc = 0;
                } else if (liveStreamSortings[position].equals(getString(R.string.Descending_by_popularity))) {
                    tagOrderDesc = 2;
                }else if (liveStreamSortings[position].equals(getString(R.string.Time_ascending))) {
                    tagOrderDesc = 3;
                }else if (liveStreamSortings[position].equals(getString(R.string.Time_descending))) {
                    tagOrderDesc = 1;
                }

                mDropDownMenu.setTabText(liveStreamSortings[position]);
                mDropDownMenu.closeMenu();
                getListData();
            }
        });
        // Both lists have three entries, and the popup at each index opens under the header at the
        // same index.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews);

        mDropDownMenu.setOnDropListener(new DropListener() {
            @Override
            public void onSelectDropChange(int position, boolean isSelected) {
                // When the listener reports position 4 as selected, the condition panel is
                // refreshed. Every bottom tag may be selected at once, the bottom section is
                // hidden when there are no types, both tag layouts are redrawn, and the last
                // confirmed selection is restored only once both sets exist.
                if (position == 4 && isSelected) {
                    liveConditionScreening_bottom.setMaxSelectCount(liveConditionScreeningsbottom.size());
                    if (liveConditionScreeningsbottom.size() == 0) {
                        ll_liveConditionScreening_bottom.setVisibility(View.GONE);
                    } else {
                        ll_liveConditionScreening_bottom.setVisibility(View.VISIBLE);
                    }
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
     * Creates the adapter over mDataSource with stable ids and load-more tied to the recycler.
     * Every child click branch first returns early on ClickUtils.isFastClick.
     */
    private void initAdapter() {
        mAdapter = new TCVideoAdapter(mDataSource, mContext);
        mAdapter.setHasStableIds(true);
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new TCVideoAdapter.OnItemChildClickListener() {
            @Override
            @SingleClick
            public void onItemChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.all_item_layout:
                    case R.id.tv_live_exhibits_invite:
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // The whole item and the invite button both open the detail screen for the
                        // record at that position.
                        AppConfigManager.openLiveDetail(mContext, mDataSource.get(position).getId(), false);
                        break;
                    case R.id.ll_live_want:
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        break;
                    case R.id.tl_live_share_bg:
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // The share URL is built from the record's id and live party, and the
                        // popup is anchored on the page layout. Choice 0 or 1 shares the image
                        // with the record's name, description and URL; choice 3 copies the URL;
                        // any other choice does nothing.
                        String q_url = TCLiveShareUtils.createShareUrl(mContext, String.valueOf(mDataSource.get(position).getId()), mDataSource.get(position).getLiveParty());
                        SharePopWindow sharePopwindow = new SharePopWindow(mContext, 1);
                        sharePopwindow.show(rl_live_video_layout);
                        sharePopwindow.setOnItemClickListener((v, index) -> {
                            if (index == 0 || index == 1)
                                ShareImageHelper.shareFromUrl(mContext, mDataSource.get(position).getShareImgUrl(), index, mDataSource.get(position).getLiveName(), mDataSource.get(position).getLiveDesc(), q_url, 3, "" + mDataSource.get(position).getId());
                            else if (index == 3)
                                ClipboardUtils.copyText(mContext, q_url);
                        });
                        break;
                }
            }
        });
    }

    private void initRecycler() {
        // Vertical, non-reversed layout; with a fixed-size recycler, data changes do not
        // re-measure the recycler itself.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void refreshData() {
        getListData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
