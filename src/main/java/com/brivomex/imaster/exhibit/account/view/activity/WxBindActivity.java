/*
 * Hosts two swipeable pages, a phone form and an email form, for binding an account. onCreate
 * inflates the layout, binds the views, sets up the toolbar, creates both fragments and only then
 * builds the pager, because setupViewPager reads the fragment fields. Tab titles and fragments are
 * kept in two lists filled in the same order, so index 0 is phone and index 1 is email on both. A
 * page-change listener logs an analytics event for whichever page becomes selected.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.adapter.TabPagerAdapter;
import com.brivomex.imaster.exhibit.account.view.fragment.WxBindEmailFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.WxBindPhoneFragment;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.AutoHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class WxBindActivity extends EFBaseActivity {

    @BindView(R.id.xtab_content)
    XTabLayout tabLayout;

    @BindView(R.id.autoFrameLayout)
    AutoHeightViewPager viewPager;

    private WxBindPhoneFragment phoneFragment;

    private WxBindEmailFragment emailFragment;

    /**
     * Handed to the adapter as its page list; it is only appended to in setupViewPager, so calling
     * that method a second time would add duplicate pages.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_bind);
        // Must come after setContentView, because the @BindView fields are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        // 设置toolbar
        setupToolbar();
        // Must run before setupViewPager; otherwise null fragments would be added to the page
        // list.
        createFragments();
        setupViewPager();
    }

    // 设置toolbar
    private void setupToolbar() {
        initToolbar(R.drawable.back, "绑定账号", true)
                .setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        this.finish();
    }

    private void createFragments() {
        phoneFragment = new WxBindPhoneFragment();
        emailFragment = new WxBindEmailFragment();
    }

    private void setupViewPager() {
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.login_phone_number));
        strings.add(getString(R.string.other_email));
        fragments.add(phoneFragment);
        fragments.add(emailFragment);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, strings);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2 here), so neither fragment is destroyed when the user
        // swipes to the other tab.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        // Unselected tab text uses the fixed grey colour resource, while the selected tab text and
        // its indicator use the current theme colour.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.color6E7580), ThemeUtils.getThemeColor());
        tabLayout.setSelectedTabIndicatorColor(ThemeUtils.getThemeColor());
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Asks for a fresh layout pass on every page change, so the pager is measured
                // again for the page now showing.
                viewPager.requestLayout();
                // Position 0 is the phone fragment and any other position, only 1 here, is email,
                // matching the order the two lists were filled in.
                if(position == 0){
                    AnalyticsTracker.getInstance().trackEvent("loginPage_click", "loginPage_switch", "loginPage_switch_phone");
                }else{
                    AnalyticsTracker.getInstance().trackEvent("loginPage_click", "loginPage_switch", "loginPage_switch_email");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
