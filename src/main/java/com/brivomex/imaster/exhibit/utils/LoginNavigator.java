/*
 * Decides where the app goes after login, starting from the user staged in UserTemHelper and
 * branching on tourist, exhibitor-binding, subject type and completion flags to card login,
 * visitor or user info pages, a pre-registration dialog, H5 registration, payment or the main
 * screen. Most branches that finish the login end in syncUserAndTheme, which moves the staged user
 * into UserOptHelper, fires a token-clear request, loads the theme and then opens MainActivity.
 * Visitor and exhibitor branches first wait for a config load in AppConfigManager and decide
 * inside its callback. The payment branch opens the payment page, asks the user, and polls the
 * payment state on a timer, sharing the static paymentCheckCount and progressDialog between the
 * dialog, the timer task and the request callbacks.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.contract.ActionListener;
import com.brivomex.imaster.exhibit.account.contract.StateListener;
import com.brivomex.imaster.exhibit.account.view.activity.CardLoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.FaceVerifyActivity;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CheckPaymentStateRequest;
import com.brivomex.imaster.exhibit.model.request.ClearTokenRequest;
import com.brivomex.imaster.exhibit.model.request.ThemeRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitionUserCompleteStateData;
import com.brivomex.imaster.exhibit.model.response.ExhibitionUserRegisterData;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.SwitchData;
import com.brivomex.imaster.exhibit.model.response.ThemeConfigData;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.utils.sound.ScanSoundHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * 登录后导航逻辑封装类
 */
public class LoginNavigator {

    // 统一管理登录后的跳转逻辑
    public static void navigateAfterLogin(LoginResponse response, Context context, String pageId) {
        // Every decision below reads the staged user; with none staged the method does nothing at
        // all.
        final UserInfoNew userInfo = getTemporaryUser();

        if (userInfo == null) {
            return;
        }

        //游客
        if (userInfo.getTouristUser()) {
            // Tourists are marked as registered and not deferred, then go straight into the main
            // flow with no config load.
            UserInfoHelper.setCompleteExhibitionRegistration(true);
            UserInfoHelper.setTempPreRegistrationLater(false);
            syncUserAndTheme(context, pageId);
            return;
        }

        //必须绑定展商
        if (userInfo.getRequiredBindExhibitor()) {
            // When exhibitor binding is required, only a toast is shown; the staged user stays
            // uncommitted and no page opens.
            Toast.makeText(App.getInstance(),
                    App.getInstance().getText(R.string.msg_tip_limit_bind_exhibition), Toast.LENGTH_SHORT).show();
            return;
        }

        // Copied into finals so the asynchronous listeners below can read them after this method
        // returns.
        final boolean requiredCompleteUserInfo = userInfo.getRequiredCompleteUserInfo();
        final boolean completeVisitor = userInfo.getCompleteVisitor();

        // Only "VISITOR" takes the switch-config path; every other subject type takes the
        // function-limit path in default.
        switch (userInfo.getSubjectType()) {
            case "VISITOR":
                // 游客 获取开关接口
                StateListener stateListener = new StateListener() {
                    @Override
                    public void onSuccess() {
                        // Read inside onSuccess because the config was cleared just before
                        // loading, so these switches come from this load.
                        SwitchData switchData = AppConfigManager.getSwitchData();
                        // Visitor profile not complete: the business-card switch sends the user to
                        // card login, otherwise to the visitor info page.
                        if (!completeVisitor) {
                            if (switchData.isBusinessCard()){
                                Intent intent = new Intent(context, CardLoginActivity.class);
                                intent.putExtra("pageId", pageId);
                                context.startActivity(intent);
                            } else {
                                // Already registered and checkLanguageMismatch returns true:
                                // navigation stops here without opening the visitor info page.
                                if (userInfo.getCompleteExhibitionRegistration() != null && userInfo.getCompleteExhibitionRegistration() && ExhibitionRegistrationChecker.checkLanguageMismatch(context)){
                                    return;
                                }
                                ActivityNavigator.onOpenVisitorInfo(context);
                                // 跳转至填写观众信息页
                                Intent intent = new Intent(context, VisitorInfoActivity.class);
                                intent.putExtra("pageId", pageId);
                                context.startActivity(intent);
                            }
                        } else  {
                            // A null registration state counts as not registered here.
                            if (!Boolean.TRUE.equals(userInfo.getCompleteExhibitionRegistration())) {
                                // 是否允许延迟登记
                                if (switchData != null && switchData.isVisitorDelay()) {
                                    // Delayed registration is allowed, so the visitor enters as
                                    // "register later"; otherwise canEnterExhibition picks the
                                    // next page.
                                    UserInfoHelper.setTempPreRegistrationLater(true);
                                    syncUserAndTheme(context,pageId);
                                } else {
                                    canEnterExhibition(context, pageId);
                                }
                            } else {
                                UserInfoHelper.setCompleteExhibitionRegistration(true);
                                UserInfoHelper.setTempPreRegistrationLater(false);
                                syncUserAndTheme(context,pageId);
                            }
                        }
                    }
                    // A failed config load opens nothing, leaving the user on the current page.
                    @Override
                    public void onFailure() {

                    }
                };
                // Clearing first and reading the switches only in onSuccess ties the decision to
                // this load.
                AppConfigManager.clearAppConfig();
                AppConfigManager.loadAppConfig(stateListener);
                break;
            default:
                // 展商 获取功能限制接口
                ActionListener limitListener = new ActionListener() {
                    @Override
                    public void onSuccess() {
                        if (requiredCompleteUserInfo) {
                            // When the saved login language differs from the current one, the user
                            // info page is skipped and the main flow entered.
                            if (SharePreferHelper.getUserLoginLangugae() != com.liu.languagelib.LanguageUtils.getLanguageType(context)){
                                syncUserAndTheme(context,pageId);
                            } else {
                                Intent intent = new Intent(context, UserInfoActivity.class);
                                intent.putExtra("pageId", pageId);
                                context.startActivity(intent);
                            }
                        } else {
                            syncUserAndTheme(context,pageId);
                        }
                    }
                    @Override
                    public void onFailure() {
                        // A failed function-limit load shows a toast and opens nothing.
                        Toast.makeText(App.getInstance(), App.getInstance().getText(R.string.msg_tip_actor_func), Toast.LENGTH_SHORT).show();
                    }
                };
                AppConfigManager.loadActorLimitFunc(limitListener);
                break;
        }
    }

