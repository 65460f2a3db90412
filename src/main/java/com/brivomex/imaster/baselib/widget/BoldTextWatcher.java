/*
 * Switches a watched TextView between the default bold and the default normal typeface, depending
 * on whether the edited text is empty. Only afterTextChanged does any work, and it replaces the
 * typeface only when the current style differs from the target.
 */
package com.brivomex.imaster.baselib.widget;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 有内容时加粗，无内容时恢复正常字体
 */
public class BoldTextWatcher implements TextWatcher {

    private TextView textView;

    public BoldTextWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textView == null) {
            return;
        }
        if (s != null) {
            int style = 0; // 正常默认字体
            // A null typeface counts as style 0, which is Typeface.NORMAL. With a null typeface,
            // empty text needs no change and non-empty text switches to bold.
            if (textView.getTypeface() != null) {
                style = textView.getTypeface().getStyle();
            }
            if (TextUtils.isEmpty(s.toString())) {
                if (style != Typeface.NORMAL) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            } else {
                if (style != Typeface.BOLD) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        }
    }
}
