/*
 * Collects analytics helpers called from screens across the app. Page enter and exit hooks are
 * keyed by activity class name, current-user lookups read the GreenDao user table, and there are
 * many click and view trackers. Trackers that take details put them into a fresh string map, using
 * keys such as person_id, mobile and a *_time key set to the current epoch milliseconds. Some pass
 * an event name to the private track method, which adds person_id, mobile and exhibitor_name from
 * UserHelper's cached user. Every member is static, and the excluded-activity list is the only
 * field.
 */
package com.brivomex.imaster.exhibit.utils.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.point.Statistics;
import com.brivomex.imaster.exhibit.point.StatisticsAction;

import java.util.HashMap;
import java.util.Map;

public class ActivityNavigator {
    /**
     * Activities of these classes yield an empty class name, and so do their subclasses because
     * isInstance is used. Page enter and exit are therefore not tracked for them.
     */
    public static final Class<? extends Activity>[] EXCLUDED_ACTIVITIES = new Class[]{MainActivity.class};

    /**
     * Returns the full class name of an Activity context. It returns an empty string when the
     * context is null, is not an Activity (for example an application context), or matches an
     * excluded class. Callers treat an empty result as "skip".
     */
    private static String getActivityClassName(Context context) {
        if (context == null) {
            return "";
        }
        if (!(context instanceof Activity)) {
            return "";
        }
        for (Class<?> activity : EXCLUDED_ACTIVITIES) {
            if (activity.isInstance(context)) {
                return "";
            }
        }

        // The fully qualified class name taken from the activity's component.
        return ((Activity) context).getComponentName().getClassName();
    }

    /**
     * Runs a fresh query on each call and expects at most one stored user row, as unique()
     * requires. When the table is empty, unique() gives null, which becomes an empty string here.
     */
    public static String getCurrentUserAccountId() {
        UserInfoNew user = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
        if (user == null) {
            return "";
        } else {
            return user.getUserAccountId();
        }
    }

    /**
     * Same single-row lookup as getCurrentUserAccountId, but returns the mobile field.
     */
    public static String getCurrentMobile() {
        UserInfoNew user = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
        if (user == null) {
            return "";
        } else {
            return user.getMobile();
        }
    }



    /**
     * 进入页面
     */
    public static void trackPageEnter(Context context) {
        // An empty name means the context was filtered out, so nothing further happens.
        String className = getActivityClassName(context);
        if (TextUtils.isEmpty(className)) {
            return;
        }
        sendPageEnter(className);
    }

    /**
     * 退出页面
     */
    public static void trackPageExit(Context context) {
        // Uses the same filter as trackPageEnter, so enter and exit are skipped for the same
        // contexts and stay paired.
        String className = getActivityClassName(context);
        if (TextUtils.isEmpty(className)) {
            return;
        }
        sendPageExit(className);
    }

    /**
     * 记录用户点击搜索框的时间和来源页面
     */
    public static void trackClickSearchBox(Context context, String person_id, String sourcedPage) {
        // The context argument is not read. The map holds the caller's person id, the source page,
        // and the click time as a decimal string of epoch milliseconds taken at this call.
        Map<String, String> map = new HashMap<>();
        map.put("person_id", person_id);
        map.put("clicksearchbox_time", currentTimeString());
        map.put("searchboxsource_page", sourcedPage);
    }

    /**
     * 搜索关键字
     */
    public static void trackKeyword(Context context, String keyword) {
        // A single-entry map. A null keyword is stored as a null value, since HashMap allows one.
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
    }

    /**
     * 记录用户点击扫一扫的时间和页面
     */
    public static void trackRichScanClick(Context context, String person_id, String richscan_page) {
        // Same shape as trackClickSearchBox but with richscan keys; the page name comes from the
        // caller.
        Map<String, String> map = new HashMap<>();
        map.put("person_id", person_id);
        map.put("clickrichscan_time", currentTimeString());
        map.put("richscan_page", richscan_page);
    }

