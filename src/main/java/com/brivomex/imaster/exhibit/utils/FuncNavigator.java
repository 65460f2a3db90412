/*
 * Routes taps on home tiles, banners, list rows and menu entries to the matching app screen,
 * external app or chat. Tiles and banners are first copied into a FuncEntity, and
 * dispatchFuncEntity then picks a branch from that entity's kind and its inClass or urlType
 * strings. Many branches first run guards: the LoginGuard checks, the user's role from the
 * UserHelper singleton, and per-feature limit flags from SharePreferHelper. Some branches also
 * change shared state before navigating, such as AppConstants.isLoggedIn, cleared app config, or
 * the temporary user info in UserTemHelper, so that the next screen can read it. The remaining
 * helpers open invite and detail pages straight from list data.
 */
package com.brivomex.imaster.exhibit.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.utils.async.AsyncLoader;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity2;
import com.brivomex.imaster.exhibit.account.view.activity.SelectExhibitionActivity2;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.common.contract.CustomerServiceContract;
import com.brivomex.imaster.exhibit.common.presenter.CustomerServicePresenter;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.task.UserInfoTask;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.demand.view.BusinessPublishActivity;
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity;
import com.brivomex.imaster.exhibit.entity.MainIndexFunc;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.AudienceDetailActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitionInterActorActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.PosterWebViewActivity;
import com.brivomex.imaster.exhibit.index.view.BusinessActivity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.invite.BusinessInviteActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.meeting.view.MeetingDetailActivity;
import com.brivomex.imaster.exhibit.meeting.view.MeetingMineActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.ExhibitorsActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyPageActivity;
import com.brivomex.imaster.exhibit.mine.applycard.ApplyCardActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionAudienceActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionExhibitorActivity;
import com.brivomex.imaster.exhibit.mine.company.activity.ReceptionistListActivity;
import com.brivomex.imaster.exhibit.mine.invitationcard.InvitationCardActivity;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleActivity;
import com.brivomex.imaster.exhibit.mine.manageexhibit.view.ManageExhibitActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.InviteManageActivity;
import com.brivomex.imaster.exhibit.mine.manual.ManualActivity;
import com.brivomex.imaster.exhibit.mine.manual.ManualContract;
import com.brivomex.imaster.exhibit.mine.manual.ManualPresenter;
import com.brivomex.imaster.exhibit.mine.schedule.view.ScheduleActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.VoucherListActivity;
import com.brivomex.imaster.exhibit.model.FuncEntity;
import com.brivomex.imaster.exhibit.model.request.TagData;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.news.view.ExhibitionNewsActivity;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.point.Statistics;
import com.brivomex.imaster.exhibit.point.StatisticsAction;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCMainActivity;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import java.util.ArrayList;

/**
 * Holds only static helpers and keeps no state of its own. Each helper builds an Intent or calls a
 * screen's start method from the Context it is given, and most of them return without any feedback
 * on null input instead of throwing.
 */
public class FuncNavigator {

    // 跳邀约页邀约参展商
    public static void inviteExhibitor(Context context, ExhibitorListData data) {
        // The invite screen takes a list of Parcelables, so a single exhibitor is wrapped in a
        // one-element list. ExhibitorListData must be Parcelable for the add to compile.
        ArrayList<Parcelable> parcelables = new ArrayList<>();
        parcelables.add(data);
        BusinessInviteActivity.start(context, parcelables);
    }

    // 跳邀约页邀约观众
    public static void inviteVisitor(Context context, VisitorListData data) {
        // Uses the same one-element list shape as inviteExhibitor. The invite screen therefore
        // gets the same list type for visitors and exhibitors, and only the element's own class
        // tells them apart.
        ArrayList<Parcelable> parcelables = new ArrayList<>();
        parcelables.add(data);
        BusinessInviteActivity.start(context, parcelables);
    }

