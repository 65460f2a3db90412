/*
 * Shows a bottom-anchored, full-width dialog built in code: two option rows, dividers and a cancel
 * row. show builds the rows with createItem and createDivider, then adjusts the window and
 * displays it. Option rows pass the dialog and the row text to the listener and leave dismissing
 * to it, while the cancel row only dismisses. The shown dialog is returned so the caller can close
 * it later.
 */
package com.brivomex.imaster.baselib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baselib.dialog.DialogItemClickListener;
import com.brivomex.imaster.baselib.utils.ClickUtils;

/**
 * 底部选择框：两个选项加取消，点选项时把选项文字回调给 listener
 */
public class SelectPhotoDialog {

    public static Dialog show(Activity activity, String firstItem, String secondItem,
                              final DialogItemClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        // Window features must be requested before setContentView, so the title bar is removed
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(createItem(activity, dialog, firstItem, listener));
        root.addView(createDivider(activity));
        root.addView(createItem(activity, dialog, secondItem, listener));
        root.addView(createDivider(activity));
        // The cancel row gets a null listener, which createItem treats as "just dismiss".
        TextView cancel = createItem(activity, dialog, activity.getString(android.R.string.cancel), null);
        root.addView(cancel);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame, so only the white
            // rows show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Applied after setContentView, so the window spans the full width and is only as tall
            // as the rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    /**
     * listener 为 null 的选项（取消）只关闭弹框
     */
    private static TextView createItem(Activity activity, final Dialog dialog, final String text,
                                       final DialogItemClickListener listener) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ClickUtils.dp2px(activity, 50)));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog stays open unless the listener closes it with the
                // dialog it receives.
                if (listener != null) {
                    listener.onItemClick(dialog, text);
                } else {
                    dialog.dismiss();
                }
            }
        });
        return item;
    }

    private static View createDivider(Activity activity) {
        View divider = new View(activity);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, ClickUtils.dp2px(activity, 0.5f))));
        return divider;
    }
}