    /**
     * 源页面
     */
    public static void trackSourcePage(Context context, String sourcePage) {
        // Only the source page is recorded, and no user fields are added, unlike the methods that
        // go through track.
        Map<String, String> map = new HashMap<>();
        map.put("sourcepage", sourcePage);
    }

    /**
     * 点击轮播图
     */
    public static void trackSlideshowClick(Context context, String openVisitorChestPage, String personId, String slideshowId, String slideshowTitle, String mobile) {
        // onpagestart holds the page that was open. Every other value comes straight from the
        // caller, and only the click time is computed here.
        Map<String, String> map = new HashMap<>();
        map.put("onpagestart", openVisitorChestPage);
        map.put("person_id", personId);
        map.put("clickslideshow_time", currentTimeString());
        map.put("clickslideshow_id", slideshowId);
        map.put("clickslideshow_title", slideshowTitle);
        map.put("mobile", mobile);
    }

    /**
     * 点击展商图标
     */
    public static void trackIconClick(Context context, String openVisitorChestPage, String personId, String clickExhibitorId, String clickExhibitorTitle, String mobile) {
        // Same key set as trackSlideshowClick under clickicon_ names, with the exhibitor id and
        // title as the clicked item.
        Map<String, String> map = new HashMap<>();
        map.put("onpagestart", openVisitorChestPage);
        map.put("person_id", personId);
        map.put("mobile", mobile);
        map.put("clickicon_time", currentTimeString());
        map.put("clickicon_id", clickExhibitorId);
        map.put("clickicon_title", clickExhibitorTitle);
    }

    /**
     * 转到新闻详情页
     */
    public static void trackNewsClick(Context context, String openPage, String clickNewsId, String clickNewsTitle, String mobile) {
        // Unlike the slideshow and icon trackers, this puts no person_id key, only mobile.
        Map<String, String> map = new HashMap<>();
        map.put("onpagestart", openPage);
        map.put("clicknews_time", currentTimeString());
        map.put("clicknews_id", clickNewsId);
        map.put("clicknews_title", clickNewsTitle);
        map.put("mobile", mobile);
    }

    /**
     * 转到新闻更多页面
     */
    public static void trackNewsMoreClick(Context context, String openPage, String person_id) {
        // Records no item id, only the opening page, the person and the click time.
        Map<String, String> map = new HashMap<>();
        map.put("onpagestart", openPage);
        map.put("person_id", person_id);
        map.put("clicknewsmore_time", currentTimeString());
    }

    public static void trackTabClose(Context context, String personId, String tabId, String tabName, String mobile) {
        // The close time is taken when this method runs; it is not passed in by the caller.
        Map<String, String> map = new HashMap<>();
        map.put("person_id", personId);
        map.put("mobile", mobile);
        map.put("tab_name", tabName);
        map.put("tab_id", tabId);
        map.put("close_time", currentTimeString());
    }

    /**
     * 点击展商小程序邀请按钮
     */
    public static void trackInvitationClick(Context context, String personId, String actorId) {
        // sourcepage is fixed to actorlist whatever screen calls this.
        Map<String, String> map = new HashMap<>();
        map.put("person_id", personId);
        map.put("actor_id", actorId);
        map.put("clickinvitation_time", currentTimeString());
        map.put("sourcepage", "actorlist");
    }

    /**
     * 点击展商小程序展商栏
     */
    public static void trackActorClick(Context context, String personId, String actorId, String clickActorTitle, String mobile) {
        // Uses the same fixed actorlist source as trackInvitationClick, plus the mobile and the
        // actor title.
        Map<String, String> map = new HashMap<>();
        map.put("person_id", personId);
        map.put("mobile", mobile);
        map.put("actor_id", actorId);
        map.put("clickactor_time", currentTimeString());
        map.put("clickactor_title", clickActorTitle);
        map.put("sourcepage", "actorlist");
    }

    /**
     * 点击展商小程序产品栏
     */
    public static void trackProductClick(Context context, String personId, String productId, String title, String mobile) {
        // Mirrors trackActorClick for products, with sourcepage fixed to productlist.
        Map<String, String> map = new HashMap<>();
        map.put("person_id", personId);
        map.put("mobile", mobile);
        map.put("product_id", productId);
        map.put("clickproduct_time", currentTimeString());
        map.put("clickproduct_title", title);
        map.put("sourcepage", "productlist");
    }

