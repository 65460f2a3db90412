/*
 * Shows an error message in a ViewSwitcher for two seconds and then switches back. The
 * two-argument constructor inflates the layout and caches the switcher and the hint text.
 * errorHint sets the text, flips the switcher to its next child and posts a second flip after a
 * delay. A hidden switcher is first made visible and reset to child 0, so the first flip always
 * lands on child 1.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brivomex.imaster.exhibit.R;

/**
 * @description 在输入账号、密码界面，用与显示报错信息
 */

public class ErrorHintView extends LinearLayout {

    /**
     * Text view in the inflated layout that receives each message.
     */
    private TextView login_hint;
    private ViewSwitcher viewSwitcher;

    public ErrorHintView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * This constructor inflates the layout and finds the children, and the single-argument one
     * delegates here; the three-argument one leaves both fields null, so errorHint would then throw.
     */
    public ErrorHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        View.inflate(context, R.layout.error_hint_view, this);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        login_hint = (TextView) findViewById(R.id.login_hint);
    }

    /**
     * Exposes the switcher so callers can change its visibility or children directly.
     */
    public ViewSwitcher getContent() {
        return this.viewSwitcher;
    }

    public ErrorHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示错误信息
     */
    public void errorHint(final String str) {

        login_hint.setText(str);
        // When already visible, the current child is not reset, so both flips start from whichever
        // child is showing; a ViewSwitcher holds at most two children, so two flips return to it.
        if (viewSwitcher.getVisibility() == View.VISIBLE) {
            viewSwitcher.showNext();
            // 2000 ms later the switcher advances again, back to the other child.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    //显示下一个东西
                    viewSwitcher.showNext();
                }
            }, 2000);
        } else {
            viewSwitcher.setVisibility(View.VISIBLE);
            //恢复到ViewSwitcher的第一个
            viewSwitcher.setDisplayedChild(0);
            // Child 0 was just selected, so this delayed flip moves from child 1 back to child 0.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewSwitcher.showNext();
                }
            }, 2000);
        }
        //二秒以后，切换回下一个视图
    }
}
