/*
 * Opens the list screen for one notice category. start passes the type and title as extras, and
 * onCreate uses the title for the toolbar, falling back to the default page title when it is
 * empty. It then places one fragment, chosen by createFragment from the type, into the container.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.NotifyInviteFragment;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.NotifyScheduleFragment;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.NotifySponsorFragment;
import com.brivomex.imaster.exhibit.message.notification.view.fragment.NotifyTodoFragment;

/**
 * 某一类通知的列表: 邀请 / 日程提醒 / 待办 / 其它通知
 */
public class NotifyListActivity extends EFBaseActivity {

    /**
     * These values are compared with the noticeType extra in createFragment.
     */
    public static final String TYPE_INVITE = "INVITE";
    public static final String TYPE_SCHEDULE = "SCHEDULE";
    public static final String TYPE_TODO = "TODOLIST";

    public static void start(Context context, String noticeType, String title) {
        Intent intent = new Intent(context, NotifyListActivity.class);
        intent.putExtra("noticeType", noticeType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_page);
        String noticeType = getIntent().getStringExtra("noticeType");
        String title = getIntent().getStringExtra("title");
        initToolbar(R.drawable.back_navigate, TextUtils.isEmpty(title) ? getString(R.string.notify_page_title) : title, true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Runs only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_notify_container, createFragment(noticeType))
                    .commit();
        }
    }

    /**
     * Matches the type against the three known constants. Any other value, including null, falls
     * through to the sponsor fragment, which gets the raw type; the to-do fragment is the only one
     * built without the type.
     */
    private Fragment createFragment(String noticeType) {
        if (TextUtils.equals(noticeType, TYPE_INVITE)) {
            return NotifyInviteFragment.newInstance(noticeType);
        } else if (TextUtils.equals(noticeType, TYPE_SCHEDULE)) {
            return NotifyScheduleFragment.newInstance(noticeType);
        } else if (TextUtils.equals(noticeType, TYPE_TODO)) {
            return new NotifyTodoFragment();
        }
        return NotifySponsorFragment.newInstance(noticeType);
    }
}
