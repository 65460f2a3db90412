/*
 * Opens an email app addressed to the given address, and shows a toast when no app can handle it.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.brivomex.imaster.exhibit.R;

/**
 * 调起邮件应用
 */
public class EmailUtils {

    public static void sendEmail(Context context, String address) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.toast_no_email_app, Toast.LENGTH_SHORT).show();
        }
    }
}
