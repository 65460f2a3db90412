/*
 * Hosts a swipe-to-refresh screen whose pager shows one of three layouts: exhibitor and exhibit
 * lists as two tabs, a single exhibitor list keyed by a tag id, or a single visitor list. The
 * layout depends on whether the user is an audience member and on the launch position. onCreate
 * binds views, reads the extras, builds the fragments and tab state, then starts the spinner,
 * which stops when an EventBus MessageEvent from source 1, 2 or 3 arrives. currentTab, set during
 * setup and on tab switches, picks the pageId sent to search and filter and the tag passed to
 * registered ActionListeners when a filter result returns.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibit.view.fragment.ExhibitFragment;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorFragment;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.main.ActionListener;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.message.adapter.MessagePagerAdapter;
import com.brivomex.imaster.exhibit.search.view.SearchActivity;
import com.brivomex.imaster.exhibit.staff.visitor.view.fragment.VistorFragment;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 查看参展商page
 *
 */
public class FindActorActivity extends EFBaseActivity{

    /**
     * Starts the screen with only a position extra; for audience users 0 opens the two-tab layout
     * on the first tab, 1 on the second, and 3 shows the single exhibitor list.
     */
    public static void launchWithPosition(Context context, int position) {
        Intent intent = new Intent(context, FindActorActivity.class);
        intent.putExtra("TAG_POSITION", position);
        context.startActivity(intent);

    }

    /**
     * Also passes a tag id, which initPager gives to the exhibitor fragment as its keyword when
     * the position is 3.
     */
    public static void launchWithPositionAndId(Context context, int position, String tagId) {
        Intent intent = new Intent(context, FindActorActivity.class);
        intent.putExtra("TAG_POSITION", position);
        intent.putExtra("TAG_ID", tagId);
        context.startActivity(intent);

    }

