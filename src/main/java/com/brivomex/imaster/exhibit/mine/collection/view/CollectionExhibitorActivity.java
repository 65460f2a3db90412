/*
 * Hosts two tabs, collected exhibitors and collected meetings, by showing and hiding two fragments
 * in one container. Fragments the fragment manager already holds are reused, so a recreated page
 * does not add duplicates. openFilter starts the filter screen for a result. onActivityResult
 * collects the selection and passes it to every listener registered with addFilterListener, and
 * the listener set is emptied in onDestroy.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.main.ActionListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的收藏（观众）：收藏的展商、收藏的会议两个标签页
 * 展商页的筛选由本页打开筛选页面，结果分发给 addFilterListener 注册的监听
 */
public class CollectionExhibitorActivity extends EFBaseActivity {

    /**
     * Request code matched in onActivityResult to pick out the filter result.
     */
    private static final int REQUEST_FILTER = 17;

    private EFTab mTab;
    private Fragment currentFragment;
    private ArrayList<Fragment> fragments;
    /**
     * A set, so a listener registered twice is still notified only once per result.
     */
    private Set<ActionListener> filterListeners = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_print);
        mTab = findViewById(R.id.tab_collection);
        setupToolbar();
        initFragments();
    }

    private void setupToolbar() {
        View toolbarView = LayoutInflater.from(this).inflate(R.layout.view_toolbar_custom_public, null);
        ((TextView) toolbarView.findViewById(R.id.tv_title)).setText(getString(R.string.mine_item_collection));
        ImageView ivBack = toolbarView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());
        initToolbar(0, toolbarView, false, false);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        Fragment restoredExhibitor = null;
        Fragment restoredMeeting = null;
        // After recreation the manager already holds the old fragments, and picking them up here
        // stops new copies being stacked in the container.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CollectionExhibitorFragment) {
                restoredExhibitor = fragment;
            } else if (fragment instanceof CollectionMeetingFragment) {
                restoredMeeting = fragment;
            }
        }
        // 0：展商，1：会议
        fragments.add(restoredExhibitor != null ? restoredExhibitor : new CollectionExhibitorFragment());
        fragments.add(restoredMeeting != null ? restoredMeeting : new CollectionMeetingFragment());
        mTab.setTabData(getString(R.string.search_type_exhibitors), getString(R.string.text_meeting_title));
        // currentFragment is read when a tab is tapped, not when the listener is created.
        mTab.setOnItemClickListener((view, position) -> switchFragment(currentFragment, fragments.get(position)));
        // Setting currentFragment to a restored meeting fragment lets the first switch hide it.
        // With nothing restored it is null, and only the exhibitor tab is shown.
        currentFragment = restoredMeeting;
        switchFragment(currentFragment, fragments.get(0));
    }

    private void switchFragment(Fragment lastFragment, Fragment targetFragment) {
        // Tapping the tab that is already shown does nothing.
        if (lastFragment == targetFragment) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentFragment = targetFragment;
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        // A fragment is added once and afterwards only shown or hidden, so its state and loaded
        // list survive tab switches.
        if (!targetFragment.isAdded()) {
            transaction.add(R.id.fl_friend_change, targetFragment).commit();
        } else {
            transaction.show(targetFragment).commit();
        }
    }

    public void addFilterListener(ActionListener listener) {
        if (listener != null) {
            filterListeners.add(listener);
        }
    }

    /**
     * 打开展商筛选
     */
    public void openFilter() {
        // Returns silently on a fast repeat tap or when there is no network.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        Intent intent = new Intent(this, FilterV2Activity.class);
        intent.putExtra("pageId", 10);
        startActivityForResult(intent, REQUEST_FILTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_FILTER) {
            return;
        }
        // Listeners still receive an empty list when the filter returned no selection.
        List selectList = new ArrayList<>();
        if (data != null && !ListUtils.isEmpty(data.getParcelableArrayListExtra("dataFilter"))) {
            selectList.addAll(data.getParcelableArrayListExtra("dataFilter"));
        }
        for (ActionListener listener : filterListeners) {
            // The same list instance is passed to every listener.
            listener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, selectList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        filterListeners.clear();
    }
}
