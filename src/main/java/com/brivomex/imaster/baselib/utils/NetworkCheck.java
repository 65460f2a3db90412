/*
 * Returns whether a network is available, and shows a short "no network" toast from the app's
 * string resources when it is not.
 */
package com.brivomex.imaster.baselib.utils;

import android.content.Context;

import com.brivomex.imaster.baselib.R;

public class NetworkCheck {
    public static boolean checkNetwork(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            return true;
        } else {
            ToastUtils.showShortToast(context, context.getResources().getString(R.string.toast_none_network));
            return false;
        }
    }
}
