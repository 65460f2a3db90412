/*
 * Shows a three-page onboarding pager and, while it is open, warms Glide's cache with the home
 * banner images. Tapping the third page opens the login screen, records that the guide has been
 * shown and closes this screen.
 */
package com.brivomex.imaster.exhibit.splash.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.splash.a.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends EFBaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    private GuidePagerAdapter adapter;
    private List<View> views;

    private View guideOneView;
    private View guideTwoView;
    private View guideThreeView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Binding must come before initAdapter, which sets the adapter on the bound vpGuide.
        unbinder = ButterKnife.bind(this);
        hiddenToolBar();
        // Views are built before the adapter, because the adapter is handed this list at
        // construction.
        initViews();
        initAdapter();
        loadBanners();
    }

    private void initAdapter() {
        adapter = new GuidePagerAdapter(views);
        vpGuide.setAdapter(adapter);
    }

    private void initViews() {

        views = new ArrayList<>();

        guideOneView = LayoutInflater.from(this).inflate(R.layout.view_guide_one_item, null);
        guideTwoView = LayoutInflater.from(this).inflate(R.layout.view_guide_two_item, null);
        guideThreeView = LayoutInflater.from(this).inflate(R.layout.view_guide_three_item, null);

        views.add(guideOneView);
        views.add(guideTwoView);
        views.add(guideThreeView);

        // Only the last page responds to taps, so the user must swipe to it before leaving the
        // guide.
        guideThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this,LoginActivity.class);
                startActivity(intent);
                SharePreferHelper.setGuideHasShown();
                // Finishing removes the guide from the back stack, so Back from login does not
                // return here.
                finish();
            }
        });

    }

    // 预加载首页横幅图片
    private void loadBanners() {
        List<HomeBannerModel> homeBanners = AppConfigManager.getHomeBanners();
        if (ListUtils.isEmpty(homeBanners)) {
            return;
        }

        // Null entries and entries without an icon URL are skipped; each remaining icon is
        // downloaded without being displayed, with its transformed image kept in the disk cache.
        for (HomeBannerModel homeBanner : homeBanners) {
            if (homeBanner == null) {
                continue;
            }

            if (TextUtils.isEmpty(homeBanner.getIcon())) {
                continue;
            }

            Glide.with(this).load(homeBanner.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .preload();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view binding after the base teardown; calling unbind twice would throw.
        unbinder.unbind();
    }
}