    /**
     * 返回：单个展商小程序
     */
    public static void trackActorDetailBack(Context context, String personId) {
        // Holds only the person and the back-press time; there is no id of the detail page being
        // left.
        Map<String, String> map = new HashMap<>();
        map.put("person_id", personId);
        map.put("clickactordetailback_time", currentTimeString());
    }

    /**
     * 返回：单个产品页
     */
    public static void trackProductBack(Context context, String personId) {
        Map<String, String> map = new HashMap<>();
        map.put("person_id", personId);
        map.put("clickproductback_time", currentTimeString());
    }

    public static void trackScanResult(Context context, String personId, String codeString, String codeType) {
        // codeType is stored exactly as given under codetype, with no check on its value.
        Map<String, String> map = new HashMap<>();
        map.put("person_id", personId);
        map.put("scanresult", codeString);
        map.put("codetype", codeType);
    }

    public static void trackScanResultValue(Context context, String codeString) {
        // Uses the camel-case key scanResult, unlike the lowercase scanresult in trackScanResult,
        // so maps from the two methods do not share this key.
        Map<String, String> map = new HashMap<>();
        map.put("scanResult", codeString);
    }

    public static void trackVisitorChestClick(Context context) {
    }

    /**
     * 访客胸牌点击
     */
    public static void trackMyChestClick(Context context) {
        // Passing a null map makes track start from an empty map, which ends up holding only the
        // three user fields.
        track(context, "MyChestClick", null);
    }

    public static void trackVisitorTicketClick(Context context) {
    }

    /**
     * 访客卡劵点击
     */
    public static void trackMyCouponsClick(Context context) {
        track(context, "MyCouponsClick", null);
    }

    public static void trackExhibitorChestClick(Context context) {
    }

    public static void trackExhibitorTicketClick(Context context) {
    }


    public static void trackMySlideshow(Context context) {
    }

    public static void trackMySlideshowClick(Context context) {
    }

    public static void trackVisitorIconClick(Context context) {
    }

    public static void trackExhibitorIconClick(Context context) {
    }


    public static void trackOneClickService(Context context) {
    }

    public static void trackOneClickPopupAllow(Context context) {
    }

    public static void trackOneClickPopupCancel(Context context) {
    }

    public static void trackClearCache(Context context) {
    }

    public static void trackClearCachePopup(Context context) {
    }

    public static void trackClearCacheConfirm(Context context) {
    }

    public static void trackActivationEmailPopup(Context context) {
    }

    public static void trackActivationEmailConfirm(Context context) {
    }

    public static void trackSendActivationEmail(Context context) {
    }

    public static void trackLogoffPopup(Context context) {
    }

    public static void trackLogoffConfirm(Context context) {
    }

    public static void trackCancelAccount(Context context) {
    }

    public static void trackStandardVersionPopup(Context context) {
    }

    public static void trackStandardVersionConfirm(Context context) {
    }

    public static void trackExhibitorIconListScroll(Context context) {
    }

    /**
     * 点击电话客服
     */
    public static void trackMyPhoneServiceClick(Context context) {
        // Like the other single-name trackers, this passes a fixed event name and no extra fields.
        track(context, "MyPhoneServiceClick", null);
    }

    /**
     * 在线客服
     */
    public static void trackMyOnlineService(Context context) {
        track(context, "MyOnlineService", null);
    }

    /**
     * 邮箱登录点击
     */
    public static void trackEmailLoginClick(Context context) {
        track(context, "EmailLoginClick", null);
    }

    /**
     * 点击个人中心我的日程
     */
    public static void trackMyScheduleClick(Context context) {
        track(context, "MyScheduleClick", null);
    }

    /**
     * 图标展商列表滑动
     */
    public static void trackIconExhibitorListSlide(Context context) {
        track(context, "IconExhibitorListSlide", null);
    }

