/*
 * Hosts the find page's swipe-to-refresh ViewPager and picks its pages and tab strip from the
 * user's audience flag and the host intent's "TAG_POSITION". Audience users see an exhibitor page
 * and an exhibit page behind two radio tabs, or a single exhibitor page filtered by "TAG_ID" when
 * the position is 3. Other users see one visitor page. `currentTab` (0, 1 or 2) is set during
 * setup and on tab changes, and it chooses the "pageId" sent to search and filter screens and how
 * returned filter results are fanned out to the registered `ActionListener` pages. An EventBus
 * `MessageEvent` from a page ends the refresh spinner.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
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
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindActorFragment extends BaseTitleFragment {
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
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.line_0)
    View mLineLeft;
    @BindView(R.id.line_1)
    View mLineRight;
    @BindView(R.id.ll_line)
    LinearLayout mLlLine;
    @BindView(R.id.ll_root)
    AutoLinearLayout mRootView;
    @BindView(R.id.rl_toolbar)
    AutoRelativeLayout mToolbar;
    @BindString(R.string.tab_recommend_goods)
    String mTitleName;
    @BindString(R.string.search_type_exhibitors)
    String mExhibitorTitleName;
    @BindString(R.string.search_type_exhibitors_brand)
    String mExhibitorBrandTitleName;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;

    @BindView(R.id.tv_exhibition_name)
    TextView mTvTitle;

    /**
     * ButterKnife binding from onCreateView, released in onDestroy.
     */
    private Unbinder unbinder;
    private ExhibitFragment exhibitFragment;
    private List<Fragment> fragments;
    private MessagePagerAdapter pagerAdapter;
    private ExhibitorFragment exhibitorFragment;
    private VistorFragment visitorFragment;
    /**
     * Theme color for the selected tab's text, read in setupViews; stays 0 until then.
     */
    private int activeColor;
    private int startPosition;
    /**
     * Receivers of dispatchFilterResult; all three pages are added here even when the pager does
     * not show them.
     */
    private HashSet<ActionListener> tabActionListeners = new HashSet<>();
    private int inactiveColor;
    private boolean audienceMode = true;
    private String startId = "";
    /**
     * -1 until setupViews runs; then 0 = exhibitor page, 1 = exhibit page, 2 = visitor page. While
     * it is -1, search sends pageId 13, filter sends no pageId and filter results are dropped.
     */
    public int currentTab = -1;

    @Override
    public void initData() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // readIntentArgs must run before setupViews, because startPosition decides the title, the
        // page set and the selected tab. The bus is registered before autoRefresh so that
        // callbackRefresh is in place to end the spinner it starts.
        View rootView = inflater.inflate(R.layout.layout_find_actor, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        inactiveColor = Color.parseColor("#6E7580");
        readIntentArgs();
        registerEventBus();
        setupViews();
        autoRefresh();
        return rootView;
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void autoRefresh() {
        if (null != mRefreshLayout) {
            // Posted so the indicator is set after the layout has been attached and measured, not
            // during inflation.
            mRefreshLayout.post(() -> {
                showRefreshing();
            });
        }
    }

    private void showRefreshing() {
        if (null != mRefreshLayout) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    private void readIntentArgs() {
        // Defaults to 1 (the exhibit tab) when the extra is missing. startId may be null and is
        // passed unchanged to the exhibitor page's keyword when the position is 3.
        startPosition = getActivity().getIntent().getIntExtra("TAG_POSITION", 1);
        startId = getActivity().getIntent().getStringExtra("TAG_ID");
    }

    private void setupViews() {
        audienceMode = UserHelper.getInstance().isAudience();
        UserHelper.getInstance().getUserInfo();

        // Title by mode: for example position 0 gives the exhibitors title, and 3 gives the
        // exhibitor-brand title. Position 2 in audience mode matches no branch and keeps the
        // layout's title.
        if (!audienceMode) {
            setTitle2(getString(R.string.func_visitor));
        } else {
            if (startPosition == 0) {
                setTitle2(mExhibitorTitleName);
            } else if (startPosition == 1) {
                setTitle2(mTitleName);
            } else if (startPosition == 3) {
                setTitle2(mExhibitorBrandTitleName);
            }
        }
        activeColor = ThemeUtils.getThemeColor();
        mLineLeft.setBackgroundColor(ThemeUtils.getThemeColor());
        mLineRight.setBackgroundColor(ThemeUtils.getThemeColor());

        // Pages must exist before the pager position and tabs are set below.
        setupFragments();
        if (audienceMode) {
            if (startPosition != 3) {
                mLlLine.setVisibility(View.VISIBLE);
                mRadioAudience.setVisibility(View.GONE);
                mRadioExhibit.setVisibility(View.VISIBLE);
                mRadioExhibitor.setVisibility(View.VISIBLE);
                // Tab index, pager page and radio child index line up: 0 is the exhibitor page and
                // 1 is the exhibit page, matching the order in setupFragments.
                currentTab = startPosition;
                mProductViewPager.setCurrentItem(currentTab);
                ((RadioButton) mGroupProduct.getChildAt(currentTab)).setChecked(true);
                selectTab(startPosition);
            } else {

                // Position 3 shows one exhibitor page, so the tab strip and top bar are hidden.
                // The page still counts as tab 0 for search and filter.
                mRlTop.setVisibility(View.GONE);
                mLlLine.setVisibility(View.GONE);
                mRadioAudience.setVisibility(View.VISIBLE);
                mRadioExhibit.setVisibility(View.GONE);
                mRadioExhibitor.setVisibility(View.GONE);
                mGroupProduct.setVisibility(View.GONE);
                currentTab = 0;
            }
        } else {
            mLlLine.setVisibility(View.GONE);
            mRadioAudience.setVisibility(View.VISIBLE);
            mRadioExhibit.setVisibility(View.GONE);
            mRadioExhibitor.setVisibility(View.GONE);
            mGroupProduct.setVisibility(View.GONE);

            // Visitor mode uses tab id 2 even though its only page sits at pager index 0.
            currentTab = 2;
        }
        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(), getResources().getColor(R.color.colorPrimaryDark));
        mRefreshLayout.setOnRefreshListener(() -> refreshData());
        mGroupProduct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only audience mode has switchable tabs. Choosing the exhibitor tab clears the
                // exhibit page's filter, and choosing the exhibit tab clears the exhibitor page's
                // filter.
                if (audienceMode) {
                    if (checkedId == R.id.rb_index_exhibitor) {
                        selectTab(0);
                        mProductViewPager.setCurrentItem(0);
                        exhibitFragment.clearFilterData();
                    } else {
                        selectTab(1);
                        mProductViewPager.setCurrentItem(1);
                        exhibitorFragment.clearFilter();
                    }
                }

            }
        });
        mToolbar.setBackground(ThemeUtils.getWhiteGradient());
        mRootView.setBackground(ThemeUtils.getWhiteGradient());
        // Status bar height is added to the root's top padding so content starts below the status
        // bar.
        mRootView.setPadding(0, mRootView.getPaddingTop() + StatusBarUtils.getStatusBarHeight(App.getInstance()), 0, 0);
    }

    private void refreshData() {
        if (NetworkUtils.isConnected(App.getInstance())) {
            // Shared label selections are wiped before each page reloads, so a pull-to-refresh
            // drops active filters.
            LabelSelectorNew.getInstance().clearAll();
            if (audienceMode) {
                if (startPosition == 3) {
                    exhibitorFragment.resetList();
                } else {
                    exhibitorFragment.resetList();
                    exhibitFragment.resetExhibitList();
                }
            } else {
                visitorFragment.refresh();
            }
        } else {
            // With no connection nothing reloads, so the spinner is stopped here instead of
            // waiting for a MessageEvent.
            mRefreshLayout.setRefreshing(false);
            ToastUtils.showShortToast(App.getInstance(), getString(R.string.toast_nouse));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callbackRefresh(MessageEvent messageEvent) {
        LogUtils.debug("messageEvent : " + messageEvent);
        // Only events whose source code is 1, 2 or 3 stop the spinner. Other events are logged and
        // ignored.
        if (messageEvent.getmFrom() == 1 ||
                messageEvent.getmFrom() == 2 ||
                messageEvent.getmFrom() == 3) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void setTitle2(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Pages already held by the fragment manager are reused, so recreating the view does not add
     * duplicates. Missing pages are created new.
     */
    private void setupFragments() {
        exhibitFragment = null;
        exhibitorFragment = null;
        visitorFragment = null;
        Iterator<Fragment> fragmentIterator = getFragmentManager().getFragments().iterator();
        while (fragmentIterator.hasNext()) {
            Fragment next = fragmentIterator.next();
            if (next instanceof ExhibitFragment) {
                exhibitFragment = (ExhibitFragment) next;
            }
            if (next instanceof ExhibitorFragment) {
                exhibitorFragment = (ExhibitorFragment) next;
            }

            if (next instanceof VistorFragment) {
                visitorFragment = (VistorFragment) next;
            }
        }

        fragments = new ArrayList<Fragment>();
        if (exhibitFragment == null) {
            exhibitFragment = new ExhibitFragment();

        }
        if (exhibitorFragment == null) {
            exhibitorFragment = new ExhibitorFragment();

        }
        if (visitorFragment == null) {
            visitorFragment = new VistorFragment();
        }

        if (audienceMode) {
            // Position 3 uses the exhibitor page alone, with its filter bar hidden and its keyword
            // set to startId.
            if (startPosition == 3) {
                exhibitorFragment.setFilterVisibility(View.GONE);
                fragments.add(exhibitorFragment);
                exhibitorFragment.setKeyword(startId);

            } else {
                fragments.add(exhibitorFragment);
                fragments.add(exhibitFragment);

            }
        } else {
            fragments.add(visitorFragment);
        }
        pagerAdapter = new MessagePagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        addListener(exhibitFragment);
        addListener(exhibitorFragment);
        addListener(visitorFragment);
        // Keeps every page alive: with 2 pages the limit is 1. With one page it is 0, which
        // ViewPager raises to its minimum of 1.
        mProductViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mProductViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Styles the two audience tabs and moves the underline. Any position other than 0 is treated
     * as 1, and currentTab is set to match.
     */
    private void selectTab(int position) {
        if (position == 0) {
            setInactiveStyle(mRadioExhibit);
            setActiveStyle(mRadioExhibitor);
            currentTab = 0;
            mLineLeft.setVisibility(View.VISIBLE);
            mLineRight.setVisibility(View.INVISIBLE);
        } else {
            setInactiveStyle(mRadioExhibitor);
            setActiveStyle(mRadioExhibit);
            currentTab = 1;
            mLineLeft.setVisibility(View.INVISIBLE);
            mLineRight.setVisibility(View.VISIBLE);
        }
    }


    private void setInactiveStyle(TextView view) {
        if (view == null)
            return;
        view.setTextColor(inactiveColor);
    }

    private void setActiveStyle(TextView view) {
        if (view == null)
            return;
        view.setTextColor(activeColor);
    }

    @OnClick(R.id.rv_find_actor_search)
    public void onSearchClick(View view) {
        openSearch();
    }

    public void openSearch() {
        // Rapid repeat clicks and offline state both cancel the launch.
        if (ClickUtils.isFastClick()) return;
        if (!NetworkCheck.checkNetwork(App.getInstance()))
            return;
        Intent intent = new Intent(getActivity(), SearchActivity.class);

        // pageId by tab: 1 → 12, 0 → 11, anything else (visitor 2, or -1 before setup) → 13. The
        // result comes back to this fragment with request code 16.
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
     * Null and already-registered listeners are ignored, so each page is called at most once per
     * dispatch.
     */
    public void addListener(ActionListener actionListener) {
        if (actionListener == null) {
            return;
        }
        if (tabActionListeners.contains(actionListener)) {
            return;
        }
        tabActionListeners.add(actionListener);
    }

    public void removeListener(ActionListener actionListener) {
        tabActionListeners.remove(actionListener);
    }

    /**
     * Fans out a filter result. Every registered listener gets two onAction calls: first the text
     * from "data" (empty string if missing), then the selected labels. The tag tells each listener
     * which tab the result is for.
     */
    public void dispatchFilterResult(Intent intent) {
        String word = "";
        if (intent != null
                && !TextUtils.isEmpty(intent.getStringExtra("data"))) {
            word = intent.getStringExtra("data");
        }

        List selectedLabel = new ArrayList<>();

        if (currentTab == 1) {
            // Tabs 0 and 1 read labels from "dataFilter". Tab 2 reads from "filterData". An empty
            // or missing list sends an empty list.
            if (intent != null && !ListUtils.isEmpty(((ArrayList) intent.getParcelableArrayListExtra("dataFilter")))) {

                selectedLabel.addAll((ArrayList<Parcelable>) intent.getParcelableArrayListExtra("dataFilter"));
            }

            for (ActionListener listener : tabActionListeners) {
                listener.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, word);
                listener.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, selectedLabel);
            }
        } else if (currentTab == 0) {

            if (intent != null && !ListUtils.isEmpty((ArrayList)intent.getParcelableArrayListExtra("dataFilter"))){
                selectedLabel.addAll(intent.getParcelableArrayListExtra("dataFilter"));
            }
            for (ActionListener listener : tabActionListeners) {
                listener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, word);
                listener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, selectedLabel);
            }
        }  else if (currentTab == 2) {
            if (intent != null && !ListUtils.isEmpty((ArrayList)intent.getParcelableArrayListExtra("filterData"))){
                selectedLabel.addAll(intent.getParcelableArrayListExtra("filterData"));
            }
            for (ActionListener listener : tabActionListeners) {

                listener.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter, word);
                listener.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter, selectedLabel);
            }
        }
    }

    /**
     * pageId by tab: 1 → 11, 0 → 10, 2 → 15. Launched through the activity, so the result with
     * request code 17 reaches the activity's onActivityResult, not this fragment's.
     */
    public void openFilter() {
        if (!NetworkCheck.checkNetwork(App.getInstance()))
            return;
        Intent intent = new Intent(getActivity(), FilterV2Activity.class);
        ActivityNavigator.trackEvent(getActivity(), UserHelper.getInstance().getUserInfo().getUserAccountId(),"homepage");
        if(currentTab == 1) {
            intent.putExtra("pageId", 11);
        } else if (currentTab == 0) {
            intent.putExtra("pageId", 10);
        }else if (currentTab == 2) {
            intent.putExtra("pageId", 15);
        }

        getActivity().startActivityForResult(intent, 17);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release order: view bindings first, then listener references, then the bus subscription,
        // so no event or dispatch reaches this fragment afterwards.
        unbinder.unbind();
        tabActionListeners.clear();
        EventBus.getDefault().unregister(this);
    }
}
