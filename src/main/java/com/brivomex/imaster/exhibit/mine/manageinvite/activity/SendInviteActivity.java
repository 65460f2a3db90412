/*
 * Shows the invitations the user sent, split into three tabs (to be confirmed, confirmed,
 * refused), each backed by a fragment placed in send_invite_root_view. onCreate binds views,
 * builds the custom title bar, prepares the fragments, then selects the tab given by the
 * "key_position" extra. That first selection and every later tab click go through switchFragment,
 * which hides currentFragment and adds or shows the target. Picking an item in the title popup
 * sets the title text and passes it to each non-null listener added through addListener.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.kotlin.widget.StringSelectListener;
import com.brivomex.imaster.exhibit.kotlin.widget.popup.SearchTypePopupWindow;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.ConfirmedFragment;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.RejectedFragment;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.UnconfirmedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-邀约管理-我发出的
 */
public class SendInviteActivity extends EFBaseActivity implements SearchTypePopupWindow.ChooseItemListener {


    @BindString(R.string.word_to_be_confirm)
    String mTagToBeConfirm;
    @BindString(R.string.word_confirmed)
    String mTagConfirmed;
    @BindString(R.string.word_refused)
    String mTagDeclined;

    @BindView(R.id.tab_invite_manage_send)
    EFTab mTab;

    /**
     * Tab order is 0 unconfirmed, 1 confirmed, 2 rejected; tab positions index straight into this
     * list.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Null until the first switchFragment call.
     */
    private Fragment currentFragment;
    //未确认
    private UnconfirmedFragment unconfirmedFragment;
    //已确认
    private ConfirmedFragment confirmedFragment;
    //已拒绝
    private RejectedFragment rejectedFragment;

    private SearchTypePopupWindow sessionPopup;
    private TextView titleView;
    private int titleMargin;
    /**
     * Filled by addListener and walked, in insertion order, by onItemChosen.
     */
    private List<StringSelectListener> callbacks = new ArrayList<>();
    @BindString(R.string.text_current)
    String mCurrent;
    @BindString(R.string.text_past)
    String mPast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        // Binding must come before the init calls, since they read mTab and the bound strings;
        // initFragments must also fill the list before initTabSelection indexes it.
        ButterKnife.bind(this);
        initTitleBar();
        initFragments();
        initTabSelection();
    }

    private void initTabSelection() {
        // Defaults to 0; a value outside 0 to 2 makes fragments.get throw
        // IndexOutOfBoundsException.
        int currentIndex = getIntent().getIntExtra("key_position", 0);
        mTab.setSelectTab(currentIndex);
        switchFragment(currentFragment, getFragment(currentIndex));
    }

    private void initTitleBar() {
        titleMargin = ClickUtils.dp2px(this, 7f);
        View view = View.inflate(SendInviteActivity.this, R.layout.title_session, null);
        titleView = view.findViewById(R.id.session_title);
        view.findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        // Popup creation is deferred until the title view is attached; before then sessionPopup is
        // null and onTitleClick does nothing.
        titleView.post(this::showSessionPopup);
        titleView.setOnClickListener(this::onTitleClick);
        initToolbar(0, view, false, false);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void showSessionPopup() {
        sessionPopup = new SearchTypePopupWindow(this, titleView, titleMargin, mCurrent, mPast);
        sessionPopup.setChooseItemListener(this);
    }

    private void onTitleClick(View view) {
        if (sessionPopup != null) {
            sessionPopup.show();
        }
    }

    private void initFragments() {
        //初始化Tab和Fragment
        fragments = new ArrayList<>();
        unconfirmedFragment = restoreFragment(UnconfirmedFragment.class, new UnconfirmedFragment());
        confirmedFragment = restoreFragment(ConfirmedFragment.class, new ConfirmedFragment());
        rejectedFragment = restoreFragment(RejectedFragment.class, new RejectedFragment());
        fragments.add(unconfirmedFragment);
        fragments.add(confirmedFragment);
        fragments.add(rejectedFragment);
        // After recreation the restored fragments may all be visible; hiding each added one lets
        // switchFragment show only the selected tab.
        FragmentTransaction restoredTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : fragments) {
            if (restored.isAdded()) {
                restoredTransaction.hide(restored);
            }
        }
        restoredTransaction.commit();
        mTab.setTabData(mTagToBeConfirm, mTagConfirmed, mTagDeclined);
        mTab.setOnItemClickListener(this::onTabSelected);
    }

    /**
     * Tab选择回调
     */
    private void onTabSelected(View view, int position) {
        Fragment targetFragment = getFragment(position);
        switchFragment(this.currentFragment, targetFragment);
    }

    private Fragment getFragment(int position) {
        return fragments.get(position);
    }

    private <T extends Fragment> T restoreFragment(Class<T> type, T created) {
        // Uses the same class-name tag that switchFragment uses when adding; if nothing or another
        // type is found, the new instance is kept.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(type.getName());
        return type.isInstance(restored) ? type.cast(restored) : created;
    }

    private void switchFragment(Fragment fragment, Fragment targetFragment) {
        //以提交事务的形式 添加或切换显示的Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Reselecting the tab already shown commits nothing.
        if (fragment != targetFragment) {
            this.currentFragment = targetFragment;
            if (!targetFragment.isAdded()) { // 第一次使用switchFragment()时currentFragment为null，所以要判断一下
                if (fragment != null) {
                    transaction.hide(fragment);
                }
                // Example: the first call with index 1 adds confirmedFragment tagged with its
                // class name; a later tap on tab 0 hides it and adds unconfirmedFragment.
                transaction.add(R.id.send_invite_root_view, targetFragment, targetFragment.getClass().getName()).commit();
            } else {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
                transaction.show(targetFragment).commit();
            }
        }
    }

    @Override
    public void onItemChosen(String item) {
        // The title is set first, so getTitleText already returns the new item while the listeners
        // run.
        titleView.setText(item);
        for (StringSelectListener field : callbacks) {
            if (field != null) {
                field.onSelect(item);
            }
        }
    }

    public void addListener(StringSelectListener listener) {
        if (callbacks != null) {
            callbacks.add(listener);
        }
    }

    public String getTitleText() {
        // Before the title view exists, falls back to the current-session string.
        if (titleView != null) {
            return titleView.getText().toString();
        }
        return mCurrent;
    }
}