    /**
     * 点击系统通知详情跳转
     *
     * @param type    通知类型
     * @param id      关联id
     * @param originId  业务id
     */
    public static void trackNotificationToDetail(Context context, String type, String id, String originId) {
        // Both ids go into the map before the type is checked. For example, type INVITE with id 12
        // passes the name INVITE_NotificationToDetailClick to track, with id=12 and businessId set
        // to originId.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("businessId", originId);
        // The comparison is exact and case-sensitive. A null type or any type outside these five
        // reaches no track call, and the map is then dropped.
        if (TextUtils.equals(type, "CHECKRESULT")) {
            track(context, "CHECKRESULT_NotificationToDetailClick", map);
        } else if (TextUtils.equals(type, "ADMISSION")) {
            track(context, "ADMISSION_NotificationToDetailClick", map);
        } else if (TextUtils.equals(type, "INVITE")) {
            track(context, "INVITE_NotificationToDetailClick", map);
        } else if (TextUtils.equals(type, "SPONSOR")) {
            track(context, "SPONSOR_NotificationToDetailClick", map);
        } else if (TextUtils.equals(type, "COMMENT")) {
            track(context, "COMMENT_NotificationToDetailClick", map);
        }
    }

    /**
     * 待办列表通知点击
     */
    public static void trackTodoListNotification(Context context, String inviteTime) {
        // inviteTime is stored as given; track then adds the user fields to this same map.
        Map<String, String> map = new HashMap<>();
        map.put("inviteTime", inviteTime);
        track(context, "TODOLIST_NotificationToDetailClick", map);
    }

    /**
     * 日程Push通知点击
     * @param id schedule 的 detailId
     * @param originId 业务id
     */
    public static void trackScheduleNotification(Context context, String id, String originId) {
        // originId is stored under activityId here, while trackNotificationToDetail stores it
        // under businessId.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("activityId", originId);
        track(context, "SCHEDULE_NotificationToDetailClick", map);
    }

    /**
     * Epoch milliseconds as a decimal string; every *_time key in this class gets its value from
     * here.
     */
    private static String currentTimeString() {
        return String.valueOf(System.currentTimeMillis()); // 当前时间戳
    }

    // 只组装用户参数，不做上报
    private static void track(Context context, String onPageStart, Map<String, String> map) {
        // A null map is replaced so that callers such as trackMyChestClick can pass null. A map
        // passed in by the caller is changed in place.
        if (map == null) {
            map = new HashMap<>();
        }
        // These defaults stay empty strings when no user is cached, so the three keys are present
        // after every call.
        String person_id = "";
        String mobile = "";
        String exhibitor_name = "";
        // Reads UserHelper's cached user, whereas getCurrentUserAccountId and getCurrentMobile
        // query the database.
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        if (user != null) {
            person_id = user.getUserAccountId();
            mobile = user.getMobile();
            exhibitor_name = user.getExhibitorName();
        }
        // These are put last, so they replace any person_id or mobile the caller already placed in
        // the map.
        map.put("person_id", person_id);
        map.put("mobile", mobile);
        map.put("exhibitor_name", exhibitor_name);
    }

    public static void sendPageEnter(String className) {
    }

    public static void sendPageExit(String className) {
    }

    public static void trackTabPageClose(Context context) {
    }

    public static void trackFaceCodeFailed(Context context) {
    }

    public static void trackEnvironmentRefresh(Context context) {
    }

    public static void trackImageUploadFailed(Context context) {
    }

    public static void trackFaceRecognitionStart(Context context) {
    }

    public static void trackTakePhoto(Context context) {
    }

    public static void trackRebindPage(Context context) {
    }

    public static void trackRebindByEmailPage(Context context) {
    }

    public static void trackScanRebindPage(Context context) {
    }

    public static void trackExhibitionSwitchPage(Context context) {
    }

    /**
     * Carries a Statistics annotation naming STATISTIC_COLLECT; the method body does nothing with
     * content.
     */
    @Statistics(function = StatisticsAction.STATISTIC_COLLECT)
    public static void sendCollect(String content){

    }

