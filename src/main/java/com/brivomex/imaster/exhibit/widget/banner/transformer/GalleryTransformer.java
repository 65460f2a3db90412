package com.brivomex.imaster.exhibit.widget.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Scales pages so neighbours of the centred page appear slightly smaller, giving a gallery look.
 */
public class GalleryTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;



    @Override
    public void transformPage(View page, float position) {
        // Scale shrinks linearly with distance from centre but never below MIN_SCALE; e.g.
        // position 0.05 gives 0.95, position 0.5 gives 0.9.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position < 1) {

            // [-1,1)
            page.setScaleY(scaleFactor);
            page.setScaleX(scaleFactor);
        } else {
            // This page is way off-screen to the right.
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }

}
