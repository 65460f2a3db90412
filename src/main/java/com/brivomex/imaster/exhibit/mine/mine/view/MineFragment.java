/*
 * Shows the signed-in user's profile page as a fragment and sends taps on its entries to other
 * screens. onCreateView binds the views with ButterKnife, creates MinePresenter with this fragment
 * as its listener, and shows or hides entries by user role and language. onActivityCreated then
 * registers a broadcast receiver, creates the page timer and asks the presenter for user info.
 * Each user-info load comes back through onUserInfoLoaded, which sets visitorMode and fills the
 * header; that field then decides most branches in onViewClicked. User info is reloaded on resume,
 * when the page is unhidden and on the update broadcast, and the receiver and the bindings are
 * released in onDestroyView.
 */
package com.brivomex.imaster.exhibit.mine.mine.view;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.common.contract.CustomerServiceContract;
import com.brivomex.imaster.exhibit.common.presenter.CustomerServicePresenter;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.MineOrderActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.meeting.view.MeetingMineActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.ExhibitorsActivity;
import com.brivomex.imaster.exhibit.mine.VIP.view.MyVipInfoActivity;
import com.brivomex.imaster.exhibit.mine.VIP.view.PackageListVIPActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.OrderVipListActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionAudienceActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionExhibitorActivity;
import com.brivomex.imaster.exhibit.mine.company.activity.CompanyManagementActivity;
import com.brivomex.imaster.exhibit.mine.footprint.activity.FootPrintActivity;
import com.brivomex.imaster.exhibit.mine.friend.activity.FriendActivity;
import com.brivomex.imaster.exhibit.mine.mine.MineContract;
import com.brivomex.imaster.exhibit.mine.mine.presenter.MinePresenter;
import com.brivomex.imaster.exhibit.mine.setting.setting.SettingActivity;
import com.brivomex.imaster.exhibit.mine.voucher.view.activity.VoucherListActivity;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;
import com.brivomex.imaster.exhibit.model.response.TourtsSingResponse;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.scan.view.ScanActivity;
import com.brivomex.imaster.exhibit.utils.CustomerServiceCache;
import com.brivomex.imaster.exhibit.utils.ExhibitionRegistrationChecker;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.pagestat.PageStatTracker;
import com.liu.languagelib.LanguageUtils;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Serves as the presenter's user-info listener, and the presenter reports back through
 * onUserInfoLoaded.
 */
public class MineFragment extends BaseTitleFragment implements MineContract.MineUserInfoListener {

