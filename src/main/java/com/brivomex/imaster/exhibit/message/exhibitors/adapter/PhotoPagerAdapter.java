/*
 * Drives a full-screen photo viewer over a prepared list of AnimImageView pages, one per photo in
 * PhotoInfo. Each page first shows a bitmap decoded from Glide's downloaded file, and Glide then
 * loads the URL into the same view. The page at PhotoInfo's current index plays a one-time enter
 * animation from its thumbnail bounds when it first becomes primary. Views are only added and
 * removed here, never created, so imageViews must hold at least getPhotoCount entries.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.util.BitmapLoadTask;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.widget.AnimImageView;

import java.util.List;

/**
 * 图片浏览页
 */

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private PhotoInfo photoInfo;
    /**
     * Starts true and is cleared on the first matching setPrimaryItem. Later returns to the
     * starting page never replay the animation.
     */
    private boolean pendingEnterAnim;
    private List<AnimImageView> imageViews;

    public PhotoPagerAdapter(Context ctx, PhotoInfo photoInfo, List<AnimImageView> imageViews) {
        context = ctx;
        pendingEnterAnim = true;
        this.photoInfo = photoInfo;
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return photoInfo.getPhotoCount();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view instance is used whenever this position is instantiated again, which works
        // because destroyItem removes it from the container first.
        final AnimImageView animImageView = imageViews.get(position);
        container.addView(animImageView);
        final String url = photoInfo.getPhotoUrls().get(position);
        // 先显示已下载文件解码出的位图，加载结束后再交给 Glide 加载
        try {
            new BitmapLoadTask(context, new BitmapLoadTask.BitmapLoadCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (bitmap != null) {
                        animImageView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadFailed() {
                    Glide.with(BaseApp.getContext()).load(url).dontAnimate().error(R.drawable.zsxq_mrzp_img).into(animImageView);
                }
            }).execute(new String[]{url});
        } catch (Exception e) {
            // If building or starting the task throws, the URL is handed straight to Glide.
            e.printStackTrace();
            Glide.with(BaseApp.getContext()).load(url).dontAnimate().error(R.drawable.zsxq_mrzp_img).into(animImageView);
        }
        return animImageView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // All three must hold: the animation is still pending, the page object is an
        // AnimImageView, and the position is the one the viewer opened on.
        if (pendingEnterAnim && object instanceof AnimImageView && position == photoInfo.getCurrentIndex()) {
            // The flag is cleared before the bounds check, so this step runs at most once even
            // when no bounds exist.
            pendingEnterAnim = false;
            final AnimImageView animImageView = (AnimImageView) object;
            if (photoInfo.getPhotoBounds() != null && photoInfo.getPhotoBounds().size() > position) {
                Rect bounds = photoInfo.getPhotoBounds().get(position);
                animImageView.setAllowParentInterceptOnEdge(true);
                // Taps are ignored while the animation plays and are re-enabled in its end
                // callback.
                animImageView.setClickable(false);
                animImageView.playEnterAnima(bounds, new AnimImageView.OnEnterAnimEndListener() {
                    @Override
                    public void onEnterAnimEnd() {
                        animImageView.setClickable(true);
                    }
                });
            } else {
                // If there are no bounds for this position, there is no animation and the page
                // becomes clickable at once.
                animImageView.setClickable(true);
            }
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity comparison matches a page to its
        // view.
        return view == object;
    }

}
