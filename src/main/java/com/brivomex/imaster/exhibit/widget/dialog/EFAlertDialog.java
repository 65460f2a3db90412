/*
 * A subclass of AppCompat's AlertDialog that forwards each of its three constructors to the
 * matching parent constructor and adds no behaviour of its own.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class EFAlertDialog extends AlertDialog {
    public EFAlertDialog(Context context) {
        super(context);
    }

    public EFAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public EFAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
