/*
 * Single-line news title that reports its own text when clicked: the caller registers an
 * OnLooperItemClickListener, and each tap passes the current text to it.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 首页单条新闻：点击时回调当前显示的标题
 */
public class LooperTextView extends AppCompatTextView {

    private OnLooperItemClickListener mListener;

    public interface OnLooperItemClickListener {
        void onItemClick(String text);
    }

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One line with an end ellipsis keeps long titles at a fixed height.
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }

    public void setOnLooperItemClickListener(OnLooperItemClickListener listener) {
        mListener = listener;
        // The click listener is installed even when null is passed, which makes the view clickable
        // with nothing happening on tap; empty text is never reported.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && getText() != null && getText().length() > 0) {
                    mListener.onItemClick(getText().toString());
                }
            }
        });
    }
}
