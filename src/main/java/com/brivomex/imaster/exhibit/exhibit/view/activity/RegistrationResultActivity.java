/*
 * Shows the result of a registration: up to three pictures, an audit status and a terms line, and
 * then moves the user on. onCreate reads the intent extras and builds the presenter. It then asks
 * the presenter for pictures, for the visitor audit state and, unless the screen was opened from
 * the main activity, for the next page; the answers come back through the show callbacks. A
 * next-page answer or error uses the shared WeakHandler to schedule a jump to MainActivity three
 * seconds later, and that jump saves the user info first. Back navigation either syncs user and
 * theme or, for the "limitIdle" page, saves the user and closes the screen.
 */
package com.brivomex.imaster.exhibit.exhibit.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibit.LaunchPictureContract;
import com.brivomex.imaster.exhibit.exhibit.presenter.LaunchPicturePresenterImpl;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.model.response.AppLaunchPictureListResponse;
import com.brivomex.imaster.exhibit.model.response.NextResponse;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.youth.banner.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegistrationResultActivity extends EFBaseActivity implements LaunchPictureContract.LaunchPictureView {

    @BindView(R.id.iv_registration_one)
    ImageView ivPacOne;
    @BindView(R.id.iv_registration_two)
    ImageView ivPacTwo;

    @BindView(R.id.iv_registration_three)
    ImageView ivPacThree;

    @BindView(R.id.iv_registration_status)
    ImageView ivRegistrationStatus;

    @BindView(R.id.tv_registration_terms)
    TextView tvTerms;

    @BindView(R.id.tv_registration_status)
    TextView tvRegistrationStatus;

    @BindString(R.string.preregistation)
    String mTitleName;

    private Unbinder unbinder;
    /**
     * Read once when the activity object is built; initView reads it again after onCreate starts.
     */
    private Boolean isAudience = UserHelper.getInstance().isAudience();
    private ArrayList<ImageView> pacImageViews = new ArrayList<>();
    private LaunchPictureContract.LaunchPicturePresenter presenter;
    private boolean isLoggedIn = SharePreferHelper.getLoginState();
    /**
     * Overwritten in readIntentExtras, where a missing extra yields null; every check uses
     * TextUtils.equals, which treats null as not matching "PAGE_ID_MAIN_ACTIVITY".
     */
    private String mainPageId = "";
    private String pageId;
    /**
     * Runs the delayed jumps to MainActivity; onDestroy clears it so a pending jump cannot run
     * after the activity is gone.
     */
    private WeakHandler handler = new WeakHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the binding cannot find the required
        // views it looks up.
        setContentView(R.layout.activity_registration_result);
        unbinder = ButterKnife.bind(this);
        // Extras are read before loadData because loadData branches on mainPageId.
        readIntentExtras();
        initPresenter();
        initView();
        // Runs last, since the presenter callbacks write to the views bound above.
        loadData();
    }

    private void readIntentExtras() {
        this.pageId = getIntent().getStringExtra("pageId");
        this.mainPageId = getIntent().getStringExtra("PAGE_ID_MAIN_ACTIVITY");
    }

    private void initPresenter() {
        presenter = new LaunchPicturePresenterImpl(this);

    }

    private void loadData() {
        //请求启动页图片
        presenter.loadLaunchPictures();
        //请求用户审核状态
        presenter.loadVisitorAuditState();
        LogUtils.debug("dddddd " + pageId);
        // Only a launch from outside the main activity asks for the next page, so the callbacks
        // that schedule the jump to MainActivity are requested only then.
        if (!TextUtils.equals("PAGE_ID_MAIN_ACTIVITY", mainPageId)) {
            presenter.loadNext();
        }
    }

    private void initView() {
        isAudience = UserHelper.getInstance().isAudience();

        // The toolbar arrow goes through the same handleBack as the hardware back key.
        initToolbar(R.drawable.back_navigate, mTitleName, true).setNavigationOnClickListener(this::onBackClick);
        pacImageViews.add(ivPacOne);
        pacImageViews.add(ivPacTwo);
        pacImageViews.add(ivPacThree);
        // Registers this activity with ActivityRegistry, whose finishAll is called in
        // saveUserInfo.
        ActivityRegistry.addActivity(this);
    }

    private void onBackClick(View view) {
        handleBack();
    }

    private void handleBack() {
        // Any pageId other than "limitIdle", null included, takes the first branch and calls
        // syncUserAndTheme with an empty string.
        if (!TextUtils.equals((pageId), "limitIdle")) {
            LoginNavigator.syncUserAndTheme(this, "");
        } else {
            saveUserInfo();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key event is still passed to the superclass afterwards, so default back handling
            // also applies.
            handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Queued jumps are dropped here so they cannot call saveUserInfo or startActivity on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    private void showTerms() {
        String term = getString(R.string.registration_success_term);
        String qrTitle = " " + getString(R.string.qr_title_name) + " ";
        String termEnd = getString(R.string.registration_success_term_end);
        String information = term + qrTitle + termEnd;
        SpannableString spannableInformation = new SpannableString(information);
        // The span covers only qrTitle and its padding spaces: if term has 12 characters and the
        // padded qrTitle has 6, the span runs from index 12 to 18, so only that part reacts to
        // taps.
        spannableInformation.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Rapid repeated taps are ignored, so the message screen is opened once.
                if(ClickUtils.isFastClick()) return;
                // 点击事件
                TranslucentActivity.Companion companion = TranslucentActivity.Companion;
                companion.startWithMessage((Context) RegistrationResultActivity.this, 7, (CharSequence) pageId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the theme colour instead of the default link colour.
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false); // 去除超链接的下划线
            }
        }, term.length(), (term + qrTitle).length(), 33);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTerms.setText(new SpannedString(spannableInformation));
    }


    private void saveUserInfo() {
        // The temporary user is read before commitTemporaryUser runs, so its fields are the ones
        // held before the commit.
        UserInfoNew temUserInfo = UserTemHelper.getInstance().getTemUserInfo();
        // 登录流程（非 limitIdle）里刚登记的账号还在临时用户中：先提交为当前用户（连同 token）
        if (!TextUtils.equals(pageId, "limitIdle")) {
            LoginNavigator.commitTemporaryUser();
        }
        // This is whatever UserOptHelper holds after the possible commit above.
        UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
        //如果原来的账号存在就不用从临时账号取了
        if (!TextUtils.isEmpty(userInfo.getCardNumber())) {
            ActivityRegistry.finishAll();
            AppConfigManager.loginLiveUser(this);
            return;
        }
        //之前没有登录过的账号存储它（ 补全信息的参数以及预登记信息）
        userInfo.setPreRegistrationLater(temUserInfo.getPreRegistrationLater());
        userInfo.setCompleteExhibitionRegistration(temUserInfo.getCompleteExhibitionRegistration());
        userInfo.setCardNumber(temUserInfo.getCardNumber());
        // When the login state is false the temporary user is stored whole, and the three fields
        // copied onto userInfo are not saved; otherwise the stored user with those copied fields
        // is saved.
        UserOptHelper.getInstance().updateUserInfo(!SharePreferHelper.getLoginState() ? temUserInfo : userInfo);
        // Both paths end by closing registered activities and starting the live-user login.
        ActivityRegistry.finishAll();
        AppConfigManager.loginLiveUser(this);

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Shows one picture per image view; pictures beyond the three added views are not shown.
     */
    @Override
    public void showLaunchPictures(List<AppLaunchPictureListResponse> launchPictures) {
        // A null list shows nothing; with fewer than three pictures the remaining views keep their
        // visibility, e.g. two pictures fill only the first two views.
        if (launchPictures != null) {
            for (int i = 0; i < launchPictures.size() && i < pacImageViews.size(); i++) {
                pacImageViews.get(i).setVisibility(View.VISIBLE);
                // dontAnimate drops Glide's transition, and bg_index_complete_info is shown if the
                // image fails to load.
                RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(this)
                        .load(launchPictures.get(i).getIcon())
                        .dontAnimate()).error(R.drawable.bg_index_complete_info);
                requestBuilder.into(pacImageViews.get(i));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a started activity, whatever its request or result code, closes this
        // screen.
        finish();
    }

    @Override
    public void showVisitorAuditState(String status) {
        // Any value but "APPROVE", null included, is shown as pending.
        if (!TextUtils.equals(status, "APPROVE")) {
            tvRegistrationStatus.setText(getString(R.string.user_status_pending_title) + "...");
            ivRegistrationStatus.setImageResource(R.drawable.icon_registration_result_loding);
            if (!TextUtils.equals("PAGE_ID_MAIN_ACTIVITY", mainPageId)) {
                tvTerms.setText(getString(R.string.registation_loding_term2));
            } else {
                tvTerms.setText(getString(R.string.registation_loding_term));
            }
        } else {
            // The approval is persisted before the views change.
            SharePreferHelper.saveRegistrationResult(true);
            AppConstants.userId = status;
            // Outside the main activity plain approved text is shown; from the main activity the
            // clickable line built by showTerms is shown instead.
            if (!TextUtils.equals("PAGE_ID_MAIN_ACTIVITY", mainPageId)) {
                tvTerms.setText(getString(R.string.registation_loding_term3));
            } else {
                showTerms();
            }
            ivRegistrationStatus.setImageResource(R.drawable.icon_registration_result_success);
            tvRegistrationStatus.setText(getString(R.string.user_status_success_title));
        }
    }

    @Override
    public void showNext(NextResponse next) {
        // A null or empty default page schedules nothing, so the screen stays open.
        if (!TextUtils.isEmpty(next.getDefaultPage())) {
            // Maps the default page to a tab index: jumphome 0, jumpIM 1, jumpRecommend 2,
            // jumpInvite 3, jumpMy 4, and any other non-empty value also 0. For example
            // "preregistration_jumpInvite" gives 3, and MainActivity opens at position 3 after
            // 3000 ms.
            int postion = 0;
            if (TextUtils.equals(next.getDefaultPage(), "preregistration_jumphome")) {
                postion = 0;
            } else if (TextUtils.equals(next.getDefaultPage(), "preregistration_jumpIM")) {
                postion = 1;
            } else if (TextUtils.equals(next.getDefaultPage(), "preregistration_jumpRecommend")) {
                postion = 2;
            } else if (TextUtils.equals(next.getDefaultPage(), "preregistration_jumpInvite")) {
                postion = 3;
            } else if (TextUtils.equals(next.getDefaultPage(), "preregistration_jumpMy")) {
                postion = 4;
            }
            // The lambda needs an effectively final copy of the index.
            int finalPostion = postion;
            handler.postDelayed(() -> jumpToMain(finalPostion), 3000);
        }
    }

    private void jumpToMain(int position) {
        // The user is saved and this screen finished before MainActivity starts with
        // TARGET_TAG_OUT set and the chosen tab.
        saveUserInfo();
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("TARGET_TAG_OUT", true);
        intent.putExtra("position", position);
        startActivity(intent);

    }

    @Override
    public void showNextError(String error) {
        // A failed next-page request still moves on after three seconds, to position 0.
        handler.postDelayed(() -> jumpToMainHome(), 3000);
    }

    private void jumpToMainHome() {
        saveUserInfo();
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("TARGET_TAG_OUT", true);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // EventBus delivers this on the main thread; only events whose getmFrom is 9 close the
        // screen.
        if (event.getmFrom() == 9) {
            finish();
        }
    }
}
