/*
 * Hides the soft keyboard attached to the window of a given view; a null view or a missing input
 * method service makes the call do nothing.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入相关的视图辅助: 收起给定视图所在窗口的软键盘
 */
public class ExhibitorViewBinder {

    public static void bind(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