    public static UserInfoNew getTemporaryUser() {
        return UserTemHelper.getInstance().getTemUserInfo();
    }

    /**
     * Finishes the login: on "limitIdle" it only merges progress into the stored user; otherwise
     * it commits the staged user, clears the token, loads the theme and enters MainActivity.
     */
    public static void syncUserAndTheme(Context context, String pageId) {
        // "limitIdle" marks a return from a function-limit screen: the stored user keeps its login
        // and gets the staged registration flags and card number, then all registered activities
        // are finished with no theme load or token clear.
        if (TextUtils.equals(pageId, "limitIdle")) {
            //功能限制后返回时，不需要登出，记录展商完善的进度
            UserInfoNew userInfoNew = UserOptHelper.getInstance().getUserInfo();
            UserInfoNew userTempInfoNew = UserTemHelper.getInstance().getTemUserInfo();
            userInfoNew.setPreRegistrationLater(userTempInfoNew.getPreRegistrationLater());
            userInfoNew.setCompleteExhibitionRegistration(userTempInfoNew.getCompleteExhibitionRegistration());
            userInfoNew.setCardNumber(userTempInfoNew.getCardNumber());
            // Without a login state the staged user is stored as it is; with one, the stored user
            // carrying the merged fields is written back.
            UserOptHelper.getInstance().updateUserInfo(!SharePreferHelper.getLoginState() ? userTempInfoNew : userInfoNew);
            ActivityRegistry.finishAll();
            return;
        }
        // Stays "" when there is no staged user or its exhibition id is empty.
        String exhibitionId = "";
        // Read before commitTemporaryUser, which clears the staged user.
        final UserInfoNew temUserInfo = UserTemHelper.getInstance().getTemUserInfo();
        final Context appContext = context;
        if (temUserInfo != null && !TextUtils.isEmpty(temUserInfo.getExhibitionId())) {
            exhibitionId = temUserInfo.getExhibitionId();
        }
        // The staged user is committed and the token saved before the clear-token and theme
        // requests are sent.
        commitTemporaryUser();
        clearToken();

        // 获取主题配置信息
        ThemeRequest themeRequest = new ThemeRequest();
        themeRequest.exhibitionId = exhibitionId;
        new BaseNewRequest<>(themeRequest)
                .post(new EFCallback<BaseResponse<ThemeConfigData>>(ThemeConfigData.class) {
                    @Override
                    public void onSuccess(BaseResponse<ThemeConfigData> response) {
                        ThemeConfigData themeConfigData = response.getData();
                        if (themeConfigData != null) {
                            // The whole theme is persisted as JSON; each color section is applied
                            // only when present.
                            SharePreferHelper.putThemeConfigData(JsonUtils.toJson(themeConfigData));

                            if (themeConfigData.getNavigation() != null) {
                                ThemeUtils.setNavigationColors(themeConfigData.getNavigation().getColorStart(),
                                        themeConfigData.getNavigation().getColorEnd());
                            }
                            if (themeConfigData.getHeader() != null) {
                                ThemeUtils.setHeaderColors(themeConfigData.getHeader().getColorStart(),
                                        themeConfigData.getHeader().getColorEnd());
                            }

                            if (themeConfigData.getButton() != null) {
                                ThemeUtils.setButtonColors(themeConfigData.getButton().getColorStart(),
                                        themeConfigData.getButton().getColorEnd());
                            }
                        }
                        // MainActivity is entered on success, on a server-reported failure and on
                        // a transport failure alike, so the theme never blocks login.
                        enterMainActivity(appContext, pageId);
                    }

                    @Override
                    public void onFailed(String msg) {
                        enterMainActivity(appContext,pageId );
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        enterMainActivity(appContext,pageId);
                    }
                });
    }

