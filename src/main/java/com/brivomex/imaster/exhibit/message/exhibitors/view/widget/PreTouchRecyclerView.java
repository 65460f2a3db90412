/*
 * Lets an owner veto touches and the back key before the RecyclerView handles them. A registered
 * OnPreTouchListener is asked once per gesture on ACTION_DOWN, and when it returns false that down
 * event is swallowed. The back key is offered to the hosting context, if it implements
 * BackPressInterceptor, before the input method can handle it.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 触摸列表前先询问监听者 (例如评论框打开时先关闭评论框, 本次触摸不再交给列表);
 * 所在页面实现 BackPressInterceptor 时, 返回键也先交给页面处理
 */
public class PreTouchRecyclerView extends RecyclerView {

    private OnPreTouchListener onPreTouchListener;

    public PreTouchRecyclerView(Context context) {
        super(context);
    }

    public PreTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PreTouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPreTouchListener(OnPreTouchListener listener) {
        this.onPreTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 监听者返回 false 时本次按下事件被消费, 列表不滚动也不响应点击
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onPreTouchListener != null
                && !onPreTouchListener.onPreTouch()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only ACTION_UP is checked, so the down of the back key still goes to super; getContext()
        // must itself implement BackPressInterceptor, so a context wrapping the activity fails the
        // instanceof test.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && getContext() instanceof BackPressInterceptor
                && !((BackPressInterceptor) getContext()).interceptBackPress()) {
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public interface OnPreTouchListener {
        /**
         * @return false 表示本次触摸已被处理, 列表不再响应
         */
        boolean onPreTouch();
    }

    public interface BackPressInterceptor {
        /**
         * @return false 表示返回键已被处理
         */
        boolean interceptBackPress();
    }
}
