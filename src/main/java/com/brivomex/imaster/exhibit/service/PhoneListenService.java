/*
 * Watches the phone's call state after a call is placed and, once that call ends, posts an unbind
 * event on EventBus and stops itself. onStartCommand records the number and resets offHook, then
 * startListen registers one PhoneStateListener. The listener sets offHook on OFFHOOK and acts on
 * the IDLE that follows it. onDestroy unregisters the listener.
 */
package com.brivomex.imaster.exhibit.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 电话监听服务：拨打唯一号码后监听通话状态，通话结束时通知页面解绑号码
 */
public class PhoneListenService extends Service {

    /**
     * 通知 PhoneActivity 解绑手机号的事件来源
     */
    private static final int EVENT_UNBIND_PHONE = 8;

    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    private String listenPhoneNum;
    // 是否已经进入通话（摘机）
    private boolean offHook;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without the extra, the previous number is kept; the number is only used in log messages.
        if (intent != null && intent.hasExtra("LISTEN_PHONE_NUM")) {
            listenPhoneNum = intent.getStringExtra("LISTEN_PHONE_NUM");
        }
        // Each start begins a fresh call, so only an OFFHOOK seen after this start can lead to the
        // unbind.
        offHook = false;
        startListen();
        // The system won't restart the service on its own after killing it.
        return START_NOT_STICKY;
    }

    private void startListen() {
        // Only one listener is registered per service instance; later starts only update the
        // number and the flag.
        if (phoneStateListener != null) {
            return;
        }
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                super.onCallStateChanged(state, phoneNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        offHook = true;
                        LogUtils.debug("PhoneListenService offhook " + listenPhoneNum);
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        // 通话结束（摘机后回到空闲），通知解绑并停止监听
                        if (offHook) {
                            offHook = false;
                            LogUtils.debug("PhoneListenService call end " + listenPhoneNum);
                            EventBus.getDefault().post(new MessageEvent(EVENT_UNBIND_PHONE));
                            stopSelf();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        try {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            // 没有读取通话状态的权限时无法监听
            e.printStackTrace();
            // Cleared so that the next start tries to register again.
            phoneStateListener = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (telephonyManager != null && phoneStateListener != null) {
            // LISTEN_NONE stops the callbacks, so a destroyed service posts no further events.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
    }
}
