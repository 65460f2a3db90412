/*
 * Resizes an activity's content view to the part of the window that is still visible, so the
 * layout shrinks while the soft keyboard covers the screen. attach builds an instance.
 * addLayoutListener must then run once the content view is set, since it takes the first child of
 * android.R.id.content and hooks a global layout listener on it. Each layout pass compares the
 * visible height with the last one seen and resizes only on a change.
 */
package com.brivomex.imaster.exhibit.exhibitor.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

    private Activity activity;
    private View contentView;
    private int visibleHeight;
    private FrameLayout.LayoutParams contentParams;
    private static SoftKeyboardResizer instance;

    public SoftKeyboardResizer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call replaces the static instance with a new one. Nothing happens until
     * addLayoutListener is called on it.
     */
    public static SoftKeyboardResizer attach(Activity activity) {
        instance = new SoftKeyboardResizer(activity);
        return instance;
    }

    public void addLayoutListener() {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
        // These params are changed in place on every resize and then applied by requestLayout.
        this.contentParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    private void resizeContent() {
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != this.visibleHeight) {

            int rootHeight = this.contentView.getRootView().getHeight();
            int dh = rootHeight - visibleHeight;

            // For example, with a 2000 px root and 1200 px visible, dh is 800, which is more than
            // 500, so the height becomes 1200. With 1900 visible, dh is 100 and the height goes
            // back to 2000.
            if (dh > rootHeight / 4) { // if more than 1/4, it's the keyboard
                this.contentParams.height = rootHeight - dh;
            } else { // keyboard off
                this.contentParams.height = rootHeight;
            }
            this.contentView.requestLayout(); // request to resize content

            // Storing the height makes later layout passes with the same frame skip the resize.
            this.visibleHeight = visibleHeight;
        }
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top; // visible part of the window height
    }

}
