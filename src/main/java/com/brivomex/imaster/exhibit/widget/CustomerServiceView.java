/*
 * Text view that opens the customer service phone popup when tapped; the one- and two-argument
 * constructors chain into the three-argument one, so the click handler is installed however the
 * view is created.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivomex.imaster.exhibit.widget.popwindow.CustomerServicePop;

/**
 * 联系客服入口：点击弹出客服电话选择
 */
public class CustomerServiceView extends AppCompatTextView {

    public CustomerServiceView(Context context) {
        this(context, null);
    }

    public CustomerServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each click builds a fresh CustomerServicePop from the view's context and shows it
        // anchored to the clicked view.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerServicePop(getContext()).showHintPop(v);
            }
        });
    }
}
