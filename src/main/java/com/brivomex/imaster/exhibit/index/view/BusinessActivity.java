/*
 * Shows one business list page whose content depends on the user's role. Audience users get an
 * exhibitor list fragment and everyone else gets a visitor list fragment, each held in a pager
 * whose tabs, top bar and toolbar are hidden. Pull-to-refresh reloads the chosen fragment, and the
 * spinner stops when a matching MessageEvent arrives on the main thread. Search and filter screens
 * are opened with a page id derived from pageType, and filter results come back through
 * onActivityResult to every registered ActionListener. Views must be bound in onCreate before
 * anything touches them.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorFragment;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.main.ActionListener;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.message.adapter.MessagePagerAdapter;
import com.brivomex.imaster.exhibit.search.view.SearchActivity;
import com.brivomex.imaster.exhibit.staff.visitor.view.fragment.VistorFragment;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessActivity extends EFBaseActivity {

    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy calls unbind once, which sets
     * every bound view field to null.
     */
    private Unbinder unbinder;

    @BindString(R.string.text_exhibitor_product)
    String mTitleName;
    @BindString(R.string.search_type_exhibitors)
    String mExhibitorTitleName;
    @BindString(R.string.search_type_exhibitors_brand)
    String mExhibitorBrandTitleName;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    @BindView(R.id.srl_find_actor_refresh)
    ViewPagerSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.vp_index_product)
    NoScrollViewPager mProductViewPager;
    @BindView(R.id.rg_index_product_root)
    RadioGroup mGroupProduct;
    @BindView(R.id.rb_index_exhibitor)
    RadioButton mRadioExhibitor;
    @BindView(R.id.rb_index_exhibit)
    RadioButton mRadioExhibit;
    @BindView(R.id.rb_index_audience)
    RadioButton mRadioAudience;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.line_0)
    View mLineLeft;
    @BindView(R.id.line_1)
    View mLineRight;
    @BindView(R.id.ll_line)
    LinearLayout mLlLine;
    @BindView(R.id.rl_toolbar)
    AutoRelativeLayout mToolbar;

    private int initialPosition;
    private List<Fragment> fragments;
    private ExhibitorFragment exhibitorFragment;
    private VistorFragment visitorFragment;

    private MessagePagerAdapter pagerAdapter;

    private int themeColor;

    /**
     * Filled by addFilterListener and notified in onActivityResult; the HashSet keeps each
     * listener once and iterates in no fixed order, so listeners must not rely on being called
     * before or after one another.
     */
    private HashSet<ActionListener> filterListeners = new HashSet<>();

    /**
     * Overwritten in initView with the user's role before initViewPager reads it, so this initial
     * true never reaches the pager.
     */
    private boolean isAudience = true;

    /**
     * readIntentData replaces these defaults, and they become null when the launching intent lacks
     * the extra.
     */
    private String tagId = "";
    private String id = "";


    /**
     * Starts this screen with no extras, so readIntentData falls back to position 0 and null ids.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BusinessActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts whatever component the caller's intent names; the caller must target this class
     * itself and add any TAG_POSITION, TAG_ID or ID extras.
     */
    public static void startWithIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_find_actor);
        unbinder = ButterKnife.bind(this);
        // readIntentData and initView run after binding because initView touches the bound views;
        // showRefreshing comes last so the spinner starts only after the refresh layout is set up.
        readIntentData();
        initView();
        showRefreshing();
    }

    private void showRefreshing() {
        if (mRefreshLayout != null) {
            // Posting defers setRefreshing until the view has been attached to its window, rather
            // than calling it during onCreate.
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because onDestroy may unbind, and so null this field, before
                    // the posted runnable runs.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setRefreshing(true);
                    }
                }
            });
        }
    }

    private void readIntentData() {
        Intent intent = getIntent();
        // Missing extras give 0 here and null for the two strings below.
        initialPosition = intent.getIntExtra("TAG_POSITION", 0);
        tagId = getIntent().getStringExtra("TAG_ID");
        id = getIntent().getStringExtra("ID");

    }

    private void initView() {
        mToolbar.setVisibility(View.GONE);

        // isAudience must be set before initViewPager, which picks the single fragment from it.
        isAudience = UserHelper.getInstance().isAudience();
        UserHelper.getInstance().getUserInfo();

        setupToolbar(getString(R.string.func_business));
        themeColor = ThemeUtils.getThemeColor();

        mRlTop.setBackground(ThemeUtils.getTopBackground());
        mLineLeft.setBackgroundColor(ThemeUtils.getThemeColor());
        mLineRight.setBackgroundColor(ThemeUtils.getThemeColor());


        initViewPager();

        // Every tab and header view is hidden, and the radio group's listener below does nothing,
        // so the user cannot switch pages; the pager shows only the fragment added in
        // initViewPager.
        mRlTop.setVisibility(View.GONE);
        mLlLine.setVisibility(View.GONE);
        mRadioAudience.setVisibility(View.VISIBLE);
        mRadioExhibit.setVisibility(View.GONE);
        mRadioExhibitor.setVisibility(View.GONE);
        mGroupProduct.setVisibility(View.GONE);

        // Maps the role to a page type: 0 for audience users and 2 for everyone else. startSearch,
        // openFilter and onActivityResult all branch on this value.
        if (isAudience) {
            pageType = 0;
        } else {
            pageType = 2;
        }


        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(), getResources().getColor(R.color.colorPrimaryDark));
        mRefreshLayout.setOnRefreshListener(() -> refreshData());
        mGroupProduct.setOnCheckedChangeListener((group, checkedId) -> {
        });
    }


    /**
     * 刷新数据
     */
    private void refreshData() {
        // Offline, the spinner started by the pull gesture is stopped here at once, because no
        // fragment reload runs to post the stopping event; a toast explains why.
        if (NetworkUtils.isNetworkAvailable(App.getInstance())) {
            // Clears the LabelSelectorNew singleton before the reload starts.
            LabelSelectorNew.getInstance().clearAll();
            // Only the fragment matching isAudience was added to the pager, so only that one is
            // asked to reload.
            if (isAudience) {
                exhibitorFragment.resetList();
            } else {
                visitorFragment.refresh();
            }
        } else {
            mRefreshLayout.setRefreshing(false);
            ToastUtils.showShortToast(App.getInstance(), getString(R.string.toast_nouse));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callbackRefresh(MessageEvent messageEvent) {
        LogUtils.debug("messageEvent : " + messageEvent);
        switch (messageEvent.getmFrom()) {
            case 1:
            case 2:
            case 3:
                mRefreshLayout.setRefreshing(false);
                break;
        }
    }

    private void setupToolbar(String title) {
        initToolbar(R.drawable.back_navigate, title, true)
                .setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Builds a pager holding exactly one fragment chosen by isAudience. Both fragments are
     * constructed so that refreshData can reach either field, but only the one that was added is
     * attached.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        exhibitorFragment = new ExhibitorFragment();
        visitorFragment = new VistorFragment();
        if (isAudience) {
            fragments.add(exhibitorFragment);
        } else {
            fragments.add(visitorFragment);
        }
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), fragments);
        // With one fragment this passes 0 as the offscreen page limit.
        mProductViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mProductViewPager.setAdapter(pagerAdapter);
    }

    @OnClick(R.id.rv_find_actor_search)
    public void onSearchClick(View view) {
        AnalyticsTracker.getInstance().trackEvent("searchBuyer_click");
        startSearch();
    }

    /**
     * Opens SearchActivity with a page id from pageType: 1 gives 12, 0 gives 11, and any other
     * value, including 2, gives 13. Rapid repeat taps and offline state return silently. It uses
     * request code 16, which onActivityResult does not handle.
     */
    public void startSearch() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        Intent intent = new Intent(this, SearchActivity.class);
        if (pageType == 1) {
            intent.putExtra("pageId", 12);
        } else if (pageType == 0) {
            intent.putExtra("pageId", 11);
        } else {
            intent.putExtra("pageId", 13);
        }
        startActivityForResult(intent, 16);
    }

    /**
     * Set to 0 or 2 in initView and public, so other code can read or change it. It is -1 until
     * initView runs; at that value startSearch sends page id 13 and openFilter sends no page id.
     */
    public int pageType = -1;
    private int grayColor = Color.parseColor("#6E7580");

    /**
     * Ignores null, and a listener equal to one already registered is not added again. Registered
     * listeners stay until onDestroy clears the set.
     */
    public void addFilterListener(ActionListener listener) {
        if (listener != null && !filterListeners.contains(listener)) {
            filterListeners.add(listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || requestCode != 17) {
            return;
        }
        String searchKey = "";
        if (data != null && !TextUtils.isEmpty(data.getStringExtra("data"))) {
            searchKey = data.getStringExtra("data");
        }
        List mSelectList = new ArrayList<>();
        // Each listener gets two calls with the same tag and view id: first the search key, then
        // the filter list, which is empty when no filters came back. The tag follows the page
        // type: 1 gives TAG_INDEX_PRODUCT, 0 gives TAG_INDEX_EXHIBITOR and 2 gives
        // TAG_INDEX_VISTOR. For any other pageType no listener is called; for example, a visitor
        // user with pageType 2 gets TAG_INDEX_VISTOR twice.
        if (pageType == 1) {
            if (data != null && !ListUtils.isEmpty(data.getParcelableArrayListExtra("dataFilter")))
                mSelectList.addAll(data.getParcelableArrayListExtra("dataFilter"));
            for (ActionListener listener : filterListeners) {
                listener.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, searchKey);
                listener.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, mSelectList);
            }
        } else if (pageType == 0) {
            if (data != null && !ListUtils.isEmpty(data.getParcelableArrayListExtra("dataFilter")))
                mSelectList.addAll(data.getParcelableArrayListExtra("dataFilter"));
            for (ActionListener listener : filterListeners) {
                listener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, searchKey);
                listener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, mSelectList);
            }
        } else if (pageType == 2) {
            if (data != null && !ListUtils.isEmpty(data.getParcelableArrayListExtra("filterData")))
                mSelectList.addAll(data.getParcelableArrayListExtra("filterData"));
            for (ActionListener listener : filterListeners) {
                listener.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter, searchKey);
                listener.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter, mSelectList);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusinessInviteOk(MessageEvent messageEvent) {
        if (messageEvent.getmFrom() == 16) {
            DialogHelper.showMessageConfirm(BusinessActivity.this, getString(R.string.str_toast_invite_success), getString(R.string.invite_confirm_goto), getString(R.string.btn_cancel), new DialogHelper.OnDialogOkListener() {
                @Override
                public void onClickok(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    FuncNavigator.openMainIndexTab(BusinessActivity.this);
                }
            }, new DialogHelper.OnDialogCancelListener() {
                @Override
                public void onClickcancel(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        }
    }


    /**
     * Opens FilterV2Activity with request code 17, whose result onActivityResult handles, behind
     * the same silent fast-click and network guards as startSearch. It records a page-enter event
     * with the current user's account id before launching. Page ids map 1 to 11, 0 to 10 and 2 to
     * 15, and any other pageType leaves pageId unset.
     */
    public void openFilter() {

        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }


        Intent intent = new Intent(this, FilterV2Activity.class);
        ActivityNavigator.onPageEnter(BusinessActivity.this, UserHelper.getInstance().getUserInfo().getUserAccountId(), "homepage");
        if (pageType == 1) {
            intent.putExtra("pageId", 11);
        } else if (pageType == 0) {
            intent.putExtra("pageId", 10);
        } else if (pageType == 2) {
            intent.putExtra("pageId", 15);
        }
        startActivityForResult(intent, 17);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        filterListeners.clear();
    }
}
