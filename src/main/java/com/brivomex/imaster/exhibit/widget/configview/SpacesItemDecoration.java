/*
 * Item decoration that gives every RecyclerView row the same top and bottom gaps, with a wider
 * left gap for the first item than for the rest. All four sizes are converted from dp through the
 * App context when the object is built. The constructors can replace only the bottom gap and the
 * top gap.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.utils.DensityUtils;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space = DensityUtils.dp2px(App.getContext(), 12.0F);
    private int firstLeftSpace = DensityUtils.dp2px(App.getContext(), 15.0F);
    private int afterLeftSpace = DensityUtils.dp2px(App.getContext(), 9.0F);
    private int topAndRigt = DensityUtils.dp2px(App.getContext(), 9.0F);
    public SpacesItemDecoration() {
    }

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space, int topAndRigt) {
        this.space = space;
        this.topAndRigt = topAndRigt;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = topAndRigt;
        outRect.bottom = space;

        Log.e("TAG", "left----" + outRect.left + "---top----" + outRect.top + "--bottom----" + outRect.bottom
        + "---right----" + outRect.right);

        // Position 0 gets the 15 dp left gap and every later item gets 9 dp; right is not set here
        // and stays as passed in.
        if (parent.getChildPosition(view) == 0) {
            outRect.left = firstLeftSpace;
        } else {
            outRect.left = afterLeftSpace;
        }
    }
}
