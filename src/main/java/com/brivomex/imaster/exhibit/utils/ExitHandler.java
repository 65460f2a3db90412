package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.content.Intent;

import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.SelectExhibitionActivity2;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.company.activity.ReceptionistListActivity;
import com.brivomex.imaster.exhibit.push.PushManager;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.brivomex.imaster.exhibit.widget.dialog.ExitDialog;

/**
 * 退出登录的统一处理
 */

public class ExitHandler implements ExitDialog.OnExitListener {

    /**
     * Each screen exits differently. Only MainActivity and SplashActivity finish after clearing
     * the session.
     */
    @Override
    public void onExit(Activity activity) {
        if (activity instanceof MainActivity) {
            clearSession(activity);
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        } else if (activity instanceof ReceptionistListActivity) {
            activity.startActivity(new Intent(activity, SelectExhibitionActivity2.class).putExtra("pageId", "loginIdle"));
            activity.finish();
        } else if (activity instanceof SplashActivity) {
            clearSession(activity);
            activity.startActivity(new Intent(activity, SplashActivity.class));
            activity.finish();
        } else {
            // Other screens do not finish. MainActivity is opened with loginOut=true.
            clearSession(activity);
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("loginOut", true);
            activity.startActivity(intent);
        }
    }

    public void clearSession(Activity activity) {
        if (activity == null) {
            return;
        }
        // Config clearing is wrapped in try/catch, so a failure there still lets push, user and
        // login state be cleared.
        try {
            AppConfigManager.clearAppConfig();
            LocalHelper.removeAppConfigNewCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppConstants.fairFlag = false;
        PushManager.deleteAlias(activity);
        PushManager.clearNotifications(activity);
        UserHelper.getInstance().release();
        SharePreferHelper.loginOut();
        LocalHelper.loginOut();
    }
}
