/*
 * Makes one list row scroll sideways to uncover a delete button at its right end and, on release,
 * snap fully open or shut. The button width is read while measuring. Touches in progress tell the
 * listener so other rows can close, and the release decides open or closed from how far the row
 * has scrolled. Opening notifies the listener only on the change from closed to open.
 */
package com.brivomex.imaster.exhibit.message.im.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 侧滑删除的列表项: 内容和右侧的删除按钮放在同一横向容器里, 左滑超过按钮一半宽度时展开, 否则收回
 */
public class SlidingButtonView extends HorizontalScrollView {

    private int menuWidth;
    private boolean isOpen;
    private SlidingButtonListener slidingButtonListener;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.slidingButtonListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 容器里最后一个控件是删除按钮
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 1) {
                // Assumes the one child is a horizontal container whose last child is the button;
                // with fewer than two children menuWidth keeps its previous value, zero at first.
                menuWidth = content.getChildAt(content.getChildCount() - 1).getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Sent on every down and move event, not once per gesture, so the listener may be
                // called many times during one drag.
                if (slidingButtonListener != null) {
                    slidingButtonListener.onOtherButtonOpened(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Halfway rule, e.g. with a 200 px button a scrollX of 100 opens and 99 closes; a
                // zero width always closes. Returning true keeps the release away from the base
                // scroll handling.
                if (getScrollX() >= menuWidth / 2 && menuWidth > 0) {
                    openMenu();
                } else {
                    closeMenu();
                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void openMenu() {
        // 已展开的行被拖回一部分后松手, 也要滑回完全展开
        smoothScrollTo(menuWidth, 0);
        if (isOpen) {
            return;
        }
        isOpen = true;
        if (slidingButtonListener != null) {
            slidingButtonListener.onSlidingButtonOpened(this);
        }
    }

    public void closeMenu() {
        // Closing does not notify the listener.
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public interface SlidingButtonListener {
        /**
         * 本行的删除按钮已展开
         */
        void onSlidingButtonOpened(View view);

        /**
         * 本行开始滑动 (其它已展开的行应收回)
         */
        void onOtherButtonOpened(SlidingButtonView view);
    }
}
