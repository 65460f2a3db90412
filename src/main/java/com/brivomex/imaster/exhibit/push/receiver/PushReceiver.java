/*
 * Handles JPush broadcasts: it logs registration ids and custom messages, signals list refreshes
 * when a notification arrives, and routes a tapped notification into the app. On a tap, an empty
 * extra payload opens the splash screen; otherwise MainActivity is started and handleInviteMessage
 * parses the payload and may post a sticky MessageEvent. A sticky event is still delivered to
 * subscribers that register after the post. Any exception on that path falls back to the splash
 * screen.
 */
package com.brivomex.imaster.exhibit.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.push.model.NoticeData;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every branch below reads from the extras, so a broadcast without extras is dropped
        // before it is logged.
        if (bundle == null) return;

        LogUtils.debugTagged("jpush", "onReceive - " + intent.getAction());

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.debugTagged("jpush", "[MyReceiver] 接收 Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.debugTagged("jpush", "收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.debugTagged("jpush", "收到了通知 " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            // Sends two broadcast actions through BroadcastSender; the payload is only logged
            // here, not parsed.
            BroadcastSender.getInstance().send(context, "com.notify.list.update", "com.invite.status.change");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.debugTagged("jpush", "用户点击打开了通知" + bundle.getString(JPushInterface.EXTRA_EXTRA));

            String messageExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Both a null and an empty payload take the splash path.
            if (TextUtils.isEmpty(messageExtra)) {
                openSplash(context);
            } else {
                try {
                    // 打开主页, 邀约通知的粘性事件由它接收
                    if (context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()) != null) {
                        Intent intent2 = new Intent(context, MainActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("PUSH", true);
                        context.startActivity(intent2);
                    }
                    // Runs after startActivity; because the events are posted sticky, the activity
                    // still receives them if it registers later.
                    handleInviteMessage(messageExtra, context);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from starting the activity or from handleInviteMessage ends
                    // here, and the user still gets the splash screen.
                    openSplash(context);
                }
            }

        } else {
            LogUtils.debugTagged("jpush", "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Chooses the MessageEvent by comparing the notice's subjectType and exhibitionId with the
     * logged-in user's. Code 6 is posted when every field the notice carries matches, or when it
     * carries neither field. Code 4 is posted with the notice and a second value: 1 when the
     * exhibition differs, 2 when the subject type differs, 3 when both differ.
     */
    private void handleInviteMessage(String messageExtra, Context context) {
        NoticeData noticeData = JsonUtils.fromJson(messageExtra, NoticeData.class);

        LogUtils.debug("messageEvent " + noticeData);
        // Only a logged-in user with an INVITE notice gets an event posted; every other notice
        // just has the MainActivity that onReceive opened.
        if (UserHelper.getInstance().getUserInfo() != null && !TextUtils.isEmpty(noticeData.getNoticeType())
                && noticeData.getNoticeType().equals("INVITE")) {


            LogUtils.debug("messageEvent 00000000 ");
            // Both fields are present: the four branches cover every equal and unequal
            // combination, so exactly one event is posted. For example, a matching exhibitionId
            // with a different subjectType gives MessageEvent(4, 2, notice).
            if (!StringUtils.isEmpty(noticeData.getExhibitionId()) && !StringUtils.isEmpty(noticeData.getSubjectType())) {
                if (noticeData.getSubjectType().equals(UserHelper.getInstance().getUserInfo().getSubjectType()) && noticeData.getExhibitionId().equals(UserHelper.getInstance().getUserInfo().getExhibitionId())) {
                    LogUtils.debug("messageEvent 33333 ");
                    EventBus.getDefault().postSticky(new MessageEvent(6));
                } else if (!noticeData.getSubjectType().equals(UserHelper.getInstance().getUserInfo().getSubjectType()) && !noticeData.getExhibitionId().equals(UserHelper.getInstance().getUserInfo().getExhibitionId())) {
                    LogUtils.debug("messageEvent  身份和展会都不同");
                    EventBus.getDefault().postSticky(new MessageEvent(4, 3, noticeData));
                } else if (!noticeData.getSubjectType().equals(UserHelper.getInstance().getUserInfo().getSubjectType())) {
                    LogUtils.debug("messageEvent  身份不同 ");
                    EventBus.getDefault().postSticky(new MessageEvent(4, 2, noticeData));
                } else if (!noticeData.getExhibitionId().equals(UserHelper.getInstance().getUserInfo().getExhibitionId())) {
                    LogUtils.debug("messageEvent  展会不同 ");
                    EventBus.getDefault().postSticky(new MessageEvent(4, 1, noticeData));
                }

            } else if (!StringUtils.isEmpty(noticeData.getExhibitionId())) {
                if (noticeData.getExhibitionId().equals(UserHelper.getInstance().getUserInfo().getExhibitionId())) {
                    LogUtils.debug("messageEvent 444444 ");
                    EventBus.getDefault().postSticky(new MessageEvent(6));
                } else {
                    EventBus.getDefault().postSticky(new MessageEvent(4, 1, noticeData));
                }

            } else if (!StringUtils.isEmpty(noticeData.getSubjectType())) {
                if (noticeData.getSubjectType().equals(UserHelper.getInstance().getUserInfo().getSubjectType())) {
                    LogUtils.debug("messageEvent 555555 ");
                    EventBus.getDefault().postSticky(new MessageEvent(6));
                } else {
                    EventBus.getDefault().postSticky(new MessageEvent(4, 2, noticeData));
                }
            } else {
                LogUtils.debug("messageEvent 1111 ");
                EventBus.getDefault().postSticky(new MessageEvent(6));
            }
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver's context,
     * not from an activity.
     */
    private void openSplash(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
