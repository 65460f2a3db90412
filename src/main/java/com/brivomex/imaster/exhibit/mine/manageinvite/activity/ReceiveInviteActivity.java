/*
 * Hosts the received-invite lists in two tabs, awaiting confirmation and confirmed, plus a title
 * popup that chooses between the current and past labels. onCreate builds the title bar, finds or
 * creates both fragments, then selects the tab given by the "key_position" extra. Tab taps call
 * switchFragment, which adds a fragment the first time it is shown and afterwards only hides and
 * shows it, so each fragment keeps its state. A title choice updates the title and notifies every
 * listener added through addListener. getTitleText returns the current choice.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.kotlin.widget.StringSelectListener;
import com.brivomex.imaster.exhibit.kotlin.widget.popup.SearchTypePopupWindow;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.ConfirmedReceiveFragment;
import com.brivomex.imaster.exhibit.mine.manageinvite.fragment.UnconfirmedReceiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我接受的邀请页面
 */
public class ReceiveInviteActivity extends EFBaseActivity implements SearchTypePopupWindow.ChooseItemListener {
    @BindView(R.id.tab_invite_manage_receive)
    EFTab mTab;
    @BindView(R.id.invite_root_view)
    FrameLayout mRootView;
    @BindString(R.string.word_to_be_confirm)
    String mTagToBeConfirm;
    @BindString(R.string.word_confirmed)
    String mTagConfirmed;
    @BindString(R.string.text_current)
    String mCurrent;
    @BindString(R.string.text_past)
    String mPast;
    @BindColor(R.color.title_color)
    int mTitleUnselectColor;
    /**
     * initTabs looks both fragments up by their class-name tag, so fragments the fragment manager
     * restored are reused rather than created again.
     */
    private UnconfirmedReceiveFragment unconfirmedFragment;
    private ConfirmedReceiveFragment confirmedFragment;
    /**
     * Index order matches the tab order set in initTabs: 0 is awaiting confirmation and 1 is
     * confirmed.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Null until the first switchFragment call, and after that the fragment being shown.
     */
    private Fragment currentFragment;

    private int tabPadding;
    private TextView titleView;
    private SearchTypePopupWindow titlePopup;
    /**
     * Notified in onItemChosen with the chosen title text.
     */
    private List<StringSelectListener> listeners = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_invite);
        ButterKnife.bind(this);
        initTitleBar();
        initTabs();
        selectInitialTab();
    }

    private void selectInitialTab() {
        // fragments holds two entries, so the extra must be 0 or 1, and any other value makes
        // getFragment throw IndexOutOfBoundsException. With no extra, the first tab is used.
        // currentFragment is still null here, so switchFragment only adds or shows the target.
        int  position=getIntent().getIntExtra("key_position",0);
        mTab.setSelectTab(position);
        switchFragment(currentFragment,getFragment(position));
    }

    private void initTitleBar() {
        // The 7 dp padding is converted to pixels once and passed to the popup when it is built.
        tabPadding = ClickUtils.dp2px(this, 7.0F);
        View titleBar = View.inflate(this, R.layout.title_session, null);
        titleView = titleBar.findViewById(R.id.session_title);

        titleBar.findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        //标题布局完成后创建弹窗
        titleView.post(this::showTitlePopup);
        // Until the posted showTitlePopup runs, titlePopup is null and onTitleClicked ignores
        // taps.
        titleView.setOnClickListener(this::onTitleClicked);
        initToolbar(0, titleBar, false,false);
    }

    private void onBackClicked(View view){
        finish();
    }
    private void showTitlePopup() {
        // Despite its name, this only builds the popup and registers this activity as its chooser
        // listener. onTitleClicked is what shows it.
        titlePopup = new SearchTypePopupWindow(this, titleView,tabPadding, mCurrent, mPast);
        titlePopup.setChooseItemListener(this);
    }
    private void onTitleClicked(View view){
        if (titlePopup != null) {
            titlePopup.show();
        }
    }
    private void initTabs() {
        fragments = new ArrayList<>();
        // The tag looked up here is the same class name that switchFragment uses when adding,
        // which is what makes reuse after recreation work.
        unconfirmedFragment = (UnconfirmedReceiveFragment) getSupportFragmentManager()
                .findFragmentByTag(UnconfirmedReceiveFragment.class.getName());
        if (unconfirmedFragment == null) {
            unconfirmedFragment = new UnconfirmedReceiveFragment();
        }
        confirmedFragment = (ConfirmedReceiveFragment) getSupportFragmentManager()
                .findFragmentByTag(ConfirmedReceiveFragment.class.getName());
        if (confirmedFragment == null) {
            confirmedFragment = new ConfirmedReceiveFragment();
        }

        fragments.add(unconfirmedFragment);
        fragments.add(confirmedFragment);

        mTab.setTabData(mTagToBeConfirm, mTagConfirmed);
        mTab.setOnItemClickListener(this::onTabSelected);
    }

    private void onTabSelected(View view, int position) {
        switchFragment(currentFragment, getFragment(position));
    }
    private Fragment getFragment(int position){
        return fragments.get(position);
    }
    /** 切换Fragment  */
    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        //切换Fragment  判断当前容器内是否已经缓存过Fragment，有即使用，没有即为新Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Selecting the tab already shown does nothing.
        if (fromFragment != toFragment) {
            currentFragment = toFragment;
            // Every other added fragment is hidden, not just fromFragment. That keeps at most one
            // visible even when the fragment manager restored both.
            for (Fragment fragment : fragments) {
                if (fragment != toFragment && fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
            if (!toFragment.isAdded()) {    // 先判断是否被add过
                if (fromFragment != null) {
                    transaction.hide(fromFragment);    // 隐藏当前的fragment
                }
                // Adding with the class name as the tag lets initTabs find this fragment again
                // after the activity is recreated.
                transaction.add(R.id.invite_root_view, toFragment, toFragment.getClass().getName()).commit();    // add下一个到Activity中
            } else {
                if (fromFragment != null) {
                    transaction.hide(fromFragment);    // 隐藏当前的fragment
                }
                transaction.show(toFragment).commit();    // 显示下一个
            }
        }
    }
    /**
     * Duplicates are not filtered, so a listener added twice is notified twice.
     */
    public void addListener(StringSelectListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }
    @Override
    public void onItemChosen(String text) {
        titleView.setText(text);
        for (StringSelectListener listener : listeners) {
            if (listener != null) {
                listener.onSelect(text);
            }
        }
    }
    public String getTitleText() {
        // Before initTitleBar has run, titleView is null, so the default mCurrent label is
        // returned.
        if (titleView != null) {
            return titleView.getText().toString();
        }
        return mCurrent;
    }

}