    /**
     * 进入MainActivity
     */
    private static void enterMainActivity(Context context,String pageId) {
        // Finishing the registered activities before starting MainActivity leaves the new screen
        // out of this finish call.
        ActivityRegistry.finishAll();
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        // 通知用户重新选择及用户信息更新
        if (UserInfoHelper.isLoggedIn()){
            BroadcastSender.getInstance().send(context, "com.user.reselect");
            BroadcastSender.getInstance().send(context, "com.user.info.update");
        }
        // 刷新直播用户
        AppConfigManager.loginLiveUser(context);
    }

    /**
     * 是否能够进入展会
     * @param context 上下文
     * @param fromPageID 来源页面id，为limitIdle时使用已登录的用户信息
     */
    public static boolean canEnterExhibition(Context context,String fromPageID) {
        // Which user is checked depends on fromPageID: the stored user for "limitIdle", the staged
        // user otherwise.
        UserInfoNew userInfo;
        if(TextUtils.equals("limitIdle",fromPageID)){
            userInfo = UserOptHelper.getInstance().getUserInfo();
        }else {
            userInfo = getTemporaryUser();
        }

        if (userInfo == null) {
            return false;
        }

        // Users who are not visitors, including those with a null subject type, skip every check
        // and get true.
        if (userInfo.getSubjectType() != null && userInfo.getSubjectType().equals("VISITOR")) {
            SwitchData switchDataRes = AppConfigManager.getSwitchData();
            Boolean isFirstLaunch = AppConstants.isFirstLaunch;
            // Face verification comes first when the face switch is on and this is not the first
            // launch; the rest waits until it returns.
            if (switchDataRes!= null && switchDataRes.isFace() && !isFirstLaunch) {
                Intent intent = new Intent(context, FaceVerifyActivity.class);
                intent.putExtra("pageId", fromPageID);
                context.startActivity(intent);
                return false;
            }

            // A null register state counts as not registered here.
            if (!Boolean.TRUE.equals(userInfo.getCompleteVisitorRegister())) {  // 是否完成游客预登记
                // 弹窗提示游客填写信息
                String content = context.getString(R.string.msg_tip_preregister);
                String positiveText = context.getString(R.string.preregistation);
                String negativeText = context.getString(R.string.invite_label_cancel);

                // The positive button opens VisitorInfoActivity marked as pre-registration; the
                // negative one only closes the dialog.
                DialogHelper.showTripleActionDialog(context, R.layout.layout_base_dialog,
                        R.id.tv_base_content, R.id.tv_base_goto, R.id.tv_base_stay_here,
                        content, positiveText, negativeText,
                        (dialog, which) -> openVisitorPreRegister(context, fromPageID, dialog, which),
                        (dialog, which) -> dismissDialog(dialog, which)
                );
                return false;
            }
            // The questionnaire counts as done if either the chosen user or the staged user
            // reports it; null on either side counts as not done, e.g. chosen null and staged true
            // gives true.
            boolean isCompleteQuestionnaire = Boolean.TRUE.equals(userInfo.getCompleteQuestionnaire());
            UserInfoNew temporaryUser = getTemporaryUser();
            if (temporaryUser != null && temporaryUser.getCompleteQuestionnaire()!= null){
                isCompleteQuestionnaire = isCompleteQuestionnaire || temporaryUser.getCompleteQuestionnaire();
            }
           // 判断问卷是否已完成
            if (isCompleteQuestionnaire){
                //判断该展会需不需要购票
                boolean isCompletePaid = userInfo.getCompletePaid();
                // Payment is checked only when the ticket switch is on; unpaid visitors are sent
                // to payment and get false.
                if (switchDataRes != null && switchDataRes.isTicket()) {
                    //购票处理
                    if (!isCompletePaid){
                        openPaymentPage(userInfo.getExhibitionId(), userInfo.getVisitorId(), context, fromPageID);
                        return false;
                    }
                }
                // Questionnaire done and paid, or no ticket needed: marked registered, the result
                // page opens, and control falls through to return true.
                UserInfoHelper.setCompleteExhibitionRegistration(true);
                UserInfoHelper.setTempPreRegistrationLater(false);
                Intent intent = new Intent(context, RegistrationResultActivity.class);
                intent.putExtra("pageId", fromPageID);
                context.startActivity(intent);

            } else {
                if (userInfo.getCompleteExhibitionRegistration() != null && userInfo.getCompleteExhibitionRegistration() && ExhibitionRegistrationChecker.checkLanguageMismatch(context)){
                    return false;
                }
                //H5预登记
                WebTagActivity.Entry entry = new WebTagActivity.Entry();
                // The exhibition id comes from the user chosen above for fromPageID.
                entry.exhibitionId = userInfo.getExhibitionId();
                entry.token = SharePreferHelper.getToken();
                entry.fromPage = fromPageID;
                entry.title = context.getString(R.string.login_visitor_registration);
                // H5 registration opens in WebTagActivity, with an intent for MainActivity passed
                // along to it.
                WebTagActivity.start(context, entry, new Intent(context, MainActivity.class));
                return false;
            }

        }

        // Reached only by non-visitors and by visitors sent to the result page; every other
        // visitor branch returns false after opening its own page or dialog.
        return true;
    }

