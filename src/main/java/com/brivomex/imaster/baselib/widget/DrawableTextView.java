/*
 * A TextView that draws up to four compound drawables at sizes given by XML attributes instead of
 * their intrinsic sizes. The constructor reads a width, height and drawable for each side. Setters
 * only store a drawable and invalidate. onDraw re-applies all four through the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which sets each non-null drawable's bounds from the
 * stored sizes before handing it to setCompoundDrawables.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivomex.imaster.baselib.AppResources;

/**
 * 用于设置文字周围图标的大小
 *
 */
public class DrawableTextView extends AppCompatTextView {

    private Drawable topDrawable;
    private Drawable bottomDrawable;
    private Drawable rightDrawable;
    private Drawable leftDrawable;

    /**
     * Sizes are in pixels; a missing attribute leaves 0, so that side's drawable gets empty 0x0
     * bounds.
     */
    private int topWidth;
    private int bottomWidth;
    private int rightWidth;
    private int leftWidth;

    private int topHeight;
    private int bottomHeight;
    private int rightHeight;
    private int leftHeight;


    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.DrawableTextView);
        // getDimension returns a float that the cast truncates, so 20.6px becomes 20.
        topWidth = (int) ta.getDimension(AppResources.StyleableRes.DrawableTextView_dt_top_width, 0);
        topHeight = (int) ta.getDimension(AppResources.StyleableRes.DrawableTextView_dt_top_height, 0);

        leftWidth = (int) ta.getDimension(AppResources.StyleableRes.DrawableTextView_dt_left_width, 0);
        leftHeight = (int) ta.getDimension(AppResources.StyleableRes.DrawableTextView_dt_left_height, 0);

        rightWidth = (int) ta.getDimension(AppResources.StyleableRes.DrawableTextView_dt_right_width, 0);
        rightHeight = (int) ta.getDimension(AppResources.StyleableRes.DrawableTextView_dt_right_height, 0);

        bottomWidth = (int) ta.getDimension(AppResources.StyleableRes.DrawableTextView_dt_bottom_width, 0);
        bottomHeight = (int) ta.getDimension(AppResources.StyleableRes.DrawableTextView_dt_bottom_height, 0);

        // Each drawable is null when its attribute is absent, and that side is then left empty.
        topDrawable = ta.getDrawable(AppResources.StyleableRes.DrawableTextView_dt_top_drawable);
        leftDrawable = ta.getDrawable(AppResources.StyleableRes.DrawableTextView_dt_left_drawable);
        rightDrawable = ta.getDrawable(AppResources.StyleableRes.DrawableTextView_dt_right_drawable);
        bottomDrawable = ta.getDrawable(AppResources.StyleableRes.DrawableTextView_dt_bottom_drawable);

        ta.recycle();
    }



    /**
     * The new drawable is not sized here; invalidate leads to onDraw, which applies the stored
     * size.
     */
    public void setTopDrawable(Drawable topDrawable) {
        this.topDrawable = topDrawable;
        invalidate();
    }

    public void setBottomDrawable(Drawable bottomDrawable) {
        this.bottomDrawable = bottomDrawable;
        invalidate();
    }

    public void setLeftDrawable(Drawable leftDrawable) {
        this.leftDrawable = leftDrawable;
        invalidate();
    }

    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
        invalidate();
    }

    public Drawable getTopDrawable() {
        return topDrawable;
    }

    public Drawable getLeftDrawable() {
        return leftDrawable;
    }

    public Drawable getRightDrawable() {
        return rightDrawable;
    }

    public Drawable getBottomDrawable() {
        return bottomDrawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after the text is drawn, so setter changes take effect from this draw cycle on. The
        // four fields are the source of truth and replace any drawables set on the view by other
        // means.
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if(left!=null){
            left.setBounds(0, 0, leftWidth, leftHeight);
        }
        if(top!=null){
            top.setBounds(0, 0, topWidth, topHeight);
        }
        if(right!=null){
            right.setBounds(0, 0, rightWidth, rightHeight);
        }
        if(bottom!=null){
            bottom.setBounds(0, 0, bottomWidth, bottomHeight);
        }
        // Null arguments pass through, clearing that side.
        setCompoundDrawables(left, top, right, bottom);
    }

}
