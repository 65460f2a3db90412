package com.brivomex.imaster.exhibit.main.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a top gap of space pixels to grid items outside the first row, so rows are separated
 * without a gap above the first row.
 */
public class SpaceItemDecoration  extends RecyclerView.ItemDecoration {
  private int space;
  private int spanCount;

  public SpaceItemDecoration(int spanCount, int space) {
    this.space = space;
    this.spanCount = spanCount;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);

    // With spanCount 3, positions 0–2 get no gap and positions 3 onward get space; a position of
    // -1 also gets none.
    if (position >= spanCount) {
      outRect.top = space;
    }
  }
}
