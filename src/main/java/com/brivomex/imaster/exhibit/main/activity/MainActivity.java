/*
 * Hosts the bottom tab bar and swaps tab fragments inside fl_content, hiding fragments rather than
 * removing them so each keeps its state. onCreate builds the tabs from Mapper, starts the
 * presenter loads whose results come back through the MainCallback methods, handles the launch
 * intent and registers for sticky push events. handleIntent also runs for onNewIntent and covers
 * logout, tab jumps and banner actions. Search, filter and action listeners are all routed to the
 * recommend tab's FindActorFragment, obtained from Mapper.
 */
package com.brivomex.imaster.exhibit.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.index.view.FindActorFragment;
import com.brivomex.imaster.exhibit.main.ActionListener;
import com.brivomex.imaster.exhibit.main.MainContract;
import com.brivomex.imaster.exhibit.main.presenter.MainPresenter;
import com.brivomex.imaster.exhibit.main.utils.Mapper;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.InviteManageActivity;
import com.brivomex.imaster.exhibit.mine.voucher.ReceiveCouponContract;
import com.brivomex.imaster.exhibit.push.PushManager;
import com.brivomex.imaster.exhibit.mine.voucher.model.ReceiveCouponModel;
import com.brivomex.imaster.exhibit.scan.view.ScanActivity;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.tab.EFIconFontTabLayout;
import com.brivomex.imaster.exhibit.widget.tab.EFTabEntity;
import com.brivomex.imaster.exhibit.widget.tab.EFTabEntityImpl;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: 底部菜单切换首页、消息、推荐、通讯录、我的
 */
public class MainActivity extends EFBaseActivity implements MainContract.MainCallback, ReceiveCouponContract.View2 {

    /**
     * 筛选页的请求码, 结果交给推荐页分发
     */
    private static final int REQUEST_FILTER = 17;

    @BindView(R.id.bottom_navigation)
    EFIconFontTabLayout mBottomBar;
    @BindView(R.id.box_comment)
    EFCommentBox mCommentBox;
    @BindView(R.id.afl_bottom_navigation_bar)
    AutoFrameLayout mBottomNavigationBar;
    @BindView(R.id.fl_content)
    AutoFrameLayout mContent;
    @BindView(R.id.iv_tab_invite)
    IconFontTextView mMiddleButton;
    @BindView(R.id.iv_tab_middle)
    ImageView mIvMiddle;
    @BindView(R.id.view_main)
    ViewGroup viewMain;

