/*
 * Hosts four video-list fragments in a single content panel, with a tab bar that selects which one
 * is visible. onCreate binds the views, reads the requested starting tab from the intent, sets up
 * the toolbar and then builds the tabs. On API 23 and above it also asks for storage write
 * permission. Tab taps index into mFragments, whose order matches the tab titles. switchFragment
 * hides the fragment recorded in currentFragment and adds or shows the chosen one, so fragments
 * are created once and kept alive while hidden.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.net.TCHTTPMgr;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.login.TCUserMgr;

import java.util.ArrayList;

import org.json.JSONObject;

public class TCMainActivity extends EFBaseActivity {
    private static final String TAG = TCMainActivity.class.getSimpleName();

    @BindView(R.id.contentPanel)
    FrameLayout flChange;
    @BindView(R.id.tabaaahost)
    EFTab mTab;

    /**
     * Position i holds the fragment for tab title i, and both lists are built in initTab.
     */
    private ArrayList<Fragment> mFragments;

    /**
     * This is null until the first switch, which is why switchFragment hides nothing on the first
     * call.
     */
    private Fragment currentFragment;
    /**
     * Any non-empty value opens tab 1; null or an empty string opens tab 0.
     */
    private String selectTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to come before initTab, which uses mTab.
        ButterKnife.bind(this);
        obtainIntent();
        initView();
        initTab();
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions =
                    {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
            // At the first missing permission, the whole array is requested once with request code
            // 101, and the return stops the loop from requesting again.
            for (String str : permissions) {
                if (this.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 101);
                    return;
                }
            }
        }
    }

    private void obtainIntent() {
        Intent intent = getIntent();
        selectTag = intent.getStringExtra("selectLiveTag");
    }

    private void login(String userName, String password) {
        TCUserMgr.getInstance().login(userName, password, new TCHTTPMgr.Callback() {
            @Override
            public void onSuccess(final JSONObject data) {
                showToast("登录成功");
            }

            @Override
            public void onFailure(int code, final String msg) {
                showToast(msg);
            }
        });
    }

    private void initView() {
        // The toolbar's navigation icon closes this activity.
        initToolbar(R.drawable.back_navigate, getString(R.string.live_live), true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTab() {
        mFragments = new ArrayList<>();
        // After a recreation, the fragment manager may have restored old fragments into
        // contentPanel. Removing them first stops them from staying on screen alongside the new
        // instances created below.
        FragmentManager restoredMgr = getSupportFragmentManager();
        FragmentTransaction removal = restoredMgr.beginTransaction();
        for (Fragment restored : restoredMgr.getFragments()) {
            if (restored.getId() == R.id.contentPanel) {
                removal.remove(restored);
            }
        }
        removal.commit();
        TCLiveListFragment tcVideoListFragment = new TCLiveListFragment();
        TCReVideoListFragment tcReVideoListFragment = new TCReVideoListFragment();
        TCInterestedVideoListFragment tcInterestedVideoListFragment = new TCInterestedVideoListFragment();
        TCWatchedVideoListFragment tcWatchedVideoListFragment = new TCWatchedVideoListFragment();

        mFragments.add(tcVideoListFragment);
        mFragments.add(tcReVideoListFragment);
        mFragments.add(tcInterestedVideoListFragment);
        mFragments.add(tcWatchedVideoListFragment);

        mTab.setupTabsWithStyle(0, getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white), ThemeUtils.getThemeColor(), 0, new String[]{getString(R.string.live_live),
                getString(R.string.live_playback),
                getString(R.string.live_Interested),
                getString(R.string.live_watched)});

        // The tab position is used directly as an index into mFragments.
        mTab.setOnItemClickListener((view, position) -> {
            switchFragment(currentFragment, getFragment(position));
        });
        // For example, selectTag "abc" selects tab 1 and shows mFragments.get(1), while null or ""
        // gives tab 0. The same expression is used in both places so the tab bar and the visible
        // fragment agree.
        mTab.setSelectTab(selectTag != null && !"".equals(selectTag) ? 1 : 0);
        switchFragment(currentFragment, getFragment(selectTag != null && !"".equals(selectTag) ? 1 : 0));
    }

    /**
     * This throws IndexOutOfBoundsException for any position outside 0 to 3.
     */
    private Fragment getFragment(int position) {
        return mFragments.get(position);
    }

    /**
     * Fragment切换
     *
     * @param fromFragment 当前的
     * @param toFragment   要切换进的
     */
    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction transaction = fragMgr.beginTransaction();
        // Selecting the already current fragment does nothing, and the transaction is dropped
        // without a commit.
        if (fromFragment != toFragment) {
            currentFragment = toFragment;
            // The first visit adds the fragment to contentPanel, and later visits only show it
            // again. Hidden fragments are never removed, so they keep their state between tab
            // switches.
            if (!toFragment.isAdded()) {
                if (fromFragment != null) {
                    transaction.hide(fromFragment);
                }
                transaction.add(R.id.contentPanel, toFragment).commit();
            } else {
                if (fromFragment != null) {
                    transaction.hide(fromFragment);
                }
                transaction.show(toFragment).commit();
            }
        }
    }


}
