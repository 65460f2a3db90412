/*
 * Broadcast receiver for connectivity changes that works out the current network type and passes
 * it to the one listener held by LazyFragment.sFragmentEvent. Only that single listener is
 * notified, and nothing happens if the reference is unset or cleared.
 */
package com.brivomex.imaster.baselib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivomex.imaster.baselib.base.LazyFragment;

/**
 * 网络变化广播：把当前网络类型通知最近创建视图的 Fragment
 */
public class FragmentNetReceiver extends BroadcastReceiver {

    /**
     * 无网络
     */
    public static final int NETWORK_NONE = -1;

    public interface NetChangeListener {
        /**
         * @param netType ConnectivityManager 的网络类型，无网络时为 NETWORK_NONE
         */
        void onNetChange(int netType);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // Both the holder and what it refers to can be null, so each one is checked.
        NetChangeListener listener = LazyFragment.sFragmentEvent == null ? null : LazyFragment.sFragmentEvent.get();
        if (listener != null) {
            listener.onNetChange(getNetType(context));
        }
    }

    private static int getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // e.g. ConnectivityManager.TYPE_WIFI or TYPE_MOBILE.
        return info.getType();
    }
}