    /**
     * 打开游客注册页面
     * @param context 上下文
     * @param fromPageID 页面id
     * @param dialog 对话框
     * @param which 按钮
     */
    private static void openVisitorPreRegister(Context context, String fromPageID,Dialog dialog, View which) {
        dialog.dismiss();
        Intent intent = new Intent(context, VisitorInfoActivity.class);
        // NEW_TASK allows the start even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pageId", fromPageID);
        intent.putExtra("visitorPreRegister", "visitorPreRegister");
        context.startActivity(intent);
    }

    /**
     * 关闭对话框
     * @param dialog 对话框
     * @param which 按钮
     */
    private static void dismissDialog(Dialog dialog, View which) {
        dialog.dismiss();
    }

    // 提交用户信息到用户操作实例
    public static void commitTemporaryUser() {
        // The staged user moves into UserOptHelper and the staged copy is cleared; with nothing
        // staged, the currently stored user stays.
        if (UserTemHelper.getInstance().getTemUserInfo() != null) {
            UserOptHelper.getInstance().updateUserInfo(UserTemHelper.getInstance().getTemUserInfo());
            UserTemHelper.getInstance().clearTemUserInfo();
            // 丢弃 UserHelper、LocalHelper 缓存的旧用户（如游客），之后读到提交的用户
            UserHelper.getInstance().release();
            LocalHelper.clearUserInfo();
        }
        // Runs whether or not a user was staged: the token from AppConstants is saved, and the
        // account id from UserHelper becomes the AppLog user id.
        SharePreferHelper.putToken(AppConstants.userToken);
        String accountId = UserHelper.getInstance().getUserInfo().getUserAccountId();
        com.bytedance.applog.AppLog.setUserUniqueID(accountId);
    }

