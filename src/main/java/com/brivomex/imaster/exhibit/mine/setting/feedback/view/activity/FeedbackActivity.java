/*
 * Hosts two tab pages, a feedback submit form and a feedback list, in one container. It switches
 * between them by hiding and showing fragments instead of replacing them, so each page keeps its
 * state. onCreate builds the fragment list, reusing any fragment the manager restored by tag after
 * recreation, then wires tab clicks to switchFragment and shows the first page. switchFragment
 * records the visible page in currentFragment and tags each newly added fragment with its list
 * index, which is what lets the lookup in onCreate find it again.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment.FeedbackListFragment;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment.FeedbackSubmitFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈：提交反馈、我的反馈两个标签页
 * 提交成功后广播 com.feedback.submit，列表页收到后刷新
 */
public class FeedbackActivity extends EFBaseActivity {

    private EFTab mTab;
    /**
     * Null until the first switch; compared by identity so that a click on the tab already shown
     * does nothing.
     */
    private Fragment currentFragment;
    /**
     * Order must match the tab labels, because the clicked tab position is used directly as the
     * index here.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_main);
        initToolbar(R.drawable.back_navigate, getString(R.string.feedback_title), true)
                .setNavigationOnClickListener(v -> finish());
        mTab = findViewById(R.id.tab_feedback);
        // 0：提交反馈，1：我的反馈
        Fragment submitFragment = getSupportFragmentManager().findFragmentByTag("feedback_tab_0");
        // Reusing the restored instance avoids adding a second copy on top of the one the manager
        // re-attached after recreation.
        fragments.add(submitFragment != null ? submitFragment : new FeedbackSubmitFragment());
        Fragment listFragment = getSupportFragmentManager().findFragmentByTag("feedback_tab_1");
        fragments.add(listFragment != null ? listFragment : new FeedbackListFragment());
        mTab.setTabData(getString(R.string.feedback_tab_submit), getString(R.string.feedback_tab_list));
        mTab.setOnItemClickListener((view, position) -> switchFragment(fragments.get(position)));
        switchFragment(fragments.get(0));
    }

    private void switchFragment(Fragment targetFragment) {
        if (currentFragment == targetFragment) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Only fragments already added can be hidden; a page never shown yet is skipped.
            if (fragment != targetFragment && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (!targetFragment.isAdded()) {
            // The tag is "feedback_tab_" plus the list index, e.g. the list page gets
            // "feedback_tab_1", matching the lookup in onCreate.
            transaction.add(R.id.fl_feedback_content, targetFragment, "feedback_tab_" + fragments.indexOf(targetFragment));
        } else {
            transaction.show(targetFragment);
        }
        // commit() runs the transaction later, but currentFragment is updated right away, so a
        // second click on the same tab is still ignored.
        transaction.commit();
        currentFragment = targetFragment;
    }
}
