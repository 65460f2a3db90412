/*
 * Listens for incoming SMS broadcasts. When a message carries the configured sender and keyword,
 * it extracts a 4 to 8 digit code, writes it into the target EditText and passes it to the
 * SmsCallback. Setup is a chain of calls on the single instance: with, setConfig and the optional
 * setters must run before start. start checks the session and the permission, then registers the
 * receiver on the application context. The first usable code ends listening through stop, which
 * also cancels the SmsSession; the activity and EditText are held only weakly.
 */
package com.brivomex.imaster.exhibit.sms;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.sms.a.SmsCallback;
import com.brivomex.imaster.exhibit.sms.a.SmsSession;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码自动填充：收到带有配置签名和关键字的短信后，把其中的验证码填入输入框
 * <p>
 * SmsSession.isReady() 返回 false 时不监听短信；没有短信权限时先申请权限（下次 start 时生效）
 */
public class SmsAutoVerifier {

    private static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * 验证码：4 到 8 位数字
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)");

    private static volatile SmsAutoVerifier sInstance;

    private WeakReference<Activity> activityRef;
    private WeakReference<EditText> editTextRef;
    private AutoVerifyCodeConfig config;
    private SmsCallback smsCallback;
    private SmsSession smsSession;

    private Context appContext;
    private BroadcastReceiver receiver;

    public static SmsAutoVerifier getInstance() {
        if (sInstance == null) {
            synchronized (SmsAutoVerifier.class) {
                if (sInstance == null) {
                    sInstance = new SmsAutoVerifier();
                }
            }
        }
        return sInstance;
    }

    public SmsAutoVerifier with(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        return this;
    }

    public SmsAutoVerifier setConfig(AutoVerifyCodeConfig config) {
        this.config = config;
        return this;
    }

    public SmsAutoVerifier setTargetEditText(EditText editText) {
        this.editTextRef = new WeakReference<>(editText);
        return this;
    }

    public SmsAutoVerifier setSmsCallback(SmsCallback smsCallback) {
        this.smsCallback = smsCallback;
        return this;
    }

    public SmsAutoVerifier setSmsSession(SmsSession smsSession) {
        this.smsSession = smsSession;
        return this;
    }

    /**
     * 开始监听短信
     */
    public void start() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        // Without a live activity or a config there is nothing to request permission from or
        // filter with, so start does nothing.
        if (activity == null || config == null) {
            return;
        }
        if (smsSession != null && !smsSession.isReady()) {
            LogUtils.debug("sms auto verify not ready");
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            // The permission result isn't handled here, so start returns and must be called again
            // after the permission is granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECEIVE_SMS}, config.getRequestCode());
            return;
        }
        // Any earlier receiver is unregistered first, so repeated starts leave only one receiver
        // registered.
        stop();
        // The receiver is registered on the application context, and stop unregisters it from that
        // same stored context.
        appContext = activity.getApplicationContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onSmsReceived(intent);
            }
        };
        appContext.registerReceiver(receiver, new IntentFilter(ACTION_SMS_RECEIVED));
    }

    /**
     * 停止监听短信
     */
    public void stop() {
        if (receiver != null && appContext != null) {
            appContext.unregisterReceiver(receiver);
            // The session is cancelled only when a receiver was actually registered.
            if (smsSession != null) {
                smsSession.cancel();
            }
        }
        receiver = null;
    }

    private void onSmsReceived(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || !(extras.get("pdus") instanceof Object[])) {
            return;
        }
        StringBuilder body = new StringBuilder();
        // A long message arrives as several PDUs, and their bodies are joined before the code is
        // searched for.
        for (Object pdu : (Object[]) extras.get("pdus")) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, extras.getString("format"));
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        String code = parseCode(body.toString());
        if (TextUtils.isEmpty(code)) {
            return;
        }
        EditText editText = editTextRef != null ? editTextRef.get() : null;
        if (editText != null) {
            editText.setText(code);
            // Puts the cursor after the filled-in code.
            editText.setSelection(code.length());
        }
        if (smsCallback != null) {
            smsCallback.onSmsCallback(code);
        }
        // One code per start: listening ends after the first message that yields a code.
        stop();
    }

    /**
     * 短信须同时包含签名和关键字，取其中的数字验证码
     */
    String parseCode(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        // Example: when a sender is configured, a body without it returns null even if it contains
        // a code; config is used directly, which relies on start having checked it.
        if (!TextUtils.isEmpty(config.getSmsSender()) && !body.contains(config.getSmsSender())) {
            return null;
        }
        if (!TextUtils.isEmpty(config.getSmsKeyword()) && !body.contains(config.getSmsKeyword())) {
            return null;
        }
        Matcher matcher = CODE_PATTERN.matcher(body);
        return matcher.find() ? matcher.group() : null;
    }
}