    /**
     * These views are filled by ButterKnife.bind in onCreate and set back to null by unbind in
     * onDestroy.
     */
    @BindView(R.id.srl_find_actor_refresh) ViewPagerSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.vp_index_product) NoScrollViewPager mProductViewPager;
    @BindView(R.id.rg_index_product_root) RadioGroup mGroupProduct;
    @BindView(R.id.rb_index_exhibitor) RadioButton mRadioExhibitor;
    @BindView(R.id.rb_index_exhibit) RadioButton mRadioExhibit;
    @BindView(R.id.rb_index_audience) RadioButton mRadioAudience;
    @BindView(R.id.tv_search) TextView mTvSearch;
    @BindView(R.id.rl_top) RelativeLayout mRlTop;
    @BindView(R.id.line_0) View mLineLeft;
    @BindView(R.id.line_1) View mLineRight;
    @BindView(R.id.ll_line) LinearLayout mLlLine;
    @BindView(R.id.rl_toolbar) AutoRelativeLayout mToolbar;
    /**
     * The three title strings choose the toolbar title for audience positions 1, 0 and 3.
     */
    @BindString(R.string.text_exhibitor_product) String mTitleName;
    @BindString(R.string.search_type_exhibitors) String mExhibitorTitleName;
    @BindString(R.string.search_type_exhibitors_brand) String mExhibitorBrandTitleName;//品牌参展商
    @BindString(R.string.toast_nouse) String mNoneNetWorkStr;
    @BindString(R.string.toast_none_netword_has_cache) String mNetWorkUnused;

    /**
     * Released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * List order equals tab index: in the two-tab layout index 0 is the exhibitor fragment and 1
     * the exhibit fragment.
     */
    private List<Fragment> fragments;
    private ExhibitFragment exhibitFragment;
    private ExhibitorFragment exhibitorFragment;
    private VistorFragment visitorFragment;
    private MessagePagerAdapter pagerAdapter;
    private int initialPosition;
    /**
     * Text colour of the unchecked tab; the checked one uses selectedColor, the theme colour.
     */
    private int unselectedColor = Color.parseColor("#6E7580");
    private int selectedColor;
    /**
     * Receives filter results in onActivityResult; cleared in onDestroy.
     */
    private HashSet<ActionListener> listeners = new HashSet<>();
    private boolean isAudience = true;
    /**
     * readIntentExtras overwrites this default, so it becomes null when the intent has no TAG_ID
     * extra.
     */
    private String tagId = "";
    //当前选中的tab 0--参展企业 1--产品 2--观众
    public int currentTab = -1;

    /**
     * setupViews reads initialPosition and touches bound views, so binding and reading extras must
     * come first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_find_actor);
        unbinder = ButterKnife.bind(this);
        readIntentExtras();
        setupViews();

        showRefreshing();
    }

    /**
     * Posting runs setRefreshing(true) after the current layout pass rather than inside onCreate;
     * the inner check covers a field already cleared by unbind before the runnable runs.
     */
    private void showRefreshing() {
        if (mRefreshLayout!=null) {
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mRefreshLayout!=null) {
                        mRefreshLayout.setRefreshing(true);
                    }
                }
            });
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing position defaults to 0, the first exhibitor tab.
        initialPosition = intent.getIntExtra("TAG_POSITION", 0);
        tagId = intent.getStringExtra("TAG_ID");
    }

    /**
     * Non-audience users get the visitor title; audience users get a title for positions 0, 1 and
     * 3, and any other position sets no toolbar title.
     */
    private void setupViews() {
        mToolbar.setVisibility(View.GONE);
        isAudience = UserHelper.getInstance().isAudience();
        UserHelper.getInstance().getUserInfo();
        if (!isAudience) {
            setupToolbar(getString(R.string.func_visitor));
            if (isAudience) {
                mTvSearch.setText(getString(R.string.str_search_hint_visitor));
            } else {
                mTvSearch.setText(getString(R.string.str_search_hint_exhibitor));
            }
        } else {
            if (initialPosition == 0) {
                setupToolbar(mExhibitorTitleName);
            } else if (initialPosition == 1){
                setupToolbar(mTitleName);
            } else if (initialPosition == 3){
                setupToolbar(mExhibitorBrandTitleName);
            }
        }
        // Must be set before selectTab runs below, because setTabActive paints with it.
        selectedColor = ThemeUtils.getThemeColor();
        mRlTop.setBackground(ThemeUtils.getTopBackground());
        mLineLeft.setBackgroundColor(ThemeUtils.getThemeColor());
        mLineRight.setBackgroundColor(ThemeUtils.getThemeColor());
        // The adapter must exist before setCurrentItem is called.
        initPager();
        if (isAudience) {
            if (initialPosition != 3) {
                mLlLine.setVisibility(View.VISIBLE);
                mRadioAudience.setVisibility(View.GONE);
                mRadioExhibit.setVisibility(View.VISIBLE);
                mRadioExhibitor.setVisibility(View.VISIBLE);
                // In the two-tab layout the position is both tab and page index: position 1 shows
                // page 1, checks the second group child and shows the right underline.
                currentTab = initialPosition;
                mProductViewPager.setCurrentItem(currentTab);
                ((RadioButton) mGroupProduct.getChildAt(currentTab)).setChecked(true);
                // Called explicitly because the checked-change listener is attached only at the
                // end of this method, so setChecked above does not reach onProductTabChanged.
                selectTab(initialPosition);
            } else {
                // Position 3 shows one exhibitor page with the top bar and tabs hidden; currentTab
                // 0 makes search and filter use the exhibitor page ids.
                mRlTop.setVisibility(View.GONE);
                mLlLine.setVisibility(View.GONE);
                mRadioAudience.setVisibility(View.VISIBLE);
                mRadioExhibit.setVisibility(View.GONE);
                mRadioExhibitor.setVisibility(View.GONE);
                mGroupProduct.setVisibility(View.GONE);
                currentTab = 0;
            }
        } else {
            // Visitor layout: currentTab 2 routes search to pageId 13, filter to 15 and filter
            // results to the visitor tag.
            mLlLine.setVisibility(View.GONE);
            mRadioAudience.setVisibility(View.VISIBLE);
            mRadioExhibit.setVisibility(View.GONE);
            mRadioExhibitor.setVisibility(View.GONE);
            mGroupProduct.setVisibility(View.GONE);
            currentTab = 2;
        }
        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(), getResources().getColor(R.color.colorPrimaryDark));
        // Attached after the initial check, so the startup selection fires no analytics event and
        // clears no filters.
        mRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
        mGroupProduct.setOnCheckedChangeListener(this::onProductTabChanged);
    }

    /**
     * Offline, the spinner is stopped here with a toast, since no reload starts. Online, the
     * shared label selection is cleared and the pages of the current layout reload, and the
     * spinner keeps running until callbackRefresh receives a matching event.
     */
    private void onRefreshRequested() {
        if (NetworkUtils.isConnected(App.getInstance())) {
            LabelSelectorNew.getInstance().clearAll();
            if (isAudience) {
                if (initialPosition == 3) {
                    exhibitorFragment.resetList();
                } else {
                    exhibitorFragment.resetList();
                    exhibitFragment.resetExhibitList();
                }
            } else {
                visitorFragment.refresh();
            }
        } else {
            mRefreshLayout.setRefreshing(false);
            ToastUtils.showShortToast(App.getInstance(), getString(R.string.toast_nouse));
        }
    }

    /**
     * Only audience users switch tabs here. Leaving a tab clears the other page's filter: choosing
     * exhibitors clears the exhibit fragment's filter data and vice versa. Any checked id other
     * than the exhibitor button counts as the exhibit tab.
     */
    private void onProductTabChanged(RadioGroup group, int checkedId) {
        if (isAudience) {
            if (checkedId == R.id.rb_index_exhibitor) {
                AnalyticsTracker.getInstance().onEventValue("productsList_switch", "productsList_switchType",
                        "productsList_switchType_exhibitors");
                selectTab(0);
                mProductViewPager.setCurrentItem(0);
                exhibitFragment.clearFilterData();
            } else {
                AnalyticsTracker.getInstance().onEventValue("productsList_switch", "productsList_switchType",
                        "productsList_switchType_exhibits");
                selectTab(1);
                mProductViewPager.setCurrentItem(1);
                exhibitorFragment.clearFilter();
            }
        }
    }

    /**
     * Stops the refresh indicator for events coming from sources 1 to 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callbackRefresh(MessageEvent messageEvent) {
        LogUtils.debug("messageEvent : " + messageEvent);
        // Events from any other source leave the spinner running.
        if (messageEvent.getmFrom() == 1 ||
            messageEvent.getmFrom() == 2 ||
            messageEvent.getmFrom() == 3) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void setupToolbar(String title) {
        // Back navigation closes the activity.
        initToolbar(R.drawable.back_navigate, title, true)
                .setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * All three fragments are created whatever the layout, so onRefreshRequested and
     * onProductTabChanged can call them without null checks. The offscreen limit of size - 1 keeps
     * every page alive: 1 in the two-tab layout, 0 in the single-page ones.
     */
    private void initPager() {
        fragments = new ArrayList<>();
        exhibitFragment = new ExhibitFragment();
        exhibitorFragment = new ExhibitorFragment();
        visitorFragment = new VistorFragment();
        if (isAudience) {
            if (initialPosition == 3) {
                exhibitorFragment.setFilterVisibility(View.GONE);
                fragments.add(exhibitorFragment);
                // The tag id from the launch intent becomes the list's keyword.
                exhibitorFragment.setKeyword(tagId);
            } else {
                fragments.add(exhibitorFragment);
                fragments.add(exhibitFragment);
            }
        } else {
            fragments.add(visitorFragment);
        }
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), fragments);
        mProductViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mProductViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Any index other than 0 selects the exhibit tab. This updates text colours, currentTab and
     * the visible underline, but it neither moves the pager nor checks a radio button.
     */
    private void selectTab(int index) {
        if (index == 0) {
            setTabInactive(mRadioExhibit);
            setTabActive(mRadioExhibitor);
            currentTab = 0;
            mLineLeft.setVisibility(View.VISIBLE);
            mLineRight.setVisibility(View.INVISIBLE);
        } else {
            setTabInactive(mRadioExhibitor);
            setTabActive(mRadioExhibit);
            currentTab = 1;
            mLineLeft.setVisibility(View.INVISIBLE);
            mLineRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null views are skipped without error.
     */
    private void setTabInactive(TextView view) {
        if (view == null) return;
        view.setTextColor(unselectedColor);
    }

    private void setTabActive(TextView view) {
        if (view == null) return;
        view.setTextColor(selectedColor);
    }

    @OnClick(R.id.rv_find_actor_search)
    public void onSearchClick(View v) {
        AnalyticsTracker.getInstance().onEvent("searchBuyer_click");
        // Non-audience users whose stored limit flags visitor search get a tip toast instead of
        // the search screen; audience users skip this check.
        if (!isAudience && SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isSearchVisitor()) {
            showToast(getString(R.string.msg_tip_limit_func));
            return;
        }
        openSearch();
    }

    /**
     * Rapid repeat taps and a failed network check return without opening anything. The pageId
     * follows currentTab: 1 gives 12, 0 gives 11, and anything else, including 2 or the initial
     * -1, gives 13. The request code is 16, which onActivityResult does not act on.
     */
    public void openSearch() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkCheck.checkNetwork(this)) {
            return;
        }
        Intent intent = new Intent(this, SearchActivity.class);
        if (currentTab == 1) {
            intent.putExtra("pageId", 12);
        } else if (currentTab == 0) {
            intent.putExtra("pageId", 11);
        } else {
            intent.putExtra("pageId", 13);
        }
        startActivityForResult(intent, 16);
    }

    /**
     * Null is ignored, and a listener already in the set is not added twice.
     */
    public void registerListener(ActionListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * Only successful results for request code 17, sent by openFilter, are handled. Each listener
     * gets two onAction calls with the same tag: first the keyword, which is empty when the data
     * extra is missing or empty, and then the filter list. The list extra key is dataFilter for
     * tabs 0 and 1 but filterData for tab 2, and a missing or empty list is passed on as an empty
     * list. When currentTab is -1 nothing is dispatched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            String keyword = "";
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("data"))) {
                keyword = data.getStringExtra("data");
            }
            //筛选结果集
            List menuModelList = new ArrayList<>();
            if (currentTab == 1) {
                // 产品
                if (data != null && !ListUtils.isEmpty(data.getParcelableArrayListExtra("dataFilter"))) {
                    menuModelList.addAll(data.getParcelableArrayListExtra("dataFilter"));
                }
                for (ActionListener l : listeners) {
                    l.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, keyword);
                    l.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, menuModelList);
                }
            } else if (currentTab == 0) {
                // 参展企业
                if (data != null && !ListUtils.isEmpty(data.getParcelableArrayListExtra("dataFilter"))) {
                    menuModelList.addAll(data.getParcelableArrayListExtra("dataFilter"));
                }
                for (ActionListener l : listeners) {
                    l.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, keyword);
                    l.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, menuModelList);
                }
            } else if (currentTab == 2) {
                // 观众
                if (data != null && !ListUtils.isEmpty(data.getParcelableArrayListExtra("filterData"))) {
                    menuModelList.addAll(data.getParcelableArrayListExtra("filterData"));
                }
                for (ActionListener l : listeners) {
                    l.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter, keyword);
                    l.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter, menuModelList);
                }
            }
        }
    }

    /**
     * Records a page visit for the current user before launching. Filter ids differ from search
     * ids for the same tab: tab 1 gives 11 here but 12 in openSearch, tab 0 gives 10 and tab 2
     * gives 15. currentTab -1 sends no pageId.
     */
    public void openFilter() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkCheck.checkNetwork(this)) {
            return;
        }
        Intent intent = new Intent(this, FilterV2Activity.class);
        ActivityNavigator.recordPage(this,
                UserHelper.getInstance().getUserInfo().getUserAccountId(),
                "homepage");
        if (currentTab == 1) {
            intent.putExtra("pageId", 11);
        } else if (currentTab == 0) {
            intent.putExtra("pageId", 10);
        } else if (currentTab == 2) {
            intent.putExtra("pageId", 15);
        }
        startActivityForResult(intent, 17);
    }

    /**
     * unbind sets the bound views to null, which is why runnables posted earlier, such as the one
     * in showRefreshing, check for null. Clearing the set drops references to the registered
     * listeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        listeners.clear();
    }
}
