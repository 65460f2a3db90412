/*
 * Hides the soft keyboard for an activity by asking the input method manager to close input tied
 * to the window of the view that currently has focus.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘帮助类
 */
public class KeyboardUtils {

    /**
     * 隐藏普通键盘
     */
    public static void hideKeyboard(Activity activity) {
        // A null activity is ignored.
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        //得到当前activity下面的视图View
        View localView = null;
        if (activity.getCurrentFocus() != null) {
            localView = activity.getCurrentFocus();
        }
        // With no focused view there is no window token to pass, so the keyboard stays as it is.
        // HIDE_NOT_ALWAYS keeps it open if it was shown with SHOW_FORCED.
        if (localView != null && imm != null) {
            //隐藏软键盘
            imm.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