    /**
     * MainActivity reads the "TARGET_TAG_OUT" flag and the "position" extra to pick a tab. The
     * value 3 must stay in step with MainActivity's own tab order.
     */
    public static void openMainIndexTab(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("TARGET_TAG_OUT", true);
        intent.putExtra("position", 3);
        context.startActivity(intent);
    }

    /**
     * A null context ends here with nothing shown. Otherwise the mode value 4 and the given text
     * are passed on to TranslucentActivity.
     */
    public static void showTranslucentNotice(Context context, String text) {
        if (context == null) {
            return;
        }
        TranslucentActivity.Companion.startWithAccount(context, 4, text);
    }

    /**
     * The annotation attaches a statistics action to this method. The method body records nothing
     * itself.
     */
    @Statistics(function = StatisticsAction.STATISTIC_DETAIL_VISOTR)
    public static void openAudienceDetail(Context context, String actorId) {
        // The exhibitor-registration check runs before the null checks, so it may receive a null
        // context. A true result stops the navigation.
        if (LoginGuard.checkExhibitorRegister(context)) {
            return;
        }
        if (context == null) {
            return;
        }

        // Only null is rejected here. An empty actorId would still be sent as the "actor_id"
        // extra.
        if (actorId == null) {
            return;
        }
        Intent intent = new Intent(context, AudienceDetailActivity.class);
        intent.putExtra("actor_id", actorId);
        context.startActivity(intent);
    }

    /**
     * Opens an exhibitor detail page from a raw id. A null context or a null id returns without
     * opening anything.
     */
    public static void openExhibitorDetailById(Context context, String actorId) {
        if (context == null) {
            return;
        }
        if (actorId == null) {
            return;
        }
        ExhibitorDetailActivity.start(context, actorId);
    }

    public static void openExhibitorDetail(Context context, ExhibitorListData exhibitor) {
        if (context == null) {
            return;
        }
        if (exhibitor == null) {
            return;
        }
        // The id comes from the list item. A null id ends the call, so
        // ExhibitorDetailActivity.start only ever receives a non-null value from this method.
        String actorId = exhibitor.getId();
        if (actorId == null) {
            return;
        }
        ExhibitorDetailActivity.start(context, actorId);
    }

    /**
     * Adapts an invite row into an ExhibitorListData so that it can reuse openExhibitorDetail and
     * its null checks.
     */
    public static void openExhibitorDetailFromInvite(Context context, InviteListData inviteData) {
        if (context == null) {
            return;
        }
        if (inviteData == null) {
            return;
        }
        // Only the logo, IM user name, name and actor id are copied. Every other field of the new
        // object keeps its default value.
        ExhibitorListData data = new ExhibitorListData();
        data.setAtrLogo(inviteData.getLogo());
        data.setImUserName(inviteData.getImUserName());
        data.setAtrName(inviteData.getActor());
        data.setActorId(inviteData.getActorId());
        openExhibitorDetail(context, data);
    }

    /**
     * Copies inClass, title, url and urlType from the tile and leaves the id unset. The context is
     * null-checked later, inside dispatchFuncEntity.
     */
    public static void dispatchMainIndexFunc(Context context, MainIndexFunc func) {
        if (func == null) {
            return;
        }
        FuncEntity funcEntity = new FuncEntity();
        funcEntity.setInClass(func.getInClass());
        funcEntity.setTitle(func.getTitle());
        funcEntity.setUrl(func.getUrl());
        funcEntity.setUrlType(func.getUrlType());
        dispatchFuncEntity(context, funcEntity);
    }

    /**
     * The banner's url is copied into both url and inClass. The web-view, external-link and in-app
     * branches of dispatchFuncEntity read the target from inClass, while the detail branches read
     * url, so one banner field serves every branch. For example, a banner whose url is "HeadLine"
     * and whose type marks it as an in-app class would open the news page.
     */
    public static void dispatchHomeBannerFunc(Context context, HomeBannerModel homeBanner) {
        if (homeBanner == null) {
            return;
        }
        FuncEntity funcEntity = new FuncEntity();
        funcEntity.setTitle(homeBanner.getTitle());
        funcEntity.setUrl(homeBanner.getUrl());
        funcEntity.setInClass(homeBanner.getUrl());
        funcEntity.setUrlType(homeBanner.getUrlType());
        funcEntity.setId(homeBanner.getId());
        dispatchFuncEntity(context, funcEntity);
    }

