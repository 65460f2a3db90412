/*
 * Shows the pavilion exhibitor screen. It reads the floor id passed through start, records a view
 * event, and hosts a single ExhibitorByMapFragment in a pager under a swipe-to-refresh layout. A
 * pull-to-refresh clears the selected labels and asks the map fragment to reload its list, and
 * MessageEvents from sources 1 to 3 end the spinner. The search button opens SearchActivity with a
 * page id chosen from currentTab, and search results go to the registered ActionListeners under a
 * tag for that tab. View fields are filled by the ButterKnife binding in onCreate and nulled again
 * in onDestroy.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorByMapFragment;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.main.ActionListener;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.message.adapter.MessagePagerAdapter;
import com.brivomex.imaster.exhibit.search.view.SearchActivity;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExhibitorActivity extends EFBaseActivity {

    @BindString(R.string.pavilion_title)
    String mTitleName;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    @BindView(R.id.srl_find_actor_refresh)
    ViewPagerSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.vp_index_product)
    NoScrollViewPager mProductViewPager;//产品
    @BindView(R.id.rg_index_product_root)
    RadioGroup mGroupProduct; // 标签组
    @BindView(R.id.rb_index_exhibitor)
    RadioButton mRadioExhibitor;
    @BindView(R.id.rb_index_exhibit)
    RadioButton mRadioExhibit;
    @BindView(R.id.rb_index_audience)
    RadioButton mRadioAudience;

    private List<Fragment> fragments;
    private MessagePagerAdapter pagerAdapter;
    /**
     * Registered through addActionListener and cleared in onDestroy. Because this is a set, each
     * listener receives each search result only once.
     */
    private HashSet<ActionListener> actionListeners = new HashSet<>();

    private boolean isAudience = true;
    /**
     * Holds the index of the highlighted tab, which openSearch and onActivityResult branch on.
     * selectTab only ever stores 0 or 1, but the field is public, so other code can set it.
     */
    public int currentTab = 0;
    /**
     * Taken from the EXHIBITION_FLOOR extra. It is null when the activity was started without that
     * extra.
     */
    private String exhibitionFloor;
    private int unselectedColor = Color.parseColor("#6E7580");
    /**
     * Read from colorPrimary in initViews. Until then it is 0, so setTextSelected gives the right
     * color only after that read.
     */
    private int primaryColor;


    private Unbinder unbinder;


    /**
     * The args value is stored as the EXHIBITION_FLOOR extra, which initFloor reads back.
     */
    public static void start(Context context, String args) {
        LogUtils.debugTagged("xqz", "ppppp " + args);
        Intent intent = new Intent(context, ExhibitorActivity.class);
        intent.putExtra("EXHIBITION_FLOOR", args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_exhibitor_list_map);
        // Binding must happen before initViews, which dereferences the bound views. The Unbinder
        // is kept so that onDestroy can release them.
        unbinder = ButterKnife.bind(this);
        initFloor();
        initViews();
        // Shows the spinner at launch. It stays on until callbackRefresh receives a matching
        // MessageEvent.
        startRefreshing();
    }

    private void startRefreshing() {
        if (mRefreshLayout != null) {
            //控件可见后才执行刷新操作
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the posted runnable can run after onDestroy has
                    // unbound the field.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setRefreshing(true);
                    }
                }
            });
        }
    }

    private void initFloor() {
        exhibitionFloor = getIntent().getStringExtra("EXHIBITION_FLOOR");
        // The floor id is passed to the tracker as it is, even when it is null.
        AnalyticsTracker.getInstance().track("theme_pavilion_view", "theme_pavilion_id", exhibitionFloor);
    }

    private void initViews() {

        isAudience = UserHelper.getInstance().isAudience();
        setupToolbar(mTitleName);
        primaryColor = getResources().getColor(R.color.colorPrimary);

        //ViewPager的fragment
        initFragments();

        //设置标签的可见性
        mRadioAudience.setVisibility(View.GONE);
        mRadioExhibit.setVisibility(View.VISIBLE);
        mRadioExhibitor.setVisibility(View.VISIBLE);

        //观众 展商 设置默认状态（默认是展商）
        mProductViewPager.setCurrentItem(currentTab);
        ((RadioButton) mGroupProduct.getChildAt(currentTab)).setChecked(true);
        // Paints the exhibitor label in the selected color and the exhibit label in the unselected
        // one, and resets currentTab to 0.
        selectTab(0);

        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(), getResources().getColor(R.color.colorPrimaryDark));
        // Pull gestures go to refreshData. This listener is wired after initFragments, so
        // mapFragment is already set when a refresh runs.
        mRefreshLayout.setOnRefreshListener(this::refreshData);
    }

    private void refreshData() {
        // When there is no connection, no reload is started, so the spinner is switched off here
        // directly and a toast is shown.
        if (NetworkUtils.isConnected(App.getInstance())) {
            //清空所有已选选项栏
            LabelSelectorNew.getInstance().clearAll();
            //刷新
            mapFragment.refreshList();
        } else {
            mRefreshLayout.setRefreshing(false);
            ToastUtils.showShortToast(App.getInstance(), getString(R.string.toast_nouse));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callbackRefresh(MessageEvent messageEvent) {
        LogUtils.debug("messageEvent : " + messageEvent);
        if (messageEvent.getmFrom() == 1
                || messageEvent.getmFrom() == 2 || messageEvent.getmFrom() == 3) {
            //结束刷新 不管是成功还是失败
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void setupToolbar(String toolbarTitle) {
        initToolbar(R.drawable.back_navigate, toolbarTitle, true)
                .setNavigationOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Kept in a field so that refreshData can call refreshList on it.
        mapFragment = new ExhibitorByMapFragment();
        fragments.add(mapFragment);
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), fragments);
        // With a single fragment this passes 0 as the offscreen page limit.
        mProductViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mProductViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Any value other than 0 selects the exhibit label and stores 1. For example, selectTab(2)
     * leaves currentTab at 1.
     */
    private void selectTab(int i) {
        if (i == 0) {
            setTextUnselected(mRadioExhibit);
            setTextSelected(mRadioExhibitor);
            currentTab = 0;
        } else {
            setTextUnselected(mRadioExhibitor);
            setTextSelected(mRadioExhibit);
            currentTab = 1;
        }
    }


    /**
     * Null views are ignored, so the color helpers do nothing once the bindings have been cleared.
     */
    private void setTextUnselected(TextView radioButton) {
        if (radioButton == null) {
            return;
        }
        radioButton.setTextColor(unselectedColor);
    }

    private void setTextSelected(TextView radioButton) {
        if (radioButton == null) {
            return;
        }
        radioButton.setTextColor(primaryColor);
    }

    private ExhibitorByMapFragment mapFragment;


    @OnClick(R.id.rv_find_actor_search)
    public void onSearchClick(View view) {
        openSearch();
    }

    /**
     * Returns without acting on a rapid repeat click or when NetworkCheck reports no network. The
     * page id follows currentTab: 0 gives 11, 1 gives 12 and any other value gives 13. The result
     * comes back through onActivityResult with request code 16.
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

    public void addActionListener(ActionListener actionListener) {
        // Null listeners and listeners that are already registered are ignored.
        if (actionListener == null || actionListeners.contains(actionListener)) return;
        this.actionListeners.add(actionListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK and request code 17 are handled.
        if (resultCode == RESULT_OK && requestCode == 17) {
            // The query stays empty when the result carries no data extra or an empty one.
            String query = "";
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("data"))) {
                query = data.getStringExtra("data");
            }
            // A raw list that collects the parcelable filter entries for the chosen tab.
            List tempResult = new ArrayList<>();
            if (currentTab == 1) {
                if (data != null && !ListUtils.isEmpty(data.getParcelableArrayListExtra("dataFilter"))) {
                    tempResult.addAll(data.getParcelableArrayListExtra("dataFilter"));
                }
                // Each listener gets two calls with the same tag and view id: first the query
                // string, then the filter list. A listener must tell them apart by the type of the
                // argument.
                for (ActionListener listener : actionListeners) {
                    listener.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, query);
                    listener.onAction("TAG_INDEX_PRODUCT", R.id.iv_main_tool_filter, tempResult);
                }
            } else if (currentTab == 0) {
                if (data != null && !ListUtils.isEmpty(data.getParcelableArrayListExtra("dataFilter"))) {
                    tempResult.addAll(data.getParcelableArrayListExtra("dataFilter"));
                }
                for (ActionListener listener : actionListeners) {
                    listener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, query);
                    listener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, tempResult);
                }
            } else if (currentTab == 2) {
                // This tab reads the filterData extra and reports under the TAG_INDEX_VISTOR tag.
                tempResult.addAll(data.getParcelableArrayListExtra("filterData"));
                for (ActionListener listener : actionListeners) {
                    listener.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter, query);
                    listener.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter, tempResult);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call the view fields are null. Clearing the set releases the references to
        // the listeners.
        unbinder.unbind();
        actionListeners.clear();
    }
}
