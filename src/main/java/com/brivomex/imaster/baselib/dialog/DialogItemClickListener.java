/*
 * Callback that gives a dialog's clicked item as its text, together with the dialog.
 */
package com.brivomex.imaster.baselib.dialog;

import android.app.Dialog;

public interface DialogItemClickListener {
    void onItemClick(Dialog dialog, String text);
}
