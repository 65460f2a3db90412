package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.photo.listener;

import android.view.View;

/**
 * 大图点击回调
 */
public interface PhotoTapListener {

    /**
     * 点在图片上
     *
     * @param view 图片控件
     * @param x    点击位置占图片宽度的比例 (0~1)
     * @param y    点击位置占图片高度的比例 (0~1)
     */
    void onPhotoTap(View view, float x, float y);

    /**
     * 点在图片以外的区域
     */
    void onOutsideTap();
}
