/*
 * A RecyclerView that, while an IMListAdapter row has its sliding menu open, turns a drag movement
 * into closing that row instead of scrolling.
 */
package com.brivomex.imaster.exhibit.message.im.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.message.im.adapter.IMListAdapter;

public class TouchRecyclerView extends RecyclerView {
    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Scrolling the list closes an opened sliding item and consumes the move
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE
                && getAdapter() != null
                && getAdapter() instanceof IMListAdapter
                && ((IMListAdapter)getAdapter()).hasOpenedItem() == true) {
            ((IMListAdapter) getAdapter()).closeOpenedItem();
            // Returning true consumes this move so the list does not scroll; later moves scroll
            // normally because no row is open any more.
            return true;
        }
        // Other events, other adapters and moves with no open row get the default handling.
        return super.onTouchEvent(motionEvent);
    }
}
