/*
 * Blocks every swipe on a ViewPager by refusing touch events, and makes the one-argument page
 * change jump without animation, so pages change only through setCurrentItem calls from code.
 */
package com.brivomex.imaster.exhibit.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores swipes; pages change only from code, without the scroll animation.
 */
public class NoScrollViewPager extends ViewPager {

  public NoScrollViewPager(Context context) {
    super(context);
  }

  public NoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Returning false here and from onInterceptTouchEvent means the pager never starts a drag of
    // its own.
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return false;
  }

  @Override
  public void setCurrentItem(int item) {
    setCurrentItem(item, false);
  }
}
