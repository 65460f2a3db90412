/*
 * Shows the meetings of an exhibition as categories, each holding a list of days with that day's
 * meetings beneath. With from equal to 0 it asks the presenter for the category list, shows the
 * categories in a two-column grid, and for the chosen category asks for its meetings, which arrive
 * in showSecondaryMeetings. With any other from it shows the MeetingResponse passed in the Intent,
 * without a category grid. Join and collect clicks store the row's positions and meeting id as
 * pending state, which the presenter's success or error callback reads and resetPending clears.
 */
package com.brivomex.imaster.exhibit.meeting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.index.section.entity.ExpandableWrapper;
import com.brivomex.imaster.exhibit.index.section.listener.ItemListeners;
import com.brivomex.imaster.exhibit.meeting.adapter.MeetingDetailCategoryAdapter;
import com.brivomex.imaster.exhibit.meeting.adapter.MeetingGroupAdapter;
import com.brivomex.imaster.exhibit.meeting.mvp.MeetingContract;
import com.brivomex.imaster.exhibit.meeting.mvp.MeetingPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.push.PushManager;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.liu.languagelib.LanguageUtils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the list rows' join and collect views (onClick), as the list
 * adapter's child click listener, and as the view the presenter calls back with results.
 */
public class MeetingDetailActivity extends EFBaseActivity implements View.OnClickListener, ItemListeners.ItemClickListener,
        MeetingContract.MeetingView {

    @BindView(R.id.rv_meeting_category)
    RecyclerView mRvCate;
    @BindView(R.id.rv_meeting_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    ViewPagerSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ev_exhibit_state_view)
    EFEmptyView mEmptyView;
    @BindView(R.id.tv_meeting_name)
    TextView mMeetingNameCn;
    @BindView(R.id.tv_meeting_name_en)
    TextView mMeetingNameEn;
    @BindView(R.id.ll_header)
    LinearLayout mLinearHeader;

    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;

    private Unbinder unbinder;
    /**
     * Created in onCreate after the views are bound, before the first reload or list build.
     */
    private MeetingPresenterImpl presenter;
    /**
     * Category list: taken from the Intent, and in fetch mode replaced by the presenter's first
     * answer; selectedIndex indexes into it.
     */
    private MeetingResponse meetingResponse;
    private MeetingDetailCategoryAdapter categoryAdapter;
    /**
     * Created on the first list load and reused afterwards, with new groups handed over through
     * setGroups.
     */
    private MeetingGroupAdapter listAdapter;
    //嵌套列表下标
    private int groupPosition, childPosition, position;
    //0: 请求全部会议分类; 其他: 展示传入的会议数据
    private int from = 0;
    //多维列表数据
    private List<ExpandableWrapper> items = new ArrayList<>();
    //当前报名的会议id
    private String currentActivityId = "";
    //当前选中的会议类别下标
    private int selectedIndex;

    /**
     * @param activityResponse 会议数据
     */
    public static void start(Context context, MeetingResponse activityResponse, int from) {
        Intent intent = new Intent(context, MeetingDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These extra keys must match the ones read in readIntent, and the response travels as a
        // Serializable.
        intent.putExtra("ACTIVITY_DATA", activityResponse);
        intent.putExtra("ACTIVITY_FROM", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_meeting_detail);
        unbinder = ButterKnife.bind(this);
        setupToolbar(getString(R.string.text_meeting_title));
        // Must run before the from check below, because from stays 0 until the Intent is read.
        readIntent();
        setupViews();

        // Must exist before reload, which calls the presenter straight away.
        presenter = new MeetingPresenterImpl(this);
        mEmptyView.showLoading();
        if (from == 0) {
            reload();
        } else {
            showCategories();
        }
        AnalyticsTracker.getInstance().onEvent("meeting_list_view");
    }

    /**
     * 显示会议类别
     */
    private void showCategories() {

        if (meetingResponse == null || meetingResponse.getDataList() == null) {
            return;
        }
        if (meetingResponse.getDataList().size() > 0) {
            // The category grid and its click handling exist only in fetch mode; with passed-in
            // data only the first category is shown.
            if (from == 0) {
                mLinearHeader.setVisibility(View.VISIBLE);
                categoryAdapter = new MeetingDetailCategoryAdapter(meetingResponse.getDataList());
                mRvCate.setAdapter(categoryAdapter);
                // Tapping a category card logs its name in the app's language, marks the card
                // selected, and loads that category's meetings.
                categoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (view.getId() == R.id.cv_meeting_cate) {
                        AnalyticsTracker.getInstance().onEventWithValue("meeting_type_click", "meeting_type_name",
                                LanguageUtils.isChinese(App.getInstance())
                                        ? meetingResponse.getDataList().get(position).getCnActivityType()
                                        : meetingResponse.getDataList().get(position).getEnActivityType());
                        categoryAdapter.selectCategory(position);
                        loadMeetings(position);
                    }
                });
            }
            // Opens the first category by default in both modes.
            loadMeetings(0);

        }
    }

    /**
     * 展示当前下标的会议
     *
     * @param index 会议类别下标
     */
    private void loadMeetings(int index) {

        LogUtils.error("aaaaaaaaaaa=====" + JsonUtils.toJson(meetingResponse));

        if (from == 0) {
            // Saved so that showSecondaryMeetings can label the list with this category's names
            // when the answer arrives; the request carries the category's activity type as a
            // string.
            selectedIndex = index;
            presenter.loadSecondaryMeetings(String.valueOf(meetingResponse.getDataList().get(index).getActivityType()));
        } else {
            // With passed-in data the list is built here. Each day becomes one expandable group
            // whose children are that day's meetings, so a category with three days yields three
            // groups.
            items.clear();
            mRvList.setVisibility(View.VISIBLE);
            mEmptyView.hide();
            for (MeetingResponse.DataListBean.ListDayBean listDayBean : meetingResponse.getDataList().get(index).getListDay()) {
                items.add(new ExpandableWrapper(listDayBean, listDayBean.getList(), true));
            }

            mMeetingNameCn.setText(StringUtils.nullToEmpty(meetingResponse.getDataList().get(index).getCnActivityType()));
            mMeetingNameEn.setText(StringUtils.nullToEmpty(meetingResponse.getDataList().get(index).getEnActivityType()));

            // The adapter is made once; later calls hand it the refilled items list.
            if (listAdapter == null) {
                listAdapter = new MeetingGroupAdapter(App.getInstance(), items, MeetingDetailActivity.this);
                listAdapter.setChildClickListener(MeetingDetailActivity.this);
                mRvList.setAdapter(listAdapter);
            } else {
                listAdapter.setGroups(items);
            }
        }
    }

    /**
     * 获取Intent
     */
    private void readIntent() {
        // Either extra may be absent, in which case meetingResponse is null and from falls back to
        // 0, which selects fetch mode.
        this.meetingResponse = (MeetingResponse) getIntent().getSerializableExtra("ACTIVITY_DATA");
        this.from = getIntent().getIntExtra("ACTIVITY_FROM", 0);
    }

    private void setupViews() {

        // The header holding the category grid stays hidden until categories arrive in fetch mode.
        mLinearHeader.setVisibility(View.GONE);
        // The pull-to-refresh gesture is off; in this screen reloads come from the empty view's
        // retry actions.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor());
        // Categories are shown two per row, with 7 dp spacing converted to pixels.
        mRvCate.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mRvCate.setHasFixedSize(true);
        GridSpacingItemDecoration gridSpacingItemDecoration =
                new GridSpacingItemDecoration(2, ClickUtils.dp2px(App.getInstance(), 7.0F), false);
        mRvCate.addItemDecoration(gridSpacingItemDecoration);
        mRvList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        mRvList.setHasFixedSize(true);
        // Retry reloads only when a network is available; otherwise it shows the no-network toast.
        mEmptyView.setOnRetryClickListener(view -> {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                reload();
            } else {
                showToast(mNoneNetWorkStr);
            }
        });
    }

    /**
     * 设置头部 ToolBar
     */
    private void setupToolbar(String title) {

        // The back button logs an analytics event before closing the screen.
        initToolbar(R.drawable.back_navigate, title, true).setNavigationOnClickListener(v -> {
            AnalyticsTracker.getInstance().onEvent("meeting_backBtn_click");
            finish();
        });
    }

    /**
     * Requests the full category list again; the answer arrives in showMeetings or showListError.
     */
    public void reload() {
        mEmptyView.showLoading();
        presenter.loadMeetings(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are unbound and the presenter's requests are cancelled when the screen is
        // destroyed.
        unbinder.unbind();
        presenter.cancelRequests();
    }

    /**
     * Handles the category list in fetch mode: stores it, then builds the category grid, or shows
     * the no-data state for an empty list.
     */
    @Override
    public void showMeetings(MeetingResponse meetingResponse) {
        this.meetingResponse = meetingResponse;
        mEmptyView.hide();
        if (this.meetingResponse.getDataList().size() > 0) {
            showCategories();
        } else {
            mEmptyView.showNoData();
        }
    }

    /**
     * On failure, hides the header and the list and offers a retry that reloads only when the
     * network check passes.
     */
    @Override
    public void showListError(String string) {
        mLinearHeader.setVisibility(View.GONE);
        mRvList.setVisibility(View.GONE);
        mEmptyView.showNetworkErrorText(view -> {
            if (!NetworkCheck.checkNetwork(getApplicationContext())) {
                return;
            }
            mEmptyView.showLoading();
            reload();
        });
    }

    /**
     * Join succeeded: flips the join state of the row recorded in onClick, but only while a join
     * id is pending, then clears the pending state.
     */
    @Override
    public void showAddSuccess(String string) {
        showToast(string);
        LogUtils.debugTagged("lyl", "onResponseWithAdd mCurrentActivityId : " + currentActivityId);
        if (!TextUtils.isEmpty(currentActivityId)) {
            listAdapter.reverseJoinState2(groupPosition, childPosition);
            resetPending();
        }
    }

    /**
     * Join failed: removes the push tag that onClick added for this meeting before the request,
     * then clears the pending state.
     */
    @Override
    public void showAddError(String string) {

        LogUtils.debugTagged("lyl", "onResponseWithAddFailed : " + currentActivityId);
        showToast(string);
        // 删除推送tag
        PushManager.deleteTag(App.getInstance(), currentActivityId);
        resetPending();
    }

    /**
     * Collect succeeded: passes the row positions recorded in onClick to the adapter, then clears
     * them.
     */
    @Override
    public void showCollectSuccess(String string) {
        listAdapter.findChildIndex(groupPosition, childPosition);
        resetPending();
    }

    /**
     * Collect failed: shows the message and clears the pending positions.
     */
    @Override
    public void showCollectError(String string) {
        showToast(string);
        resetPending();
    }

    /**
     * Fills the list with one category's meetings. The days come from the first entry of the new
     * response, while the shown names come from the stored category list at selectedIndex, which
     * loadMeetings set.
     */
    @Override
    public void showSecondaryMeetings(MeetingResponse meetingResponse) {

        items.clear();
        mRvList.setVisibility(View.VISIBLE);
        mEmptyView.hide();
        //取新数据
        for (MeetingResponse.DataListBean.ListDayBean listDayBean : meetingResponse.getDataList().get(0).getListDay()) {
            items.add(new ExpandableWrapper(listDayBean, listDayBean.getList(), true));
        }

        mMeetingNameCn.setText(StringUtils.nullToEmpty(this.meetingResponse.getDataList().get(selectedIndex).getCnActivityType()));
        mMeetingNameEn.setText(StringUtils.nullToEmpty(this.meetingResponse.getDataList().get(selectedIndex).getEnActivityType()));

        if (listAdapter == null) {
            listAdapter = new MeetingGroupAdapter(App.getInstance(), items, MeetingDetailActivity.this);
            listAdapter.setChildClickListener(MeetingDetailActivity.this);
            mRvList.setAdapter(listAdapter);
            // The data set is refreshed once the new adapter is attached.
            listAdapter.notifyDataSetChanged();
        } else {
            listAdapter.setGroups(items);
        }
    }

    /**
     * A failed category request only shows a toast; the previous list stays on screen.
     */
    @Override
    public void showSecondaryError(String string) {
        showToast(string);
    }

    /**
     * An empty id and -1 positions mark that no row is pending.
     */
    private void resetPending() {
        currentActivityId = "";
        groupPosition = -1;
        childPosition = -1;
    }

    @Override
    public void onClick(View v) {
        // Collect: the clicked view's tags give the meeting id and type for the request, and the
        // row positions for the callback.
        if (v.getId() == R.id.rl_collection) {
            //收藏接口
            LogUtils.debugTagged("lyl",
                    "getID " + v.getTag(R.id.activity_id) + " type: " + v.getTag(R.id.activity_type) + " group: "
                            + v.getTag(R.id.group_position) + " child: " + v.getTag(R.id.child_position) + " pst: " + v.getTag(R.id.position));
            presenter.collectMeeting(
                    (int) v.getTag(R.id.activity_id), (int) v.getTag(R.id.activity_type));
            // Recorded for showCollectSuccess; a second click before the answer arrives overwrites
            // them.
            groupPosition = (int) v.getTag(R.id.group_position);
            childPosition = (int) v.getTag(R.id.child_position);
            position = (int) v.getTag(R.id.position);

            AnalyticsTracker.getInstance().onEventWithValue("meeting_collectionBtn_click", "meeting_id", String.valueOf(v.getTag(R.id.activity_id)));

        } else if (v.getId() == R.id.tv_join) {
            AnalyticsTracker.getInstance().onEventWithValue("meeting_registrationBtn_click", "meeting_id", String.valueOf(v.getTag(R.id.activity_id)));
            // Logged-in users who are neither tourists nor audience members are stopped with a
            // toast when the stored limit marks the exhibitor as manual.
            if (!UserHelper.getInstance().isTouristUser() && !UserHelper.getInstance().isAudience()) {
                if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isExhibitorManual()) {
                    Toast.makeText(v.getContext(), v.getContext().getString(R.string.msg_tip_limit_func), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Tourists get a login popup instead of joining.
            if (LoginGuard.showLoginPopupIfTourist(this)) {
                return;
            }
            // Positions and id are recorded before the push tag and the request, so the success or
            // failure callback can find the row and undo the tag.
            groupPosition = (int) v.getTag(R.id.group_position);
            childPosition = (int) v.getTag(R.id.child_position);
            currentActivityId = "" + v.getTag(R.id.activity_id);
            //添加推送tag
            PushManager.addTag(App.getInstance(), currentActivityId);
            //参加会议接口
            presenter.addMeeting(
                    (int) v.getTag(R.id.activity_id), (String) v.getTag(R.id.activity_type));
        }
    }

    /**
     * Group and child taps are ignored in this screen.
     */
    @Override
    public void onGroupClick(int groupPosition, int childPosition, View v) {

    }

    @Override
    public void onChildClick(int groupPosition, int childPosition, int position, View v) {

    }
}