    /**
     * The entity's kind is tested in a fixed order: inner URL, outer URL, inner class, exhibition
     * detail, exhibitor detail, and then raw urlType comparisons. The first match wins, so if two
     * predicates were both true, the earlier branch would hide the later one. A value that matches
     * nothing ends the call without navigating.
     */
    public static void dispatchFuncEntity(Context context, final FuncEntity entity) {
        // Logging runs before the null check, so the JSON helper also receives a null entity.
        LogUtils.debug("intentToParseFunc " + JsonUtils.toJson(entity));
        if (entity == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // An in-app URL opens in the app's own web view, with inClass as the address and title as
        // the page title. An empty inClass cancels the action.
        if (entity.isInnerUrl()) { // 内部url
            if (TextUtils.isEmpty(entity.getInClass())) {
                return;
            }
            EFWebViewActivity.open(
                    context,
                    entity.getInClass(),
                    entity.getTitle()
            );
        } else if (entity.isOuterUrl()) { // 外部链接
            if (TextUtils.isEmpty(entity.getInClass())) {
                return;
            }
            // The system ACTION_VIEW handler is tried first. If starting it throws, for example
            // because no installed app handles the scheme, the same address is opened in the
            // in-app web view instead.
            try {
                Uri uri = Uri.parse(entity.getInClass());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                EFWebViewActivity.open(
                        context,
                        entity.getInClass(),
                        entity.getTitle()
                );
            }
        } else if (entity.isInnerClass()) { // 内部跳转
            if (TextUtils.isEmpty(entity.getInClass())) {
                return;
            }
            // When checkInnerClass is true, inClass is treated as a main-screen tab name. Inside
            // MainActivity the tab is switched in place; from any other context MainActivity is
            // started with a "tagName" extra. This test comes before the string comparisons below,
            // so a tab name never reaches them.
            if (entity.checkInnerClass()) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).switchToTab(entity.getInClass());
                } else {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("tagName", entity.getInClass());
                    context.startActivity(intent);
                }
            } else if (TextUtils.equals(entity.getInClass(), "ChestCard")) {
                // The tracking call runs before the login checks, so taps from users who are then
                // turned away are still counted.
                ActivityNavigator.trackCardAndNotice(context);
                // 检查是否登录和注册
                if (LoginGuard.checkLoginAndRegistration(context)) {
                    return;
                }
                // 检查参展商注册
                if (LoginGuard.checkExhibitorRegister(context)) {
                    return;
                }
                TranslucentActivity.Companion.startWithMessage(context, 7, "");
            } else if (TextUtils.equals(entity.getInClass(), "HeadLine")) {
                ActivityNavigator.trackHeadLine(context);
                Intent intent = new Intent(context, ExhibitionNewsActivity.class);
                context.startActivity(intent);
            } else if (TextUtils.equals(entity.getInClass(), "mySchedule")) {
                Intent intent = new Intent(context, ScheduleActivity.class);
                context.startActivity(intent);
            } else if (TextUtils.equals(entity.getInClass(), "invitatManage")) {
                ActivityNavigator.trackInviteManage(context);
                Intent intent = new Intent(context, InviteManageActivity.class);
                context.startActivity(intent);
            } else if (TextUtils.equals(entity.getInClass(), "CommercialManage")) {
                // Only non-audience users must pass the exhibitor-registration check. Audience
                // users go straight to the business circle screen, which is opened with "page_tag"
                // set to "mine".
                if (!UserHelper.getInstance().isAudience()) {
                    // 参展商用户有注册的判断
                    if (LoginGuard.checkExhibitorRegister(context)) {
                        return;
                    }
                }
                ActivityNavigator.trackBusinessCircle(context);
                Intent intent = new Intent(context, BusinessCircleActivity.class);
                intent.putExtra("page_tag", "mine");
                context.startActivity(intent);
            } else if (TextUtils.equals(entity.getInClass(), "PublishCommercial")) {
                // A second tap that comes too quickly is dropped before any popup or screen can
                // open twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Three guards run in order: the tourist popup, login and registration, and then
                // exhibitor registration for non-audience users only. Each true result ends the
                // action.
                if (LoginGuard.showLoginPopupIfTourist(context)) {
                    return;
                }

                // 检查登录和注册
                if (LoginGuard.checkLoginAndRegistration(context)) {
                    return;
                }
                // 参展商用户有注册的判断
                if (!UserHelper.getInstance().isAudience()) {
                    if (LoginGuard.checkExhibitorRegister(context)) {
                        return;
                    }
                }
                ActivityNavigator.trackPublishCommercial(context);
                // When FeatureFlags.LOG_ENABLED is true, the publish screen is not opened. A
                // translucent message with mode 8 and the limit string is shown instead.
                if (FeatureFlags.LOG_ENABLED) {
                    TranslucentActivity.Companion.startWithMessage(context, 8, context.getString(R.string.shangmaiquan_limit_msg));
                } else {
                    ArrayList<FilterExhibitorData> exhibitorDataList = new ArrayList<>();
                    ArrayList<TagData> tagDataList = new ArrayList<>();
                    DemandModel demandModel = new DemandModel();
                    // The publish screen starts with empty tag and exhibitor lists and a new
                    // DemandModel. The context is cast here, so it must be an Activity on this
                    // path.
                    DemandPublishActivity.start((Activity) context, tagDataList, exhibitorDataList, demandModel);
                }
            } else if (TextUtils.equals(entity.getInClass(), "CustomerServiceOnline")) {
                // 检查登录和注册
                if (LoginGuard.checkLoginAndRegistration(context)) {
                    return;
                }
                // 参展商用户有注册的判断
                if (!UserHelper.getInstance().isAudience()) {
                    if (LoginGuard.checkExhibitorRegister(context)) {
                        return;
                    }
                }
                // Chat needs the customer-service account from the local cache. If the cache is
                // empty, or its account is empty, and the context implements
                // CallCenterAccountListener, a presenter is built with the context as its listener
                // and asked to load the data. The action then ends without opening chat. A context
                // that does not implement the interface gets no load at all.
                CustomerServiceResponse customerServiceResponse = LocalHelper.getCustomerServiceData();
                if (customerServiceResponse == null) {
                    if (context instanceof CustomerServiceContract.CallCenterAccountListener) {
                        CustomerServicePresenter presenter = new CustomerServicePresenter(((CustomerServiceContract.CallCenterAccountListener) context));
                        presenter.loadCustomerService();
                    }
                    return;
                }
                String easemobAccountCustomer = customerServiceResponse.getEasemobAccount();
                String nameCustomer = customerServiceResponse.getName();
                String iconCustomer = customerServiceResponse.getHeadPortrait();

                if (TextUtils.isEmpty(easemobAccountCustomer)) {
                    if (context instanceof CustomerServiceContract.CallCenterAccountListener) {
                        CustomerServicePresenter presenter = new CustomerServicePresenter(((CustomerServiceContract.CallCenterAccountListener) context));
                        presenter.loadCustomerService();
                    }
                    return;
                }

                // Starts the one-to-one chat with the cached account and display name. No Context
                // is passed to this starter.
                TUIC2CChatActivity.startChatActivity(easemobAccountCustomer, nameCustomer, "Tourts");
            } else if (TextUtils.equals(entity.getInClass(), "CustmerServiceHotline")) {
                // The permission request needs an Activity, so any other context ends the action
                // here. The configured number is held in a final array that the permission
                // callback below captures.
                if (!(context instanceof Activity)) {
                    return;
                }
                final String[] telephones = {AppConfigManager.getAppConfigData().getCustomServiceTelephone()};
                // 拦截热线为邮箱
                if (!TextUtils.isEmpty(telephones[0]) && telephones[0].contains("@")) {
                    try {
                        Uri uri = Uri.parse("mailto: " + telephones[0]);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // CALL_PHONE is requested with request code 100. After it is granted, ACTION_DIAL
                // opens the dialer prefilled with "tel:" plus the number rather than placing the
                // call. An empty number stops at that point, and a missing dialer app is caught.
                PermissionUtils.requestPermissions((Activity) context, 100, new String[]{
                        Manifest.permission.CALL_PHONE
                }, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        if (TextUtils.isEmpty(telephones[0])) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + telephones[0]));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                });
            } else if (TextUtils.equals(entity.getInClass(), "CLASS_SHANGMAIQUAN")) { // 商迈圈
                // Tourists get the login popup and stop here. Logged-in non-audience users are
                // stopped with a toast when the list-commercial limit is set. Everyone else is
                // tracked and sent to ExhibitorsActivity.
                if (LoginGuard.showLoginPopupIfTourist(context)) {
                    return;
                }
                if (!UserHelper.getInstance().isTouristUser() && !UserHelper.getInstance().isAudience()) {
                    if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isListCommercial()) {
                        Toast.makeText(context, context.getString(R.string.msg_tip_limit_func), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                ActivityNavigator.trackBusinessCircle(context);
                Intent intent = new Intent(context, ExhibitorsActivity.class);
                context.startActivity(intent);
            } else if (TextUtils.equals(entity.getInClass(), "ProductManage")) {
                // Audience users get no action here. Other users first load user info through
                // UserInfoTask, and the manage screen opens from the callback, so navigation waits
                // until that load returns.
                if (!UserHelper.getInstance().isAudience()) {
                    AsyncLoader.getInstance().loadWithCallback(
                            new UserInfoTask(),
                            userInfo -> {
                                openManageExhibit(context, userInfo);
                            }
                    );
                }
            } else if (TextUtils.equals(entity.getInClass(), "poster")) {
                // This limit applies to every role. When it is not set, the poster page opens with
                // inClass, which is "poster" on this branch, as its address argument.
                if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isExhibitorPoster()) {
                    Toast.makeText(context, context.getString(R.string.msg_tip_limit_func), Toast.LENGTH_SHORT).show();
                    return;
                }
                PosterWebViewActivity.start(context, entity.getInClass(), entity.getTitle());
            } else if (TextUtils.equals(entity.getInClass(), "ExhibitorsRegistration")) {
                Intent intent = new Intent(context, ExhibitionInterActorActivity.class);
                context.startActivity(intent);
            } else if (TextUtils.equals(entity.getInClass(), "Notice")) {
                ActivityNavigator.trackCardAndNotice(context);
                Intent intent = new Intent(context, NotifyPageActivity.class);
                context.startActivity(intent);
            } else if (TextUtils.equals(entity.getInClass(), "EmployeeManage")) {
                // Follows the same pattern as ProductManage, but the employee-manager limit is
                // checked first. The receptionist list opens only from the UserInfoTask callback.
                if (!UserHelper.getInstance().isAudience()) {
                    if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isEmployeeManager()) {
                        Toast.makeText(context, context.getString(R.string.msg_tip_limit_func), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AsyncLoader.getInstance().loadWithCallback(
                            new UserInfoTask(),
                            userInfo ->
                                    openReceptionistList(context, userInfo)
                    );
                }
            } else if (TextUtils.equals("preRegister", entity.getInClass())) {
                // 检查不应该是游客
                if (UserHelper.getInstance().isTouristUser()) {
                    // Tourist status was already confirmed here, so the popup's return value is
                    // ignored and the action ends.
                    LoginGuard.showLoginPopupIfTourist(context);
                    return;
                }
                // 必须是观众
                if (!UserHelper.getInstance().isAudience()) {
                    // Only audience users may go on. Every other role ends here silently.
                    return;
                }
                // When isPreRegistrationLater is false, the registration result page opens with
                // pageId "limitIdle" and the main-activity marker. Otherwise the code takes the
                // exhibition entry flow below.
                if (!UserInfoHelper.isPreRegistrationLater()) {
                    Intent intent = new Intent(context, RegistrationResultActivity.class);
                    intent.putExtra("pageId", "limitIdle");
                    intent.putExtra("PAGE_ID_MAIN_ACTIVITY", "PAGE_ID_MAIN_ACTIVITY");
                    context.startActivity(intent);
                } else {
                    // For users whose info is not marked completePaid, the temporary questionnaire
                    // flag and face photo URL are reset first. This happens before
                    // canEnterExhibition, so that call sees the cleared values in the shared
                    // temporary user info.
                    if (!UserInfoHelper.getCurrentUserInfo().getCompletePaid()) {
                        UserTemHelper.getInstance().getTemUserInfo().setCompleteQuestionnaire(false);
                        UserTemHelper.getInstance().getTemUserInfo().setFacePhotoUrl("");
                    }
                    LoginNavigator.canEnterExhibition(context, "limitIdle");
                }
            } else if (TextUtils.equals(entity.getInClass(), "ScanScan")) {
                // The scan entry uses the same debounce, followed by the tourist, login and
                // registration, and exhibitor-registration guards.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // 检查登录
                if (LoginGuard.showLoginPopupIfTourist(context)) {
                    return;
                }
                // 检查登录和注册
                if (LoginGuard.checkLoginAndRegistration(context)) {
                    return;
                }
                // 检查参展商注册
                if (LoginGuard.checkExhibitorRegister(context)) {
                    return;
                }
                // 打开扫码
                if (context instanceof MainActivity) {
                    ((MainActivity) context).openScan();
                }
            } else if (TextUtils.equals(entity.getInClass(), "SelectExhibition")) {
                // 到多展会选择页面
                Intent intent = new Intent(context, SelectExhibitionActivity2.class);
                // The selection page gets "IndexFragment" as its pageId extra.
                intent.putExtra("pageId", "IndexFragment");
                context.startActivity(intent);
            } else if (TextUtils.equals(entity.getInClass(), "FindExhibitor")) {
                // The three find entries share FindActorActivity and differ only by position 0, 1
                // or 2. The TAG_EXHIBITOR type further below uses position 3 with an id. These
                // indexes must match the screen's own order.
                FindActorActivity.launchWithPosition(context, 0);
            } else if (TextUtils.equals(entity.getInClass(), "FindProduct")) {
                FindActorActivity.launchWithPosition(context, 1);
            } else if (TextUtils.equals(entity.getInClass(), "FindVistor")) {
                FindActorActivity.launchWithPosition(context, 2);
            } else if (TextUtils.equals(entity.getInClass(), "MeetingSchedule")) {
                MeetingMineActivity.start(context);
            } else if (TextUtils.equals(entity.getInClass(), "Collection")) {
                // 游客弹框提示去登录
                if (LoginGuard.showLoginPopupIfTourist(context)) {
                    return;
                }
                // The target screen is chosen at tap time from the user's role. Audience users see
                // their collected exhibitors, and every other role sees collected audience
                // members.
                context.startActivity(new Intent(context, UserHelper.getInstance().isAudience() ? CollectionExhibitorActivity.class : CollectionAudienceActivity.class));
            } else if (TextUtils.equals(entity.getInClass(), "cardCoupon")) {
                context.startActivity(new Intent(context, VoucherListActivity.class));
            } else if (TextUtils.equals(entity.getInClass(), "ACTIVITY_DETAILS")) {
                MeetingDetailActivity.start(context, null, 0);
            } else if (TextUtils.equals(entity.getInClass(), "LiveList")) {
                context.startActivity(new Intent(context, TCMainActivity.class));
            } else if (TextUtils.equals(entity.getInClass(), "PlaybackList")) {
                // Live and playback lists open the same TCMainActivity. The playback entry only
                // adds "selectLiveTag" set to "valueLive" so that the screen can tell the two
                // apart.
                Intent startBIntent = new Intent(context, TCMainActivity.class);
                startBIntent.putExtra("selectLiveTag", "valueLive");
                context.startActivity(startBIntent);
            } else if (TextUtils.equals(entity.getInClass(), "applyCard")) {
                context.startActivity(new Intent(context, ApplyCardActivity.class));
            } else if (TextUtils.equals(entity.getInClass(), "ExhibitorManual")) {
                // For logged-in non-audience users, the manual limit is checked first. Next, the
                // manual data must already be in the local cache. If it is missing and the context
                // is a ManualView, a ManualPresenter is started to load it, and the action ends
                // either way.
                if (!UserHelper.getInstance().isTouristUser() && !UserHelper.getInstance().isAudience()) {
                    if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isExhibitorManual()) {
                        Toast.makeText(context, context.getString(R.string.msg_tip_limit_func), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                SourceObtainManualResponse data = LocalHelper.getManualAppendUrlData();
                if (data == null) {
                    if (context instanceof ManualContract.ManualView) {
                        ManualPresenter presenter = new ManualPresenter((ManualContract.ManualView) context);
                        presenter.loadManual();
                    }
                    return;
                }

                // 参展商用户有注册的判断
                if (LoginGuard.checkExhibitorRegister(context)) {
                    return;
                }

                String dataSouer = data.getDataSouer();
                // 只有这几种类型才可以查看手册
                if (TextUtils.equals("dsb", dataSouer)
                        || TextUtils.equals("sm", dataSouer)
                        || TextUtils.equals("hydf", dataSouer)
                        || TextUtils.equals("hyml", dataSouer)
                        || TextUtils.equals("hyfl", dataSouer)
                        || TextUtils.equals("kst", dataSouer)) {
                    context.startActivity(new Intent(context, ManualActivity.class));
                } else {
                    ToastUtils.showShortToast(context, App.getInstance().getString(R.string.manual_can_not_view));
                }
            } else if (TextUtils.equals(entity.getInClass(), "invitationCard")) {
                // Runs the same limit flag and exhibitor-registration check as the manual entry,
                // but without the data-source rule, and then opens the invitation card screen.
                if (!UserHelper.getInstance().isTouristUser() && !UserHelper.getInstance().isAudience()) {
                    if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isExhibitorManual()) {
                        Toast.makeText(context, context.getString(R.string.msg_tip_limit_func), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (LoginGuard.checkExhibitorRegister(context)) {
                    return;
                }
                context.startActivity(new Intent(context, InvitationCardActivity.class));
            } else if (TextUtils.equals(entity.getInClass(), "SelectRole")) {
                if (LoginGuard.showLoginPopupIfTourist(context)) {
                    return;
                }
                // App config is cleared before either branch opens the role selection page.
                AppConfigManager.clearAppConfig();

                // Tourists reach the role page with pageId "switchSubjectId". Other users first
                // set AppConstants.isLoggedIn to true and pass pageId "SettingActivity".
                if (UserHelper.getInstance().isTouristUser()) {
                    Intent intent = new Intent(context, SelectCharacterActivity2.class);
                    intent.putExtra("pageId", "switchSubjectId");
                    context.startActivity(intent);
                } else {
                    AppConstants.isLoggedIn = true;
                    Intent intent = new Intent(context, SelectCharacterActivity2.class);
                    intent.putExtra("pageId", "SettingActivity");
                    context.startActivity(intent);
                }
            } else if (TextUtils.equals(entity.getInClass(), "BusinessConnection")) {
                // 游客弹框提示去登录
                if (LoginGuard.showLoginPopupIfTourist(context)) {
                    return;
                }
                // Audience users go to BusinessPublishActivity. Other roles are stopped with a
                // toast when the invitation limit is set, and otherwise go to BusinessActivity.
                if (UserHelper.getInstance().isAudience()) {
                    BusinessPublishActivity.start(context);
                } else {
                    if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isInvitation()) {//邀约 => 商务对接
                        Toast.makeText(context, context.getString(R.string.msg_tip_limit_func), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    BusinessActivity.start(context);
                }
            }
        } else if (entity.isExhibitDetailClass()) {
            // Both detail kinds take the id from url, not from inClass. When checkNetwork returns
            // false the action ends, and an empty id ends it as well. The exhibition page gets an
            // empty string as its first argument and the id second.
            if (!NetworkCheck.checkNetwork(context)) {
                return;
            }
            // 判断展会id是否为空
            if (TextUtils.isEmpty(entity.getUrl())) {
                return;
            }
            ExhibitDetailActivity.start(
                    context,
                    "",
                    entity.getUrl()
            );
        } else if (entity.isExhibitorDetailClass()) {
            if (!NetworkCheck.checkNetwork(context)) {
                return;
            }
            // 判断展商id是否为空
            if (TextUtils.isEmpty(entity.getUrl())) {
                return;
            }
            ExhibitorDetailActivity.start(
                    context,
                    entity.getUrl()
            );
        } else if (TextUtils.equals(entity.getUrlType(), "TAG_EXHIBITOR")) {
            // This test compares urlType directly and runs only after every predicate branch above
            // has failed. It opens FindActorActivity at position 3 with url as the id.
            FindActorActivity.launchWithPositionAndId(context, 3, entity.getUrl());
        } else if (TextUtils.equals(entity.getUrlType(), "liveRoom")) {
            try {
                // The live room id is parsed from inClass. A null or non-numeric value makes
                // Integer.valueOf throw NumberFormatException, which is caught and ignored, so no
                // screen opens.
                AppConfigManager.openLiveDetail(context, Integer.valueOf(entity.getInClass()), false);
            } catch (Exception e) {

            }
        } else if (TextUtils.equals(entity.getUrlType(), "CHANGE_EXHIBITION")) {
            // 游客弹框提示去登录
            if (LoginGuard.showLoginPopupIfTourist(context)) {
                return;
            }
            // The exhibition id from inClass is stored both as the temporary exhibition id and on
            // the temporary user info, and the logged-in flag is set, before the role page starts
            // with pageId "PAGE_ID_SELECT_EXHIBITION". An empty inClass does nothing.
            if (!TextUtils.isEmpty(entity.getInClass())) {
                AppConstants.isLoggedIn = true;
                UserInfoHelper.setTempExhibitionId(entity.getInClass());
                Intent intent = new Intent(context, SelectCharacterActivity2.class);
                intent.putExtra("pageId", "PAGE_ID_SELECT_EXHIBITION");
                UserTemHelper.getInstance().getTemUserInfo().setExhibitionId(entity.getInClass());
                context.startActivity(intent);
            }
        }
    }

    /**
     * Runs from the UserInfoTask callback in the ProductManage branch. It records the manage
     * tracking event and then opens the product management screen.
     */
    private static void openManageExhibit(Context context, UserInfoNew userInfo) {
        ActivityNavigator.trackExhibitorManage(context);
        Intent intent = new Intent(context, ManageExhibitActivity.class);
        context.startActivity(intent);
    }

    /**
     * Uses the same tracking call as openManageExhibit, so the product entry and the employee
     * entry are both counted under one event.
     */
    private static void openReceptionistList(Context context, UserInfoNew userInfo) {
        ActivityNavigator.trackExhibitorManage(context);
        Intent intent = new Intent(context, ReceptionistListActivity.class);
        context.startActivity(intent);
    }
}
