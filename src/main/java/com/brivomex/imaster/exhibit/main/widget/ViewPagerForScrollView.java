/*
 * Sizes a ViewPager to the height of one registered page so it can sit inside a vertically
 * scrolling parent. Callers register page views by position with setObjectForPosition, then call
 * resetHeight with the new index on each page change. onMeasure measures that page with an
 * unbounded height and forces the pager to exactly that height, falling back to normal ViewPager
 * measuring for an unregistered position.
 */
package com.brivomex.imaster.exhibit.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * ViewPager inside a ScrollView whose height follows the measured height of the current page.
 * Pages are registered with setObjectForPosition; resetHeight is called when the page changes.
 */
public class ViewPagerForScrollView extends ViewPager {
  private int height = 0;
  /**
   * Keyed by page position; current selects the entry onMeasure uses, and a position that was
   * never registered leaves measuring to ViewPager.
   */
  private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<>();
  private int current;

  public ViewPagerForScrollView(Context context) {
    super(context);
  }

  public ViewPagerForScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    View child = mChildrenViews.get(current);
    if (child != null) {
      // UNSPECIFIED lets the page report its full content height instead of being limited by the
      // pager's current height.
      child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      height = child.getMeasuredHeight();
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void resetHeight(int current) {
    this.current = current;
    if (mChildrenViews.containsKey(current)) {
      ViewGroup.LayoutParams layoutParams = getLayoutParams();
      if (layoutParams != null) {
        // height still holds the value from the last onMeasure; setting the layout params triggers
        // a new layout pass in which onMeasure remeasures the page now held in current.
        layoutParams.height = height;
        setLayoutParams(layoutParams);
      } else {
        requestLayout();
      }
    }
  }

  public void setObjectForPosition(View view, int position) {
    mChildrenViews.put(position, view);
  }
}
