/*
 * Shows a two-tab screen, with exhibitors first and exhibits second, where each tab is backed by
 * its own fragment in one container. onCreate inflates the layout, binds mTab and the three label
 * strings, then builds a custom toolbar and the fragment list. The first display and every tab
 * click both go through switchFragment. That method hides the visible fragment and then adds or
 * shows the chosen one, so each fragment is created once and keeps its list and page state across
 * tab changes. currentFragment is the shared record of which fragment is on screen.
 */
package com.brivomex.imaster.exhibit.mine.footprint.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.footprint.fragment.FootPrintExhibitFragment;
import com.brivomex.imaster.exhibit.mine.footprint.fragment.FootPrintExhibitorFragment;

import java.util.ArrayList;

public class FootPrintActivity extends EFBaseActivity  {

    @BindString(R.string.mint_item_foot)
    String mTitle;
    @BindString(R.string.search_type_exhibitors)
    String mStrExhibitor;
    @BindString(R.string.search_type_exhibits)
    String mStrExhibit;
    @BindView(R.id.tab_collection)
    EFTab mTab;
    private Unbinder unbinder;

    /**
     * Fragment now visible; it stays null until the first switchFragment call.
     */
    private Fragment currentFragment;
    /**
     * Indexed by tab position: 0 is the exhibitor fragment and 1 the exhibit fragment, matching
     * the label order passed to setTabData.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_print);
        // Binding must follow setContentView so the tab view exists, and must precede
        // setupToolbar, which reads mTitle.
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        initFragments();
    }

    private void setupToolbar() {
        View toolbarView = LayoutInflater.from(this).inflate(R.layout.view_toolbar_custom_public, null);
        ((TextView) toolbarView.findViewById(R.id.tv_title)).setText(mTitle);
        ImageView ivBack = toolbarView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this::onBackClicked);
        initToolbar(0, toolbarView, false, false);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        FootPrintExhibitorFragment exhibitorFragment = new FootPrintExhibitorFragment();
        FootPrintExhibitFragment exhibitFragment = new FootPrintExhibitFragment();
        fragments.add(exhibitorFragment);
        fragments.add(exhibitFragment);
        mTab.setTabData(mStrExhibitor, mStrExhibit);
        mTab.setOnItemClickListener(this::onTabSelected);
        // Passing the still-null currentFragment makes this first call add the exhibitor fragment
        // without hiding anything.
        switchFragment(currentFragment, getFragment(0));
    }

    private void onTabSelected(View view, int position) {
        switchFragment(currentFragment, getFragment(position));
    }

    private Fragment getFragment(int position) {
        // A position outside 0..1 throws IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    private void switchFragment(Fragment lastFragment, Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Re-selecting the tab that is already visible falls through and commits nothing. Example:
        // exhibitor showing, tab 1 tapped the first time, so the exhibitor fragment is hidden and
        // the exhibit fragment added; tapping tab 0 later hides it and shows the exhibitor
        // fragment again.
        if (lastFragment != targetFragment) {
            currentFragment = targetFragment;
            if (!targetFragment.isAdded()) {  // 第一次使用switchFragment()时currentFragment为null，所以要判断一下
                if (lastFragment != null) {
                    transaction.hide(lastFragment);
                }
                transaction.add(R.id.fl_friend_change, targetFragment).commit();
            } else {
                if (lastFragment != null) {
                    transaction.hide(lastFragment);
                }
                transaction.show(targetFragment).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // unbinder stays null if onCreate never reached the bind call.
            unbinder.unbind();
        }
    }
}
