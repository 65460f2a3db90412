/*
 * Wraps LocalBroadcastManager to register receivers and send in-process broadcasts by action name,
 * optionally tagging each intent with a threadTag extra. register and sendWithTag both fetch the
 * manager from the application context and store it in a field, which unregister then uses.
 * registerReceiver, unregisterReceiver and sendBroadcast just forward to the shorter names.
 */
package com.brivomex.imaster.exhibit.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastSender {
    private static BroadcastSender instance;
    private LocalBroadcastManager localBroadcastManager;

    public BroadcastSender() {
        super();
    }

    public static synchronized BroadcastSender getInstance() {
        if (instance == null) {
            instance = new BroadcastSender();
        }
        return instance;
    }

    public void register(Context context, BroadcastReceiver receiver, String... action) {
        if (action == null || action.length == 0) {
            return;
        }
        // Taking the manager from the application context ties it to the app rather than to the
        // caller's activity. All actions share one filter, so the receiver gets every listed
        // action.
        localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        IntentFilter filter = new IntentFilter();
        for (String a : action) {
            filter.addAction(a);
        }
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    public void unregister(BroadcastReceiver receiver) {
        // Relies on localBroadcastManager having been set by an earlier register or send call.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    public void send(Context context, String... action) {
        sendWithTag(null, context, action);
    }

    public void sendWithTag(String tag, Context context, String... action) {
        if (action == null || action.length == 0) {
            return;
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        for (String s : action) {
            // 如果只传入一个 broadcast 为 "" , tag = null 时，匹配不上接收器
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            Intent intent = new Intent(s);
            if (!TextUtils.isEmpty(tag)) {
                // Receivers can read the tag back under threadTag. A null or empty tag adds no
                // extra.
                intent.putExtra("threadTag", tag);
            }
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    public void registerReceiver(Context context, BroadcastReceiver receiver, String... action) {
        register(context, receiver, action);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        unregister(receiver);
    }

    public void sendBroadcast(Context context, String... action) {
        send(context, action);
    }
}