    /**
     * ButterKnife.bind in onCreateView assigns the BindView fields, and unbind in onDestroyView
     * releases them. Code that runs after the view is gone, such as a late presenter callback,
     * must not touch them without a check.
     */
    @BindView(R.id.arll_mine_card_content)
    AutoLinearLayout arll_mine_card_content;
    @BindView(R.id.arll_mine_card)
    AutoRelativeLayout arll_mine_card;
    @BindView(R.id.mine_scan)
    AutoRelativeLayout arll_mmine_scan;
    @BindView(R.id.ll_mine_root)
    AutoLinearLayout llMineRoot;
    @BindView(R.id.iv_mine_avatar)
    ImageView ivMineAvatar;
    @BindView(R.id.tv_mine_grade)
    TextView tvMineGrade;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_perfect)
    TextView tvMinePerfect;
    @BindView(R.id.tv_mine_company)
    TextView tvMineCompany;
    @BindView(R.id.tv_mine_footprint)
    TextView tvMineFootprint;
    @BindView(R.id.tv_mine_friends)
    TextView tvMineFriends;
    @BindView(R.id.tv_mine_collection)
    TextView tvMineCollection;
    @BindView(R.id.layout_manager)
    AutoLinearLayout layoutManager;
    @BindView(R.id.rv_mine_manage)
    RecyclerView mRecyclerFunc;
    @BindView(R.id.mine_business_content)
    TextView mBusinessTitle;
    @BindView(R.id.tv_mine_user_type)
    TextView tvMineUserType;
    @BindView(R.id.mine_qr_code)
    AutoRelativeLayout arll_mine_qr_code;
    @BindView(R.id.mine_business_circle)
    AutoRelativeLayout rl_mine_business_circle;
    @BindView(R.id.mine_business_circle_line)
    View tv_mine_business_circle_line;
    @BindView(R.id.mine_question)
    AutoRelativeLayout mMineQuestion;
    @BindView(R.id.mine_voucher)
    AutoRelativeLayout mine_voucher;
    @BindView(R.id.mine_my_vip_item)
    AutoLinearLayout rl_mine_my_vip_item;
    @BindView(R.id.mine_my_vip_item_line)
    View v_mine_my_vip_item_line;
    @BindView(R.id.mine_my_vip_order)
    AutoRelativeLayout arll_mine_my_vip_order;
    @BindView(R.id.mine_meeting)
    AutoRelativeLayout arll_mine_meeting;
    /**
     * updateUserInfo uses its measured width to cap the width of the name.
     */
    @BindView(R.id.ll_name_post)
    AutoLinearLayout ll_name_post;

    /**
     * The same bind call that fills the views also injects these resource strings.
     */
    @BindString(R.string.mint_item_foot)
    String mLabelFootPrint;
    @BindString(R.string.mine_item_friend)
    String mLabelFriend;
    @BindString(R.string.mine_item_collection)
    String mLabelFavorite;
    @BindString(R.string.mine_item_info_complete)
    String mInfoComplete;
    @BindString(R.string.card_management)
    String mCardManagementTitle;
    @BindString(R.string.mine_item_info_complete_end)
    String mInfoCompleteEnd;
    @BindString(R.string.mine_user_type_exhibitor)
    String userTypeExhibitor;
    @BindString(R.string.mine_user_type_visitor)
    String userTypeVisitor;

    /**
     * loadData creates this during onActivityCreated, which runs before the first onResume, so the
     * lifecycle callbacks below use it without a null check.
     */
    private PageStatTracker pageTracker;
    private Unbinder unbinder;
    /**
     * initPresenter builds this from onCreateView, and only its loadCustomerService and
     * loadUserInfo are called here.
     */
    private MineContract.MineView presenter;
    /**
     * Null until the first updateUserInfo call. The checks below use Boolean.FALSE.equals, so null
     * takes the same path as true (visitor), and only an explicit false selects the exhibitor
     * path.
     */
    public Boolean visitorMode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter must exist before onActivityCreated calls loadData and refreshUserInfo.
        initPresenter();
        setupViews();
        // Empties the manager section on every view creation, so none of its children from the
        // layout file are shown.
        clearLayoutManager();
        return view;
    }

    private void initPresenter() {
        presenter = new MinePresenter(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
        // Adds the status bar height to the inflated top padding so the card content starts below
        // the status bar. For example, a layout padding of 20 px plus a 72 px status bar gives 92
        // px. Left, right and bottom padding become 0. The view is freshly inflated each time, so
        // the height is added once per view.
        arll_mine_card_content.setPadding(0, arll_mine_card_content.getPaddingTop() + StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        refreshUserInfo();
    }

    /**
     * Starts the customer-service lookup, registers the receiver for the user-info update action
     * and creates the page timer. It runs once per view creation, which matches the unregister in
     * onDestroyView.
     */
    private void loadData() {
        presenter.loadCustomerService();
        BroadcastSender.getInstance().register(mContext, userInfoReceiver, "com.user.info.update");
        pageTracker = new PageStatTracker("me");
    }

    private void updateUserInfo(UserInfoNew uin) {
        // A null result leaves the screen and visitorMode unchanged.
        if (uin == null) return;
        // Set before the view check so that later taps see the current role even when the views
        // are already unbound.
        visitorMode = UserHelper.getInstance().isAudience();
        // tvMineName is null after unbind, so a load that finishes after onDestroyView stops here.
        if (tvMineName == null) return;
        // Caps the name at half the width of the name-and-post row, for example 300 px of a 600 px
        // row. If the row has not been measured yet, its width is 0 and so is the cap.
        tvMineName.setMaxWidth(ll_name_post.getMeasuredWidth() / 2);
        tvMineCompany.setText(uin.getCorporateName());
        tvMineName.setText(uin.getName());
        // Tourist accounts show a fixed label in place of the stored name.
        if (uin.getTouristUser()){
            tvMineName.setText(R.string.visitor_account);
        }
        tvMineGrade.setText(uin.getPost());
        // With no head image URL, Glide is not called and the view keeps whatever image it already
        // holds.
        if (!TextUtils.isEmpty(uin.getHeadImage())) {
            Glide.with(getContext()).load(uin.getHeadImage()).transform(new GlideCircleTransform(mContext)).into(ivMineAvatar);
        }
        tvMineUserType.setText(visitorMode ? userTypeVisitor : userTypeExhibitor);
        // Role-dependent visibility is refreshed each time user info arrives, not only during
        // setup.
        updateBusinessCircleVisibility();
    }

    private void updateBusinessCircleVisibility() {
        // Visitors see neither the business circle entry nor its divider, while exhibitors see
        // both.
        int visibility = visitorMode ? View.GONE : View.VISIBLE;
        rl_mine_business_circle.setVisibility(visibility);
        tv_mine_business_circle_line.setVisibility(visibility);
    }

    private void clearLayoutManager() {
        layoutManager.removeAllViews();
    }



    /**
     * <功能描述> userInfo更新
     */
    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again inside the receiver. A match reloads user info, and the
            // result returns through onUserInfoLoaded.
            if (TextUtils.equals("com.user.info.update", intent.getAction())) {
                if (presenter != null) {
                    presenter.loadUserInfo();
                }
            }
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void onUserInfoLoaded(UserInfoNew uin) {
        updateUserInfo(UserOptHelper.getInstance().getUserInfo());
    }


    private void setupViews() {

        // The business title depends on whether UserHelper reports an audience account when the
        // view is created. Unlike the business circle visibility, it is not updated on later
        // loads.
        if (UserHelper.getInstance().isAudience()) {
            mBusinessTitle.setText(App.getInstance().getResources().getString(R.string.mine_item_title_business_moments_visitor));
        } else {
            mBusinessTitle.setText(App.getInstance().getResources().getString(R.string.mine_item_title_business_moments));
        }
        hiddenToolBar();

        // When the LOG_ENABLED flag is on, both the VIP order entry and the VIP item block are
        // hidden.
        if (FeatureFlags.LOG_ENABLED) {
            arll_mine_my_vip_order.setVisibility(View.GONE);
            rl_mine_my_vip_item.setVisibility(View.GONE);
        }
        // The questionnaire entry stays visible only in the default language.
        if (!LanguageUtils.isDefaultLanguage(getActivity())) {
            mMineQuestion.setVisibility(View.GONE);
        }
        // The voucher entry is shown only for language type 1 and is hidden for every other value.
        if (LanguageUtils.getLanguageType(App.getInstance()) == 1) {
            mine_voucher.setVisibility(View.VISIBLE);
        } else {
            mine_voucher.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is unregistered here to pair with its registration in loadData, so the next
        // view creation can register it again.
        unbinder.unbind();
        BroadcastSender.getInstance().unregister(userInfoReceiver);
    }

    /**
     * One handler serves every listed ID, and a tap on an ID with no case falls to default and
     * does nothing. Most cases follow one pattern: an optional fast-click guard, an analytics
     * event, LoginGuard checks, then navigation. The code returns whenever a LoginGuard check
     * returns true, so true means stop.
     */
    @OnClick({R.id.arll_mine_card, R.id.mine_business_circle, R.id.iv_mine_updatainfo, R.id.mine_qr_code, R.id.mine_order, R.id.mine_setting, R.id.mine_scan,
            R.id.mine_meeting, R.id.mine_collection, R.id.mine_customerServiceOnline, R.id.mine_custmerServiceHotline, R.id.mine_commercialManage, R.id.tv_mine_footprint,
            R.id.mine_voucher, R.id.mine_question, R.id.tv_mine_friends, R.id.rl_main_vip_buy, R.id.rl_main_vip_info, R.id.mine_my_vip_order})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.arll_mine_card:
            case R.id.iv_mine_updatainfo:
                AnalyticsTracker.getInstance().onEvent("myPage_myProfile");
                // The analytics event and the navigator call run before the login check, so they
                // are recorded even when the tap is then blocked.
                ActivityNavigator.onMyProfileClicked(mContext);
                if (LoginGuard.checkLoginAndRegistration(mContext)) return;
                // This is the visitor path, which is also taken while visitorMode is still null.
                if (!Boolean.FALSE.equals(visitorMode)) {
                    // A visitor who has finished exhibition registration is stopped when the
                    // language check reports a mismatch.
                    if (UserInfoHelper.isCompleteExhibitionRegistration() && ExhibitionRegistrationChecker.checkLanguageMismatch(mContext)) {
                        return;
                    }
                    // When the config has second-step form fields, the visitor screen also gets
                    // the visitorPreRegister extra. A null or empty list opens it with only
                    // pageId.
                    if (AppConfigManager.getSecondStepFormFields() != null&&AppConfigManager.getSecondStepFormFields().size()>0){
                        intent = new Intent(mContext, VisitorInfoActivity.class);
                        intent.putExtra("pageId", "mineFragment");
                        intent.putExtra("visitorPreRegister", "visitorPreRegister");
                        startActivity(intent);
                    }
                    else {
                        intent = new Intent(mContext, VisitorInfoActivity.class);
                        intent.putExtra("pageId", "mineFragment");
                        startActivity(intent);
                    }
                } else {
                    // Exhibitors face only the language check before the profile screen opens.
                    if (ExhibitionRegistrationChecker.checkLanguageMismatch(mContext)) {
                        return;
                    }
                    intent = new Intent(mContext, UserInfoActivity.class);
                    intent.putExtra("pageId", "mineFragment");
                    startActivity(intent);
                }
                break;
            case R.id.mine_qr_code:
                // A tap that the click helper reports as fast is ignored.
                if (ClickUtils.isFastClick()) return;
                AnalyticsTracker.getInstance().onEvent("myPage_badge");
                ActivityNavigator.onQrCodeClicked(mContext);
                // Both the login/registration check and the exhibitor-registration check must pass
                // before TranslucentActivity opens.
                if (LoginGuard.checkLoginAndRegistration(mContext)) {
                    return;
                }
                if (LoginGuard.checkExhibitorRegister(mContext)) {
                    return;
                }
                TranslucentActivity.Companion.startWithMessage(getActivity(), 7, "");
                break;
            case R.id.mine_question:
                // Both branches add the user's subject ID to the questionnaire address. They
                // differ in the qsnid value and in the checks that run first.
                if (!Boolean.FALSE.equals(visitorMode)) {
                    // Visitors must pass the login check. A visitor with completed exhibition
                    // registration is also blocked in a non-default language.
                    if (LoginGuard.checkLoginAndRegistration(getActivity())) return;
                    if (UserInfoHelper.isCompleteExhibitionRegistration() && !LanguageUtils.isDefaultLanguage(getActivity())) {
                        return;
                    }
                    EFWebViewActivity.open(getActivity(), "https://vis.survey.example/questionnaire/index.html#/home?ExhID=1470&qsnid=31&openid=" + UserHelper.getInstance().getUserInfo().getSubjectId(), getString(R.string.func_my_question));//观众是31，参展商是32
                } else {
                    // Exhibitors are blocked only in a non-default language, with no login check.
                    if (!LanguageUtils.isDefaultLanguage(getActivity())) {
                        return;
                    }
                    EFWebViewActivity.open(getActivity(), "https://vis.survey.example/questionnaire/index.html#/home?ExhID=1470&qsnid=32&openid=" + UserHelper.getInstance().getUserInfo().getSubjectId(), getString(R.string.func_my_question));//观众是31，参展商是32
                }
                break;
            case R.id.mine_setting:
                if (ClickUtils.isFastClick()) return;
                AnalyticsTracker.getInstance().onEvent("myPage_setting");
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.mine_collection:
                AnalyticsTracker.getInstance().onEvent("myPage_favorites");
                // Tourist accounts stop here, so the navigator call below records only the taps
                // that get through.
                if (LoginGuard.showLoginPopupIfTourist(mContext)) return;
                ActivityNavigator.onCollectionClicked(mContext);
                // Visitors, and a null role, go to the exhibitor favourites list, while exhibitors
                // go to the audience favourites list.
                intent = new Intent(getActivity(), !Boolean.FALSE.equals(visitorMode) ? CollectionExhibitorActivity.class : CollectionAudienceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_mine_footprint:
                // The footprint and friends entries open without any login or registration check.
                ActivityNavigator.onFootprintClicked(mContext);
                intent = new Intent(getActivity(), FootPrintActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_mine_friends:
                ActivityNavigator.onFriendsClicked(mContext);
                intent = new Intent(getActivity(), FriendActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_voucher:
                if (ClickUtils.isFastClick()) return;
                AnalyticsTracker.getInstance().onEvent("myPage_coupons");
                if (LoginGuard.checkLoginAndRegistration(mContext)) {
                    return;
                }
                ActivityNavigator.onVoucherClicked(mContext);
                intent = new Intent(mContext, VoucherListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_main_vip_info:
                // Both VIP entries require exhibitor registration, while the VIP order list below
                // has no check.
                if (LoginGuard.checkExhibitorRegister(mContext)) return;
                ActivityNavigator.onVipInfoClicked(App.getInstance());
                intent = new Intent(mContext, MyVipInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_main_vip_buy:
                if (LoginGuard.checkExhibitorRegister(mContext)) return;
                intent = new Intent(mContext, PackageListVIPActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_my_vip_order:
                intent = new Intent(mContext, OrderVipListActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_commercialManage:
                // The exhibitor-registration check applies only to exhibitors, while the login
                // check on the next line applies to everyone.
                if (Boolean.FALSE.equals(visitorMode) && LoginGuard.checkExhibitorRegister(mContext)) return;
                if (LoginGuard.checkLoginAndRegistration(mContext)) return;
                ActivityNavigator.onCommercialManageClicked(mContext);
                intent = new Intent(getActivity(), ExhibitorsActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_scan:
                if (ClickUtils.isFastClick()) return;
                AnalyticsTracker.getInstance().onEventWithParam("scanBtn_click", "scan_page", "scanPage_my");
                // Visitors open the scanner through MainActivity. If the host is another activity,
                // the tap does nothing after the login check.
                if (!Boolean.FALSE.equals(visitorMode)) {
                    if (LoginGuard.checkLoginAndRegistration(mContext)) return;
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).openScan();
                    }
                } else {
                    // Exhibitors go through the camera-permission request in requestCameraAndScan.
                    if (LoginGuard.checkExhibitorRegister(mContext)) return;
                    requestCameraAndScan();
                }
                break;
            case R.id.mine_meeting:
                AnalyticsTracker.getInstance().onEvent("myPage_schedule");
                if (LoginGuard.checkLoginAndRegistration(mContext)) return;
                ActivityNavigator.onMeetingClicked(mContext);
                MeetingMineActivity.start(mContext);
                break;
            case R.id.mine_custmerServiceHotline:
                if (ClickUtils.isFastClick()) return;
                AnalyticsTracker.getInstance().onEvent("myPage_customerService");
                // The host must be an Activity because the permission request below is cast to
                // one.
                if (!(mContext instanceof Activity)) return;
                ActivityNavigator.onHotlineClicked(mContext);
                // Held in a one-element final array so the anonymous callback can read it.
                final String[] a = {AppConfigManager.getAppConfigData().getCustomServiceTelephone()};
                // An empty value, or one without '@', is handled as a phone number and goes
                // through the CALL_PHONE request. A value containing '@' goes to a mail app
                // instead. For example, a plain digit string leads to the dialer, while any value
                // with an '@' opens the mail composer.
                if (TextUtils.isEmpty(a[0]) || !a[0].contains("@")) {
                    PermissionUtils.requestPermissions((Activity) mContext, 100,
                            new String[]{Manifest.permission.CALL_PHONE},
                            new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onPermissionGranted() {
                                    // An empty value still triggers the permission request, but
                                    // nothing is dialled.
                                    if (TextUtils.isEmpty(a[0])) {
                                        return;
                                    }
                                    // ACTION_DIAL opens the dialer with the number filled in, and
                                    // the user then places the call.
                                    Intent intent1 = new Intent(Intent.ACTION_DIAL);
                                    intent1.setData(Uri.parse("tel:" + a[0]));
                                    try {
                                        mContext.startActivity(intent1);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onPermissionDenied() {

                                }
                            });
                } else {
                    // Any failure to open a mail app is caught and logged.
                    try {
                        Uri uri = Uri.parse("mailto: " + a[0]);
                        Intent intents = new Intent(Intent.ACTION_SENDTO, uri);
                        startActivity(intents);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.mine_customerServiceOnline:
                if (ClickUtils.isFastClick()) return;
                AnalyticsTracker.getInstance().onEvent("myPage_onlineCustomerService");
                ActivityNavigator.onOnlineServiceClicked(mContext);
                // Tourists chat with the account that CustomerServiceCache holds, and with nothing
                // cached the tap does nothing.
                if (UserHelper.getInstance().isTouristUser()) {//游客
                    TourtsSingResponse customerServiceData = CustomerServiceCache.getCustomerService();
                    if (customerServiceData != null) {
                        TUIC2CChatActivity.startChatActivity(customerServiceData.getUserAccountId(), getString(R.string.mine_item_title_im), "Tourts");
                    }
                } else {
                    try {
                        CustomerServiceResponse customerServiceData = LocalHelper.getCustomerServiceData();
                        // With no stored data, or below with an empty ID, a new
                        // CustomerServicePresenter is made to report to the host activity if it
                        // implements the listener. The tap then ends without opening a chat.
                        if (customerServiceData == null) {
                            if (mContext instanceof CustomerServiceContract.CallCenterAccountListener) {
                                CustomerServicePresenter customerServicePresenter = new CustomerServicePresenter((CustomerServiceContract.CallCenterAccountListener) mContext);
                                customerServicePresenter.loadCustomerService();
                            }
                            return;
                        }
                        String userAccountId = customerServiceData.getId();
                        String title = getString(R.string.mine_item_title_im);
                        String headUrl = customerServiceData.getHeadPortrait();
                        if (TextUtils.isEmpty(userAccountId)) {
                            if (mContext instanceof CustomerServiceContract.CallCenterAccountListener) {
                                CustomerServicePresenter customerServicePresenter = new CustomerServicePresenter((CustomerServiceContract.CallCenterAccountListener) mContext);
                                customerServicePresenter.loadCustomerService();
                            }
                            return;
                        }
                        // The chat opens with the stored account ID and the localized title.
                        TUIC2CChatActivity.startChatActivity(userAccountId, title, "Tourts");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.mine_business_circle:
                if (ClickUtils.isFastClick()) return;
                AnalyticsTracker.getInstance().onEvent("myPage_companyManagement");
                intent = new Intent(mContext, CompanyManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_order:
                MineOrderActivity.start(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Reached only from the exhibitor path of the scan case. The request goes through the
     * fragment. On grant, ScanActivity opens with an integer pageId of 10; on denial, a permission
     * dialog is shown.
     */
    private void requestCameraAndScan() {
        ActivityNavigator.onScanClicked(mContext, "我的");
        PermissionUtils.requestPermissions(this, 100, new String[]{Manifest.permission.CAMERA},
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        startActivity(new Intent(getContext(), ScanActivity.class)
                                .putExtra("pageId", 10));
                    }

                    @Override
                    public void onPermissionDenied() {
                        PermissionUtils.showPermissionDialog(getContext());
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing. It is matched by reportPageEnd in onPause and by the hidden-state
        // changes below.
        pageTracker.reportPageStart();
        ActivityNavigator.onMinePageShown(mContext);
        // Reloads user info on every resume, so the header and visitorMode are refreshed each time
        // the page returns to the foreground.
        refreshUserInfo();
        LogUtils.debug("我的 onResume");
    }

    /**
     * Does nothing until the presenter exists; the loaded result comes back through
     * onUserInfoLoaded.
     */
    public void refreshUserInfo() {
        if (presenter != null) {
            presenter.loadUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume started.
        pageTracker.reportPageEnd();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The timer is told about the hidden state on every change, in both directions.
        pageTracker.setPageHidden(hidden);
        if (!hidden) {
            LogUtils.debug("我的 onHiddenChanged show");
            ActivityNavigator.onMinePageShown(mContext);
            refreshUserInfo();
        }
    }

}