    /**
     * 清除token
     */
    public static void clearToken() {
        // The request is sent and not awaited; its success and failure handlers do nothing beyond
        // the base class handling of developer failures.
        new BaseNewRequest<>(new ClearTokenRequest()).post(new EFDataCallback<String>(String.class) {
            @Override
            public void onDataSuccess(String data) {
                this.onClearTokenSuccess(data);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
            }

            public void onClearTokenSuccess(String data) {
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * 判断是否完成注册流程
     * @param loginResponse 登录响应对象
     * @return true-完成, false-未完成
     */
    public static boolean isRegistrationComplete(LoginResponse loginResponse) {
        // Checks run in order and the first failing one returns false; a null response counts as
        // incomplete.
        if (loginResponse == null) {
            return false;
        }
        // 必须重新选择展会
        if (loginResponse.isRequiredSelectExhibition()) {
            return false;
        }

        // 必须重新选择参观类型
        if (loginResponse.isRequiredSelectSubject()) {
            return false;
        }

        // 必须绑定展商信息
        if (loginResponse.isRequireBindExhibitor()) {
            return false;
        }

        // 参观登记信息
        ExhibitionUserRegisterData register = loginResponse.getExhibitionUserRegister();
        // With no register data the response counts as complete. For a visitor, a null completion
        // state also passes; otherwise both questionnaire and visitor info must be done. For other
        // subject types only the required user info matters.
        if (register != null) {
            if (TextUtils.equals("VISITOR", register.getSubjectType())) {

                ExhibitionUserCompleteStateData completeState = register.getExhibitionUserCompleteState();
                if (completeState != null) {
                    if (!completeState.isCompleteQuestionnaire()) {
                        return false;
                    }
                    if (!completeState.isCompleteVisitor()) {
                        return false;
                    }
                }
            } else if (loginResponse.isRequiredCompleteUserInfo()){
                return false;
            }
        }
        return true;
    }

    private static void openPaymentPage(String exhibitionId, String visitId, Context context, String fromPageId) {
        // The query carries exhibitionId, visitorId and the saved token; UrlBuilder joins them
        // onto the payment URL.
        Map<String, String> params = new HashMap<>();
        params.put("exhibitionId", exhibitionId);
        params.put("visitorId", visitId);
        params.put("token", SharePreferHelper.getToken());
        String paymentUrl = "https://portal.example/h5/#/payment";
        String url = UrlBuilder.build(paymentUrl, params);
        // 日志中不输出带token的参数
        LogUtils.debug("url: "+paymentUrl);

        // ACTION_VIEW hands the URL to another app; if the start throws, the error is printed and
        // the confirmation dialog still appears.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            context.startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
        String msg = "是否完成购票支付？";
        showPaymentDialog(msg, context, fromPageId);
    }
    /**
     * Poll counter of the current payment session; startPaymentPolling resets it, a paid result
     * sets it to the limit.
     */
    private static int paymentCheckCount;

    /**
     * Each call sends one payment-state request. Paid sets the counter to its limit of 3, so the
     * timer stops on its next tick, and opens the result page. Unpaid or failed responses give up
     * only once the counter has reached 3.
     */
    public static void checkPaymentState(Context context, String pageId){
        CheckPaymentStateRequest request = new CheckPaymentStateRequest();
        new BaseNewRequest<>(request).post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onDataSuccess(Boolean data) {
                handlePaymentState(data);
            }

            public void handlePaymentState(Boolean isPaid) {
                // Polls at 0, 3 and 6 s raise the counter to 1, 2 and 3, so an unpaid answer gives
                // up only on the third response; earlier ones wait for the next tick.
                if (isPaid){
                    // 已支付：停止轮询
                    paymentCheckCount = 3;
                    dismissProgress(context);
                    UserInfoHelper.setCompleteExhibitionRegistration(true);
                    UserInfoHelper.setTempPreRegistrationLater(false);
                    Intent intent = new Intent(context, RegistrationResultActivity.class);
                    intent.putExtra("pageId", pageId);
                    context.startActivity(intent);
                } else {
                    // Giving up means: close the progress dialog, mark registration as deferred,
                    // and continue the login through syncUserAndTheme.
                    if (paymentCheckCount>=3){
                        Toast.makeText(context,"获取支付状态失败！",Toast.LENGTH_SHORT).show();
                        dismissProgress(context);
                        UserInfoHelper.setCompleteExhibitionRegistration(false);
                        UserInfoHelper.setTempPreRegistrationLater(true);
                        syncUserAndTheme(context,pageId);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // A request failure gives up only on the last poll, showing the server message
                // instead of the fixed text.
                if (paymentCheckCount>=3){
                    Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                    dismissProgress(context);
                    UserInfoHelper.setCompleteExhibitionRegistration(false);
                    UserInfoHelper.setTempPreRegistrationLater(true);
                    syncUserAndTheme(context,pageId);
                }
            }
        });
    }

    private static void showPaymentDialog(String message, Context context, String pageId) {
        // The message goes into a custom content view inflated without a parent, so the dialog
        // supplies the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_message, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_dialog_content);
        textView.setText(message);

        // The positive "Paid" button polls the payment state; the negative "未支付" button enters
        // unpaid as "register later".
        DialogHelper.showTitledViewDialog(context, view,
                "温馨提示",
                context.getString(R.string.Paid),
                "未支付",
                (di, i) -> onNotPaidClick(context, pageId, di, i),
                (di, i) -> onCheckPaymentClick(context, pageId, di, i));
    }

    private static void onNotPaidClick(Context context, String pageId, DialogInterface di, int i) {
        // Not paid: the user enters as "register later" with registration marked not complete.
        di.dismiss();
        UserInfoHelper.setCompleteExhibitionRegistration(false);
        UserInfoHelper.setTempPreRegistrationLater(true);
        syncUserAndTheme(context, pageId);
    }
    private static void onCheckPaymentClick(Context context, String pageId, DialogInterface di, int i) {
        // 轮询支付状态
        showProgress("获取支付状态中...", context);
        startPaymentPolling(context, pageId);
        di.dismiss();
    }
    /**
     * One dialog shared by the payment flow; it is tied to the context that created it and reused
     * until dismissProgress sets it to null.
     */
    private static ProgressDialog progressDialog;

    private static void showProgress(String message, Context context){
        if (progressDialog == null){
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(message);
        // The dialog is shown only for an Activity that is not finishing; for any other context
        // only its message is set.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                progressDialog.show();
                progressDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    private static void dismissProgress(Context context) {
        try {
            // A finishing Activity is not dismissed; only the dialog reference is dropped.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                progressDialog = null;
                return;
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private static void startPaymentPolling(Context context, String pageId) {
        // Reset per session, so a second "Paid" click polls three more times.
        paymentCheckCount = 0;
        // A new timer helper is made for each session and cancelled from inside its own task.
        ScanSoundHelper scanSoundHelper = new ScanSoundHelper();
        scanSoundHelper.schedule(new TimerTask() {
            @Override
            public void run() {
                // With period 3000 ms the request is sent at 0, 3 and 6 seconds; the timer stops
                // after that, or at the next tick once a poll has found the ticket paid.
                if (paymentCheckCount >= 3) {
                    scanSoundHelper.cancel();
                    return;
                }
                paymentCheckCount++;
                checkPaymentState(context, pageId);
            }
        }, 0, 3000);
    }


}
