/*
 * ViewPager that ignores touch, so pages change only from code and without animation, and whose
 * height follows one registered page. Callers register page views with setObjectForPosition and
 * call resetHeight with the shown position. onMeasure then measures that page with unbounded
 * height and forces the pager to exactly that height.
 */
package com.brivomex.imaster.exhibit.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class NoScrollFixViewPager extends ViewPager {
  private int height = 0;
  private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<>();
  private int current;

  public NoScrollFixViewPager(Context context) {
    super(context);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Never intercepting lets page children still receive touches, while onTouchEvent returning
    // false means the pager itself never handles a swipe.
    return false;
  }

  public NoScrollFixViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setCurrentItem(int item) {
    // Routes every setCurrentItem(int) call to an unanimated jump.
    setCurrentItem(item, false);
  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // This compares the number of registered pages to a position key; with pages 0..n-1 registered
    // it checks that current is among them. If the page view is missing, the height from the last
    // measure is reused.
    if (mChildrenViews.size() > current) {
      View child = mChildrenViews.get(current);
      if (child != null) {
        // UNSPECIFIED lets the page report its full content height, e.g. 1200px even when the
        // pager is currently 800px tall.
        child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        height = child.getMeasuredHeight();
      }
    }

    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  public void resetHeight(int current) {
    this.current = current;
    if (mChildrenViews.size() > current) {

      // The cast requires the pager's parent to be a LinearLayout. setLayoutParams triggers a new
      // layout, in which onMeasure measures the newly set current page.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
      if (layoutParams == null) {
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
      } else {
        layoutParams.height = height;
      }
      setLayoutParams(layoutParams);
    }
  }

  public void setObjectForPosition(View view, int position) {
    mChildrenViews.put(position, view);
  }
}
