/*
 * Hosts the exhibitors list fragment together with one EFCommentBox that the fragment reaches
 * through getCommentBox, and makes the back key close that box before the screen is left.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.activity;

import android.os.Bundle;
import android.view.View;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.fragment.ExhibitorsFragment;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;

/**
 * 商务圈页面: 承载商务圈列表和共用的评论输入框
 */
public class ExhibitorsActivity extends EFBaseActivity {

    private EFCommentBox mCommentBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitors);
        initToolbar(R.drawable.back_navigate, getString(R.string.exhibitors_circle_title), true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mCommentBox = (EFCommentBox) findViewById(R.id.comment_box);
        // Adds the fragment only on a first start, because after recreation the fragment manager
        // restores the existing one and adding again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_exhibitors_container, new ExhibitorsFragment())
                    .commit();
        }
    }

    /**
     * 列表页共用的评论框
     */
    public EFCommentBox getCommentBox() {
        return mCommentBox;
    }

    @Override
    public void onBackPressed() {
        // 评论框打开时先关闭评论框
        if (mCommentBox != null && mCommentBox.isShowing()) {
            // dismiss(false) keeps the typed text so a reopened box still shows the draft; the
            // back press is consumed and the activity stays.
            mCommentBox.dismiss(false);
            return;
        }
        super.onBackPressed();
    }
}
