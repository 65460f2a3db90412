/*
 * Hosts the notice category list: start launches it from any context, and onCreate sets the
 * toolbar and places a MessageNotifyFragment in the container once.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.MessageNotifyFragment;

/**
 * 通知小助手: 承载通知分类列表
 */
public class NotifyPageActivity extends EFBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NotifyPageActivity.class);
        // Starting an activity from a context that is not an activity, such as an application
        // context or service, needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that
        // case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_page);
        initToolbar(R.drawable.back_navigate, getString(R.string.notify_page_title), true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Skipped on recreation because the restored fragment is already in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_notify_container, new MessageNotifyFragment())
                    .commit();
        }
    }
}
