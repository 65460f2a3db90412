/*
 * Shows one invitation notice loaded by id and lets the user accept or refuse it while it is
 * pending. onCreate reads the id and unread flag, wires the buttons and starts loadDetail; the
 * presenter answers through onDetailLoaded or onDetailError. An answer goes through a confirm
 * dialog, a network check and presenter.answerInvite, and failures arrive in onAnswerError. The
 * loaded detail is kept in detail, which the answer path needs for the business id and which the
 * next load compares against to tell that the state changed.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.message.notification.NoticeDetailContract;
import com.brivomex.imaster.exhibit.message.notification.presenter.NotifyDetailPresenterImpl;
import com.brivomex.imaster.exhibit.model.request.NoticeInviteHandleRequest;
import com.brivomex.imaster.exhibit.model.response.NoticeDetailResponse;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.dialog.EFConfirmDialog;

/**
 * 邀请通知详情: 显示邀请内容, 待确认时可接受或拒绝
 */
public class NotifyInviteDetailActivity extends EFBaseActivity implements NoticeDetailContract.NoticeDetailPresenter {

    private TextView mTextTitle;
    private TextView mTextTime;
    private TextView mTextContent;
    private TextView mTextState;
    private View mButtonLayout;

    private NoticeDetailContract.NoticeDetailView presenter;
    private String noticeId;
    private boolean unRead;
    private NoticeDetailResponse detail;

    /**
     * @param id     通知id
     * @param unRead 是否未读, 未读时打开后通知列表刷新未读状态
     */
    public static void start(Context context, String id, boolean unRead) {
        Intent intent = new Intent(context, NotifyInviteDetailActivity.class);
        intent.putExtra("noticeId", id);
        intent.putExtra("isUnRead", unRead);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_invite_detail);
        noticeId = getIntent().getStringExtra("noticeId");
        unRead = getIntent().getBooleanExtra("isUnRead", false);
        initToolbar(R.drawable.back_navigate, getString(R.string.notify_detail_title), true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mTextTitle = (TextView) findViewById(R.id.tv_notice_detail_title);
        mTextTime = (TextView) findViewById(R.id.tv_notice_detail_time);
        mTextContent = (TextView) findViewById(R.id.tv_notice_detail_content);
        mTextState = (TextView) findViewById(R.id.tv_notice_detail_state);
        mButtonLayout = findViewById(R.id.ll_notice_detail_buttons);
        findViewById(R.id.btn_notice_detail_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAnswer(true);
            }
        });
        findViewById(R.id.btn_notice_detail_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAnswer(false);
            }
        });
        presenter = new NotifyDetailPresenterImpl(this);
        loadDetail();
    }

    /**
     * 接受 / 拒绝前先确认
     */
    private void confirmAnswer(final boolean agree) {
        // Nothing can be answered until a detail has loaded, since the business id comes from it.
        if (detail == null) {
            return;
        }
        final EFConfirmDialog dialog = new EFConfirmDialog(this);
        dialog.setTitle(getString(R.string.notify_invite_confirm_title))
                .setContent(getString(agree ? R.string.notify_invite_agree_confirm : R.string.notify_invite_refuse_confirm))
                .setConfirmListener(new EFConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        dialog.dimiss();
                        // The network is checked only after the user confirms; without it a toast
                        // is shown and no progress dialog is started.
                        if (!NetworkUtils.isNetworkAvailable(NotifyInviteDetailActivity.this)) {
                            showToast(getString(R.string.toast_nouse));
                            return;
                        }
                        startProgressDialog("");
                        presenter.answerInvite(detail.getBusinessId(), agree);
                    }
                });
        dialog.show();
    }

    /**
     * 加载 (或重新加载) 通知详情
     */
    @Override
    public void loadDetail() {
        // Dismisses any progress dialog started in confirmAnswer before the loading view replaces
        // the content; the retry button in onDetailError also comes through here.
        stopProgressDialog();
        showLoadingView();
        presenter.fetchDetail(noticeId);
    }

    /**
     * 处理邀请失败
     */
    @Override
    public void onAnswerError(String errorMsg) {
        stopProgressDialog();
        // An empty error message falls back to the generic network error text.
        showToast(TextUtils.isEmpty(errorMsg) ? getString(R.string.network_err) : errorMsg);
    }

    @Override
    public void onDetailLoaded(NoticeDetailResponse response) {
        if (response == null) {
            showNoneDataView();
            return;
        }
        hiddenEmptyView();
        // True only when a detail was already shown and its verify state differs from the new one,
        // e.g. PENDING before and APPROVE now; the first load always gives false. It must be
        // computed before detail is overwritten on the next line.
        boolean answered = detail != null && !TextUtils.equals(detail.getVerifyState(), response.getVerifyState());
        detail = response;
        mTextTitle.setText(response.getTitle());
        mTextTime.setText(response.getInviteTime());
        mTextContent.setText(response.getContent());
        boolean pending = TextUtils.equals(response.getVerifyState(), "PENDING");
        // The accept and refuse buttons show only in the PENDING state.
        mButtonLayout.setVisibility(pending ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(response.getVerifyState())) {
            // 主办通知等没有处理状态
            mTextState.setText("");
        } else if (pending) {
            mTextState.setText(R.string.word_to_be_confirm);
        } else if (TextUtils.equals(response.getVerifyState(), NoticeInviteHandleRequest.APPROVE)) {
            mTextState.setText(R.string.notify_todo_detail_had_confirmed);
        } else {
            mTextState.setText(R.string.notify_todo_detail_had_declined);
        }
        // Cleared first so that later reloads of the same notice do not send these broadcasts
        // again.
        if (unRead) {
            // 已读后刷新消息和通知列表的未读状态
            unRead = false;
            BroadcastSender.getInstance().send(this, "com.message.list.update", "com.notify.list.update");
        }
        if (answered) {
            // Sent only when a reload shows a different state, so listeners learn that the invite
            // was handled.
            BroadcastSender.getInstance().send(this, "com.invite.status.change");
        }
    }

    @Override
    public void onDetailError(String errorMsg) {
        // Retry reloads only when the network is available; otherwise it shows a toast and the
        // error view stays.
        showNetErrorView(errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(NotifyInviteDetailActivity.this)) {
                    loadDetail();
                } else {
                    showToast(getString(R.string.toast_nouse));
                }
            }
        });
    }
}