    /**
     * Same pattern as sendCollect, but annotated with STATISTIC_INVITE.
     */
    @Statistics(function = StatisticsAction.STATISTIC_INVITE)
    public static void sendInvite(String content){

    }

    public static void trackCollectIconClick(Context context) {
    }

    public static void trackChatIconClick(Context context) {
    }

    /**
     * Same pattern as sendCollect, but annotated with STATISTIC_IM.
     */
    @Statistics(function = StatisticsAction.STATISTIC_IM)
    public static void sendIm(String content){

    }

    public static void trackExhibitionPageClose(Context context) {
    }

    public static void trackFaceContactAccountClick(Context context) {
    }

    public static void trackBackButtonClick(Context context) {
    }

    public static void trackFaceHistoryPage(Context context) {
    }

    public static void trackFaceDurationPage(Context context) {
    }

    public static void trackMessageSummary(Context context) {
    }

    public static void trackShareClick(Context context) {
    }

    public static void trackMessageListOpen(Context context) {
    }

    public static void trackNoticeListOpen(Context context) {
    }

    public static void trackSettingsOpen(Context context) {
    }

    public static void trackLanguageSwitch(Context context) {
    }

    public static void trackLogoutClick(Context context) {
    }

    public static void trackLoginPageOpen(Context context) {
    }

    public static void trackRegisterPageOpen(Context context) {
    }

    public static void trackProfileEdit(Context context) {
    }

    public static void trackExhibitorListOpen(Context context) {
    }

    public static void trackProductListOpen(Context context) {
    }

    public static void trackActivityListOpen(Context context) {
    }

    public static void trackNewsListOpen(Context context) {
    }

    public static void trackMapOpen(Context context) {
    }

    public static void trackTicketPageOpen(Context context) {
    }

    public static void trackFeedbackClick(Context context) {
    }

    public static void trackAboutPageOpen(Context context) {
    }

    public static void trackVersionCheck(Context context) {
    }

    public static void trackCardExchange(Context context) {
    }

