package com.brivomex.imaster.exhibit.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;
import com.zhy.autolayout.AutoFrameLayout;

public class MsgViewHelper {
    /**
     * Null views are ignored. A Boolean false tag marks a badge that must stay hidden, and any
     * other tag is ignored. The layout params must be AutoFrameLayout params, or the cast throws.
     */
    public static void setBadgeNumber(MsgView msgView, int num) {
        if (msgView == null) return;
        if (msgView.getTag() != null && msgView.getTag() instanceof Boolean && !(boolean) msgView.getTag()) {
            return;
        }
        AutoFrameLayout.LayoutParams rlp = (AutoFrameLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);
        // A count of 0 or less shows an empty dot. At density 3, the dot is 24x24 px.
        if (num <= 0) {//圆点,设置默认宽高
            msgView.setStrokeWidth(0);
            msgView.setText("");
            rlp.width = (int) (8 * dm.density);
            rlp.height = (int) (8 * dm.density);
            msgView.setLayoutParams(rlp);
        } else {
            // At density 3, the badge is 54 px high. A count of 1 to 9 gives a 54 px circle, 10 to
            // 99 gives a pill with 18 px side padding, and 100 or more reads "99+".
            rlp.height = (int) (18 * dm.density);
            if (num > 0 && num < 10) {//圆
                rlp.width = (int) (18 * dm.density);
                msgView.setText(num + "");
            } else if (num > 9 && num < 100) {//圆角矩形,设置默认padding
                rlp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(num + "");
            } else {//数字超过两位,显示99+
                rlp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(rlp);
        }
    }

    /**
     * Same rules as setBadgeNumber, but for a MsgView placed in a RelativeLayout. Its layout
     * params must be RelativeLayout params.
     */
    public static void setBadgeNumberRelative(MsgView msgView, int num) {
        if (msgView == null) return;
        if (msgView.getTag() != null && msgView.getTag() instanceof Boolean && !(boolean) msgView.getTag()) {
            return;
        }
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {//圆点,设置默认宽高
            msgView.setStrokeWidth(0);
            msgView.setText("");
            rlp.width = (int) (8 * dm.density);
            rlp.height = (int) (8 * dm.density);
            msgView.setLayoutParams(rlp);
        } else {
            rlp.height = (int) (18 * dm.density);
            if (num > 0 && num < 10) {//圆
                rlp.width = (int) (18 * dm.density);
                msgView.setText(num + "");
            } else if (num > 9 && num < 100) {//圆角矩形,设置默认padding
                rlp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(num + "");
            } else {//数字超过两位,显示99+
                rlp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(rlp);
        }
    }
}