    private Unbinder unbinder;
    private MainPresenter presenter;
    /**
     * Tab tags in bar order. Bar position i maps to tabTags.get(i), and showTab maps a tag back to
     * its position with indexOf.
     */
    private final List<String> tabTags = new ArrayList<>();
    /**
     * Null until the first showTab. It is also null again after recreation, which makes showTab
     * hide the restored fragments.
     */
    private String currentTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        initTabs();
        presenter = new MainPresenter(this);
        presenter.markLoggedIn();
        presenter.loadUserInfo();
        presenter.loadVouchers();
        presenter.loadInviteLog();
        // Manual data is loaded only for users who are not audience members.
        if (!UserHelper.getInstance().isAudience()) {
            presenter.loadManualData();
        }
        // The intent is handled after initTabs, so a position extra can already resolve to a tag.
        handleIntent(getIntent());
        // Registered last. A sticky event posted earlier is delivered at registration and opens
        // InviteManageActivity.
        EventBus.getDefault().register(this);
    }

    /**
     * 推送打开的邀约通知 (PushReceiver 发出的粘性事件): 当前展会和身份的邀约打开邀约管理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPushMessage(MessageEvent event) {
        // Only code 6 is acted on. Removing that sticky event stops it from being delivered again
        // on a later registration, while other events stay sticky.
        if (event.getmFrom() == 6) {
            EventBus.getDefault().removeStickyEvent(event);
            startActivity(new Intent(this, InviteManageActivity.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent, so later getIntent calls see the new one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void initTabs() {
        // Mapper must be initialised from the app config before the tab list is read. The key
        // order of the tab list sets the tab positions.
        Mapper.init(LocalHelper.getAppConfig());
        List<EFTabEntity> tabs = new ArrayList<>();
        // Cleared first so that running initTabs again does not duplicate tags.
        tabTags.clear();
        for (String tag : Mapper.getTabList().keySet()) {
            Mapper.TabEntry entry = Mapper.getTabList().get(tag);
            tabTags.add(tag);
            tabs.add(new EFTabEntityImpl(entry.title, entry.tabSelectIconPath, entry.tabUnSelectIconPath));
        }
        mBottomBar.setOnTabSelectListener(new EFIconFontTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(tabTags.get(position));
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The tab data is set before showTab so that setCurrentTab finds a valid index.
        mBottomBar.setTabData(tabs);
        showTab(Mapper.TAG_INDEX);
    }

    /**
     * 显示底部菜单对应的页面, 其他页面隐藏
     */
    private void showTab(String tag) {
        // Reselecting the current tag commits nothing.
        if (TextUtils.equals(tag, currentTag)) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // When the current tag is known, only that fragment is hidden. Otherwise, on the first
        // call or after recreation restored the fragments, every restored tab fragment except the
        // target is hidden, so two pages never overlap.
        Fragment current = currentTag == null ? null : manager.findFragmentByTag(currentTag);
        if (current != null) {
            transaction.hide(current);
        } else {
            for (Fragment restored : manager.getFragments()) {
                if (tabTags.contains(restored.getTag()) && !TextUtils.equals(tag, restored.getTag())) {
                    transaction.hide(restored);
                }
            }
        }
        // Reuses a fragment already added under this tag. If none exists, one is created through
        // Mapper and added under the tag, so later lookups find it.
        Fragment target = manager.findFragmentByTag(tag);
        if (target == null) {
            target = Mapper.getFragmentByTag(tag);
            transaction.add(R.id.fl_content, target, tag);
        } else {
            transaction.show(target);
        }
        // Allows switching even after the state is saved, at the cost that this change may not be
        // restored.
        transaction.commitAllowingStateLoss();
        currentTag = tag;
        mBottomBar.setCurrentTab(tabTags.indexOf(tag));
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // 退出登录后回到主页: 会话已清除, 重新登录
        if (intent.getBooleanExtra("loginOut", false)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        if (intent.getBooleanExtra("TARGET_TAG_OUT", false)) {
            // A position outside the tab range is ignored; for example, 7 with 5 tabs does
            // nothing.
            int position = intent.getIntExtra("position", 0);
            if (position >= 0 && position < tabTags.size()) {
                showTab(tabTags.get(position));
            }
        }
        HomeBannerModel banner = (HomeBannerModel) intent.getSerializableExtra("INTENT_DATA");
        if (banner != null) {
            // The extra is removed from this Intent object so the banner action runs only once for
            // it.
            intent.removeExtra("INTENT_DATA");
            FuncNavigator.dispatchHomeBannerFunc(this, banner);
        }
    }

    /**
     * 切换到指定的底部菜单
     */
    public void switchToTab(String tag) {
        // Unknown tags are ignored.
        if (tabTags.contains(tag)) {
            showTab(tag);
        }
    }

    public void openScan() {
        startActivity(new Intent(this, ScanActivity.class));
    }

    public void openSearch() {
        FindActorFragment fragment = getFindActorFragment();
        // If the recommend tab was never shown, it is added hidden. commitNow attaches it
        // synchronously, so openSearch runs on an attached fragment.
        if (!fragment.isAdded()) {
            // 推荐页还没打开过: 先隐藏着加入, 搜索页由它打开, 结果也交给它
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, fragment, Mapper.TAG_RECOMMEND).hide(fragment).commitNowAllowingStateLoss();
        }
        fragment.openSearch();
    }

    public void openFilter() {
        getFindActorFragment().openFilter();
    }

    public void registerActionListener(ActionListener listener) {
        // Listeners are stored by the recommend fragment, not by this activity.
        getFindActorFragment().addListener(listener);
    }

    public void removeActionListener(ActionListener listener) {
        getFindActorFragment().removeListener(listener);
    }

    private FindActorFragment getFindActorFragment() {
        return (FindActorFragment) Mapper.getFragmentByTag(Mapper.TAG_RECOMMEND);
    }

    public boolean isGuideShowing() {
        return false;
    }

    public EFCommentBox getCommentBox() {
        return mCommentBox;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_FILTER is passed on; cancelled filters are dropped.
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
            getFindActorFragment().dispatchFilterResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        // An open comment box takes back presses first, so back closes it instead of leaving.
        if (mCommentBox.isShowing()) {
            mCommentBox.dismiss(false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 用户信息读取后以账号绑定推送别名
     */
    @Override
    public void onUserInfoLoaded(UserInfoNew userInfo) {
        // The push alias is bound only when an account id is present.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserAccountId())) {
            PushManager.setAlias(this, userInfo.getUserAccountId());
        }
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    /**
     * 有未领取的卡券时自动领取到当前手机号
     */
    @Override
    public void onVouchers(List<String> unaccalimedVouchers) {
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        // Coupons are claimed to the user's mobile number, so nothing happens without one.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getMobile())) {
            return;
        }
        // This activity is passed as the ReceiveCouponContract view, so receiveCouponSuccess or
        // receiveCouponFailed reports the outcome.
        new ReceiveCouponModel(this).receiveCoupon(userInfo.getMobile(), unaccalimedVouchers);
    }

    /**
     * 待处理的邀约数显示在中间按钮上
     */
    @Override
    public void onInviteCount(int count) {
        // A count of 0 or less hides the badge; 42 shows "42", and 150 shows "99+".
        mMiddleButton.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mMiddleButton.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void receiveCouponSuccess() {
        showToast(getString(R.string.main_coupon_received));
    }

    @Override
    public void receiveCouponFailed(String message) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