    public static void trackFollowClick(Context context) {
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static String currentTime() {
        // Public alias of currentTimeString, giving the same epoch-millisecond string outside this
        // class.
        return currentTimeString();
    }

    /**
     * 设备标识，不采集时为空
     */
    public static String getDeviceId() {
        // Always returns an empty string.
        return "";
    }

    /**
     * 页面标识，不采集时为空
     */
    public static String getPageTag() {
        // Always returns an empty string, like getDeviceId.
        return "";
    }

    public static void closeSearch(Context context) {
    }

    public static void onBuyVipClick(Context context) {
    }

    public static void onBuyVipDialogShow(Context context) {
    }

    public static void onBuyVipNowClicked(Context context) {
    }

    public static void onCircleClick(Context context) {
    }

    public static void onCodeLoginClicked(Context context) {
    }

    public static void onCollectClick(String visitorId) {
    }

    public static void onCollectExhibitor(String exhibitorId) {
    }

    public static void onCollectionClicked(Context context) {
    }

    public static void onCommercialManageClicked(Context context) {
    }

    public static void onFootprintClicked(Context context) {
    }

    public static void onFriendsClicked(Context context) {
    }

    public static void onHotlineClicked(Context context) {
    }

    public static void onImClick(String visitorId) {
    }

    public static void onInviteAdvisoryClick(Context context) {
    }

    public static void onInviteClick(Context context) {
    }

    public static void onInviteClick(String visitorId) {
    }

    public static void onInviteConfirmClick(Context context) {
    }

    public static void onInviteVisitor(Context context) {
    }

    public static void onLikeClick(Context context) {
    }

    public static void onMeetingClicked(Context context) {
    }

    public static void onMinePageShown(Context context) {
    }

    public static void onMyProfileClicked(Context context) {
    }

    public static void onNoCardLoginClick(Context context) {
    }

    public static void onNoticeClick(Context context, String noticeType, String id, String businessId) {
    }

    public static void onNoticeItemClick(Context context, String noticeType, String id, String businessId) {
    }

    public static void onOnlineServiceClicked(Context context) {
    }

    public static void onOpenVisitorInfo(Context context) {
    }

    public static void onPageEnter(Context context, String personId, String page) {
    }

    public static void onPasswordLoginClicked(Context context) {
    }

    public static void onPersonalInfoClick(Context context) {
    }

    public static void onQrCodeClicked(Context context) {
    }

    public static void onRegisterClicked(Context context) {
    }

    public static void onReplyClick(Context context) {
    }

    public static void onResendEmailCode(Context context) {
    }

    public static void onScanClicked(Context context, String page) {
    }

    public static void onScheduleNoticeClick(Context context, String id, String businessId) {
    }

    public static void onTakeCardPhotoClick(Context context) {
    }

    public static void onTodoItemClick(Context context, String inviteTime) {
    }

    public static void onVipInfoClicked(Context context) {
    }

    public static void onVisitorDetailShown(Context context) {
    }

    public static void onVoucherClicked(Context context) {
    }

    public static void openExhibitorDetail(Context context, String personId, String actorId, String actorName, String mobile) {
    }

    public static void recordCallClick(Context context) {
    }

    public static void recordClientPoolClick(Context context) {
    }

    public static void recordCollect(String visitorId) {
    }

    public static void recordCollectClick(Context context) {
    }

    public static void recordImClick(String visitorId) {
    }

    public static void recordInviteAdvisoryClick(Context context) {
    }

    public static void recordInviteClick(Context context) {
    }

    public static void recordInviteSend(Context context) {
    }

    public static void recordPage(Context context, String personId, String page) {
    }

    public static void recordPageView(Context context) {
    }

    public static void recordPublishClick(Context context) {
    }

    public static void recordRetrieveCodeClick(Context context) {
    }

    public static void recordScanResult(Context context, String result) {
    }

    public static void recordVisitorDetailClick(Context context) {
    }

    public static void recordVisitorListShow(Context context) {
    }

    public static void reportBannerClick(Context context, String openPage, String personId, String bannerId, String bannerTitle, String time) {
    }

    public static void reportCollect(String exhibitorId) {
    }

    public static void reportFuncClick(Context context, String openPage, String personId, String funcId, String funcTitle, String time) {
    }

    public static void reportHomeShow(Context context) {
    }

    public static void reportNewsClick(Context context, String openPage, String newsId, String newsTitle, String time) {
    }

    public static void reportPageShow(Context context) {
    }

    public static void reportShowAllNews(Context context, String openPage, String personId) {
    }

    public static void saveScanRecord(Context context, String deviceId, String code, String ip) {
    }

    public static void trackBusinessCircle(Context context) {
    }

    public static void trackBuyVipClick(Context context) {
    }

    public static void trackCardAndNotice(Context context) {
    }

    public static void trackChat(String invitedId) {
    }

    public static void trackCircleOpen(Context context) {
    }

    public static void trackCollect(String actorId) {
    }

    public static void trackCollectClick(String actorId) {
    }

    public static void trackEvent(String actorId) {
    }

    public static void trackEvent(Context context, String personId, String page) {
    }

    public static void trackExhibitor(String exhibitorId) {
    }

    public static void trackExhibitorClick(Context context, String personId, String actorId, String actorName, String mobile) {
    }

    public static void trackExhibitorManage(Context context) {
    }

    public static void trackHeadLine(Context context) {
    }

    public static void trackInviteManage(Context context) {
    }

    public static void trackListScroll(Context context) {
    }

    public static void trackPackageList(Context context) {
    }

    public static void trackPageClose(Context context, String pageTag) {
    }

    public static void trackPageOpen(Context context) {
    }

    public static void trackPageShow(Context context) {
    }

    public static void trackPageView(Context context) {
    }

    public static void trackPublishCommercial(Context context) {
    }

    public static void trackRegister(Context context) {
    }

    public static void trackSearch(Context context, String keyword) {
    }

    public static void trackShare(Context context) {
    }

    public static void trackTouristLogin(Context context) {
    }

    public static void trackUpgradeClick(Context context) {
    }

    public static void trackUserInfoCompleted(Context context) {
    }

    public static void trackValueAddedClick(Context context) {
    }
}
