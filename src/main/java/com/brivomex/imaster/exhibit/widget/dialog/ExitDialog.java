/*
 * Process-wide holder for the logout dialog. The lazily created singleton keeps at most one such
 * dialog on screen and, on confirm, hands the activity to the caller's OnExitListener.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.brivomex.imaster.exhibit.R;

/**
 * description:退出登录弹窗 (登录失效或在其他设备登录时强制退出)
 */
public class ExitDialog {

    /**
     * 被强制退出 (登录失效)
     */
    public static final int FLAG_FORCE_LOGOUT = 2;

    private AlertDialog mDialog;

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization only once.
     */
    private static class Instance {
        private static final ExitDialog instance = new ExitDialog();
    }

    public static ExitDialog getInstance() {
        return Instance.instance;
    }

    private ExitDialog() {
    }

    /**
     * 同一时间只显示一个退出弹窗; 确认后交给 listener 处理退出
     */
    public synchronized void show(final Activity activity, final OnExitListener listener, int exitFlag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Activity owner = mDialog == null ? null : mDialog.getOwnerActivity();
        // A dialog whose owner is finishing or destroyed no longer blocks a new one, so the next
        // call can attach to a live activity.
        if (mDialog != null && mDialog.isShowing()
                && (owner == null || !(owner.isFinishing() || owner.isDestroyed()))) {
            return;
        }
        // Any flag other than FLAG_FORCE_LOGOUT gets the ordinary logout message.
        int message = exitFlag == FLAG_FORCE_LOGOUT ? R.string.exit_dialog_force_logout : R.string.exit_dialog_logout;
        // Not cancelable, so the back key and outside taps cannot dismiss it; only the confirm
        // button closes it.
        mDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.toast_text_tips)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_btnconfirm, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onExit(activity);
                    }
                })
                .create();
        // The owner is recorded so the check above can tell whether a showing dialog belongs to a
        // dead activity.
        mDialog.setOwnerActivity(activity);
        mDialog.show();
    }

    public interface OnExitListener {
        void onExit(Activity activity);
    }
}
