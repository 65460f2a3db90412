/*
 * Holds the title, text colour, image resource and click listener for a button item, as a plain
 * data holder.
 */
package com.brivomex.imaster.baselib.model;

import android.view.View;

/**
 *   配置右侧Button item
 */

public class ButtonItem {
    private String title;
    private int textColor;
    /**
     * A resource id; it stays 0, Java's default for int, when never set.
     */
    private int imageRes;
    private View.OnClickListener listener;

    public int getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
