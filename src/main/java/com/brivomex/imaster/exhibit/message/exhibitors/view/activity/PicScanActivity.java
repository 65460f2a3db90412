/*
 * Full-screen viewer that shows the photos of a PhotoInfo in a swipeable pager, with a fading
 * black background and a dot indicator. start() passes the PhotoInfo as the "dataPic" extra.
 * onCreate reads it back, then setupViews builds one AnimImageView per photo and hands them to the
 * pager adapter. The imageViews list and backgroundDrawable are shared with finish(), which plays
 * an exit animation on the current page's view before closing. onDestroy releases every view and
 * clears Glide's memory cache.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ActivityConfigUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.adapter.PhotoPagerAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.HackyViewPager;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.photo.listener.PhotoTapListener;
import com.brivomex.imaster.exhibit.widget.AnimImageView;
import com.lzy.widget.tab.CircleIndicator;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description: 图片详情
 */
public class PicScanActivity extends EFBaseActivity {

    @BindView(R.id.viewpager_image_scan)
    HackyViewPager mViewpager;
    @BindView(R.id.linear_bg)
    View mRootView;
    @BindView(R.id.ci_viewpager_indicator)
    CircleIndicator mIndicator;

    private Unbinder unbinder;
    /**
     * One view per photo, indexed by pager position; finish() looks up the current page here, so
     * the list must match the adapter's page count.
     */
    private List<AnimImageView> imageViews;
    /**
     * Black background whose alpha fades in on open; the same drawable is handed to the exit
     * animation on close.
     */
    ColorDrawable backgroundDrawable;
    private PhotoInfo photoInfo;

    /**
     * 打开单张或多张图片查看
     *
     * @param photoInfo 图片数据
     */
    public static void start(Context context, PhotoInfo photoInfo) {
        // A null context or null photo data opens nothing.
        if (context == null || photoInfo == null) {
            return;
        }
        // The context must be an Activity, because the cast for overridePendingTransition comes
        // after startActivity.
        Intent intent = new Intent(context, PicScanActivity.class);
        intent.putExtra("dataPic", photoInfo);
        context.startActivity(intent);
        // 设置打开与关闭无动画
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityConfigUtils.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_scan);
        unbinder = ButterKnife.bind(this);
        hiddenToolBar();

        loadPhotoInfo();
        setupViews();
    }

    private void loadPhotoInfo() {
        photoInfo = getIntent().getParcelableExtra("dataPic");
    }

    /**
     * 构建数据及页面
     */
    private void setupViews() {
        imageViews = new LinkedList<>();
        // A count of zero gives an empty list and an empty pager.
        int count = photoInfo.getPhotoCount();
        for (int i = 0; i < count; i++) {
            AnimImageView imageViewTouch = new AnimImageView(this);
            imageViewTouch.setCleanOnDetachedFromWindow(false);

            // Both a photo tap and a plain click close the viewer through the overridden finish(),
            // so either one plays the exit animation.
            imageViewTouch.setOnPhotoTapListener(new PhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    finish();
                }

                @Override
                public void onOutsideTap() {
                }
            });

            imageViewTouch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            imageViews.add(imageViewTouch);
        }
        backgroundDrawable = new ColorDrawable(0xFF000000);
        mRootView.setBackgroundDrawable(backgroundDrawable);
        // 设置内容
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, photoInfo,imageViews);
        mViewpager.setAdapter(pagerAdapter);
        // 当前图片
        mViewpager.setCurrentItem(photoInfo.getCurrentPosition());

        mIndicator.setViewPager(mViewpager);

        // 背景动画
        ObjectAnimator anim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255);
        anim.setDuration(350);
        anim.start();
    }

    @Override
    public void finish() {
        // 退出时调用

        mIndicator.setVisibility(View.GONE);

        // Looks up the view by the pager's current index; this depends on the list built in
        // setupViews having one entry per page.
        AnimImageView currentImageView = imageViews.get( mViewpager.getCurrentItem());
        // 如果操作过程中图片被回收，没有找到该组件，直接执行关闭
        if (currentImageView == null) {
            super.finish();
            return;
        }

        // Animates only when a source rect exists for the current page: with 3 rects, page 2
        // animates and page 3 closes at once.
        if (photoInfo.getImageRects() != null && photoInfo.getImageRects().size() > mViewpager.getCurrentItem()) {
            // 启动退出动画
            currentImageView.playExitAnima(photoInfo.getImageRects().get( mViewpager.getCurrentItem()),
                    backgroundDrawable, new AnimImageView.OnExitAnimEndListener() {
                        @Override
                        public void onExitAnimEnd() {
                            // Calls PicScanActivity.super.finish() rather than finish(), so the
                            // close does not re-enter this override and restart the animation.
                            PicScanActivity.super.finish();
                            overridePendingTransition(0, 0);
                        }
                    });
            return;
        }
        super.finish();
        // Zero transition resources turn off the system close animation.
        overridePendingTransition(0, 0);
    }

    /**
     * 页面退出后释放资源，以防内存泄露
     */
    @Override
    public void onDestroy() {
        if (imageViews != null) {
            for (AnimImageView imageTouch : imageViews) {
                imageTouch.destroy();
            }
        }
        // Frees Glide's in-memory bitmap cache as the viewer closes.
        Glide.get((Context) this).clearMemory();
        super.onDestroy();
    }
}
