/*
 * Decides whether an action must be stopped because the user still has to log in, finish
 * registration or pass review. Each check returns true when it has stopped the action, by showing
 * a dialog, toast or new screen, so callers skip their own work. checkLoginAndRegistration runs
 * its tests in a fixed order: tourist, non-audience, deferred pre-registration, then review state.
 * Tourists get the login popup, whose two buttons lead to onLoginClick or onCancelClick.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.CardLoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.FaceVerifyActivity;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;

/**
 * 描述：登录守卫者
 */
public class LoginGuard {

    /**
     * 指定逻辑，判定是否需要登录
     *
     * @param activity 弹出 Dialog 
     */
    public static boolean checkLoginAndRegistration(Context activity) {
        // 游客
        if (UserHelper.getInstance().isTouristUser()) {
            // Tourists are handled first, so the later steps only ever see logged-in users.
            return showLoginPopupIfTourist(activity);
        }
        // 展商不做判断
        if (!UserHelper.getInstance().isAudience()) {
            // Only the audience path below applies registration and review rules; other users pass
            // straight through.
            return false;
        }
        boolean isLimitIdle = UserInfoHelper.isPreRegistrationLater();
        if (isLimitIdle) {
            // If the deferred registration is not paid, the temporary questionnaire flag and face
            // photo are reset before navigating.
            if (!UserInfoHelper.getCurrentUserInfo().getCompletePaid()) {
                UserTemHelper.getInstance().getTemUserInfo().setCompleteQuestionnaire(false);
                UserTemHelper.getInstance().getTemUserInfo().setFacePhotoUrl("");
            }
            LoginNavigator.canEnterExhibition(activity, "limitIdle");
            return true;
        }
        // 是否展示审核页面
        boolean hasAudit = SharePreferHelper.getRegistrationResult() || TextUtils.equals(UserInfoHelper.getCurrentUserInfo().getAuditState(), "APPROVE") || TextUtils.equals(AppConstants.userId, "APPROVE");
        // 判断审核状态
        if (!hasAudit) {
            Intent intent = new Intent(activity, RegistrationResultActivity.class);
            intent.putExtra("pageId", "limitIdle");
            // The main-activity marker is left out when the caller is one of the four account or
            // web screens listed.
            if (!(activity instanceof VisitorInfoActivity) && !(activity instanceof FaceVerifyActivity)
                    && !(activity instanceof WebTagActivity) && !(activity instanceof CardLoginActivity)) {
                intent.putExtra("PAGE_ID_MAIN_ACTIVITY", "PAGE_ID_MAIN_ACTIVITY");
            }
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 展商未完成注册时提示，返回是否拦截
     */

    public static boolean checkExhibitorRegister(Context activity) {
        // Audience users are never blocked here; only the other user type has to finish
        // registration.
        if (UserHelper.getInstance().isAudience()) {
            return false;
        }
        boolean info = UserHelper.getInstance().getUserInfo().getCompleteExhibitorRegister();
        if (!info) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.visitorWhereEnterToast));
        }
        // True means the action was blocked and the toast shown.
        return !info;
    }

    /**
     * 未登录游客弹窗显示登录按钮，跳转到登录页面
     */
    public static boolean showLoginPopupIfTourist(Context activity) {
        if (UserHelper.getInstance().isTouristUser()) {
            // 添加埋点
            AnalyticsTracker.getInstance().trackEvent("loginPop_view");

            // Shows the base dialog with content, go-to-login and cancel text; the first lambda
            // handles the login button and the second handles cancel.
            DialogHelper.showTripleActionDialog(activity, R.layout.layout_base_dialog,
                    R.id.tv_base_content, R.id.tv_base_goto, R.id.tv_base_stay_here,
                    activity.getString(R.string.login_more), activity.getString(R.string.Go_to_login),
                    activity.getString(R.string.invite_label_cancel), (dialog, v) -> {
                        onLoginClick(activity, dialog, v);
                    }, (dialog, v) -> {
                        onCancelClick(dialog, v);
                    });
            // Returns true whenever the popup is shown, so the caller stops its own action.
            return true;
        }
        return false;
    }

    /**
     * Records the click, closes the dialog and then opens the login screen.
     */
    private static void onLoginClick(Context activity, Dialog dialog, View v) {
        // 添加埋点
        AnalyticsTracker.getInstance().trackEvent("loginPop_login_click");
        // 关闭弹窗
        dialog.dismiss();
        // 跳转登录页面
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Records the cancel click and closes the dialog; the user stays on the current screen.
     */
    private static void onCancelClick(Dialog dialog, View v) {
        // 添加埋点
        AnalyticsTracker.getInstance().trackEvent("loginPop_cancel_click");
        // 关闭弹窗
        dialog.dismiss();
    }
}
