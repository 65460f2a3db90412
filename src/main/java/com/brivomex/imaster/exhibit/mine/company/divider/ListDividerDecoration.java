/*
 * Draws the theme's list divider after every visible RecyclerView child. It also reserves matching
 * space in each item's offsets so the divider sits in its own gap. The orientation picks whether
 * dividers run under rows or to the right of columns. It must be HORIZONTAL or VERTICAL and is
 * checked whenever it is set.
 */
package com.brivomex.imaster.exhibit.mine.company.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

  /**
   * A single theme attribute, so the drawable sits at index 0 of the styled attributes.
   */
  private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

  protected Drawable divider;

  private int orientation;

  public ListDividerDecoration(Context context, int orientation) {
    // Reads the drawable once from the context's theme, then recycles the TypedArray because it is
    // not used after this.
    final TypedArray a = context.obtainStyledAttributes(ATTRS);
    divider = a.getDrawable(0);
    a.recycle();
    setOrientation(orientation);
  }

  /**
   * Sets the orientation for this divider.
   *
   * @param orientation {@link LinearLayout#HORIZONTAL} or {@link LinearLayout#VERTICAL}
   */
  public void setOrientation(int orientation) {
    // Only the two LinearLayout constants are accepted, so onDraw and getItemOffsets need just one
    // branch test each.
    if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
      throw new IllegalArgumentException("invalid orientation");
    }
    this.orientation = orientation;
  }


  /**
   * Runs before the children are drawn. The divider is therefore painted in the offset gap that
   * getItemOffsets reserved, not over item content.
   */
  @Override
  public void onDraw(Canvas c, RecyclerView parent) {
    if (orientation == LinearLayout.VERTICAL) {
      drawVertical(c, parent);
    } else {
      drawHorizontal(c, parent);
    }
  }


  /**
   * Each divider spans the parent's width inside its padding and starts just below the child's
   * bottom margin. For example, child bottom 200, bottomMargin 8 and intrinsic height 2 give
   * bounds top 208 and bottom 210.
   */
  public void drawVertical(Canvas c, RecyclerView parent) {
    final int left = parent.getPaddingLeft();
    final int right = parent.getWidth() - parent.getPaddingRight();

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
              .getLayoutParams();
      // The cast assumes children carry RecyclerView.LayoutParams, which holds for views laid out
      // by a RecyclerView.
      final int top = child.getBottom() + params.bottomMargin;
      final int bottom = top + divider.getIntrinsicHeight();
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }


  /**
   * This is the mirror of drawVertical. The divider fills the parent's height inside its padding
   * and starts right of the child's right margin, with the drawable's intrinsic width.
   */
  public void drawHorizontal(Canvas c, RecyclerView parent) {
    final int top = parent.getPaddingTop();
    final int bottom = parent.getHeight() - parent.getPaddingBottom();

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
              .getLayoutParams();
      final int left = child.getRight() + params.rightMargin;
      final int right = left + divider.getIntrinsicWidth();
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }

  /**
   * Adds space only on the trailing side, bottom for vertical and right for horizontal, equal to
   * the divider's intrinsic size. Every item gets the same offset, including the last.
   */
  @Override
  public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
    if (orientation == LinearLayout.VERTICAL) {
      outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    } else {
      outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }
  }

}
