/*
 * Feeds a fixed list of prebuilt views to a ViewPager. A page's view is added to the container
 * when the pager asks for it and removed when the page goes away. Each view is its own page key.
 */
package com.brivomex.bannerlib;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * The list is kept by reference, so changes the owner makes to it show up in getCount and
     * instantiateItem.
     */
    private List<View> views;

    public BannerPagerAdapter(List<View> views){
        if(views == null){
            views = new ArrayList<>();
        }
        this.views = views;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in the list, so the same instance can be added again
        // when the page returns.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
