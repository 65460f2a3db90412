/*
 * Shows toasts, reusing one cached text toast so that a new message replaces the current one
 * instead of queueing behind it. It also shows one-off toasts with a custom view.
 */
package com.brivomex.imaster.baselib.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static void showToast(Context context, CharSequence msg, int duration) {
        if (toast == null) {
            // The application context is used so the cached toast holds no activity.
            toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();
    }


    public static void showShortToast(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showViewToast(View view, int gravity, int duration) {
        if (view == null) {
            return;
        }
        // Built fresh on each call and not cached, so cancelToast does not affect it.
        Toast toast = new Toast(view.getContext().getApplicationContext());
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }



    public static void cancelToast() {
        if (toast != null) {
            // Only drops the reference; the next showToast creates a new toast.
            toast = null;
        }
    }
}
