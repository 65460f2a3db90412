/*
 * Builds an alert dialog whose message comes from the "errorMsg" argument and whose OK button
 * dismisses the dialog and then finishes the hosting activity; cancelling the dialog leaves the
 * activity open.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;


/**
 * 播放出错提示框, 确定后关闭所在页面 (提示内容由参数 "errorMsg" 传入)
 */
public class ErrorDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments the message is empty; if the arguments lack the key, getString yields
        // null and no message is shown.
        String errorMsg = getArguments() == null ? "" : getArguments().getString("errorMsg");
        return new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(errorMsg)
                .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The fragment may already be detached when the button fires, so the
                        // activity is checked before finish().
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                })
                .create();
    }
}
