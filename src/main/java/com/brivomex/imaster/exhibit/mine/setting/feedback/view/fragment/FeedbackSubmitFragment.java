/*
 * Lets the user type a feedback message, shows a live count of characters left out of 500, and
 * submits the text through a CancellationPresenter. onCreateView inflates and binds the views;
 * onActivityCreated then builds the red span, draws the starting count, creates the presenter and
 * attaches the text watcher. Pressing submit passes a fast-click check and an empty-text check,
 * calls presenter.submit and shows the loading state. The presenter reports through the
 * CancellationView callbacks: success clears the input and broadcasts "com.feedback.submit" so
 * FeedbackListFragment reloads, and failure shows the message.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.mine.setting.presenter.CancellationPresenterImpl;
import com.brivomex.imaster.exhibit.mine.setting.contract.CancellationPresenter;
import com.brivomex.imaster.exhibit.mine.setting.contract.CancellationView;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.liu.languagelib.LanguageUtils;

/**
 * <p>
 * 描述：提交反馈界面
 */
public class FeedbackSubmitFragment extends BaseTitleFragment implements CancellationView {

    @BindView(R.id.et_content)
    EditText mContent;
    @BindView(R.id.tv_feedback_tips)
    TextView mTextTips;
    @BindString(R.string.base_toast_input_content)
    String mTipContentEmpty;
    @BindString(R.string.feedback_tip_submit_success)
    String mHandleSuccess;
    @BindView(R.id.ev_feedback_state_view)
    EFEmptyView evFeedbackStateView;

    @BindString(R.string.feedback_tip_content)
    String mContentTips;

    /**
     * One span object shared by every updateCounter call; each call builds a fresh
     * SpannableStringBuilder, so the color never stacks.
     */
    private ForegroundColorSpan warningSpan;

    private CancellationPresenter presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_feedback, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before addTextWatcher, because every text change calls updateCounter, which
        // uses warningSpan.
        initWarningSpan();
        initPresenter();
        addTextWatcher();
    }

    private void initPresenter() {
        presenter = new CancellationPresenterImpl(this);
    }

    private void initWarningSpan() {
        // 改变文字颜色
        warningSpan = new ForegroundColorSpan(Color.parseColor("#f31919"));
        // Shows the full 500 before anything is typed.
        updateCounter(500);
    }

    private void addTextWatcher() {
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Remaining count is 500 minus the typed length, floored at 0: 120 characters give
                // 380, 520 give -20 and so show 0, and empty text shows 500.
                int len = 500;
                if (editable != null && editable.length() > 0) {
                    len = 500 - editable.length();
                }

                if (len < 0) {
                    len = 0;
                }
                updateCounter(len);
            }
        });
    }

    /**
     * 更新字数
     */
    private void updateCounter(int len) {
        // sLen is used only for its digit count, which sizes the colored range.
        String sLen = String.valueOf(len);
        String formatString = String.format(mContentTips, len);
        int length = formatString.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(formatString);
        // Only the Chinese text gets colored digits; other languages get the plain formatted
        // string.
        if (LanguageUtils.isChinese(mContext)) {
            // The span covers the digits that end one character before the text's end; for a
            // 12-character text and len 500 it runs from 12-1-3=8 to 11.
            spannableStringBuilder.setSpan(warningSpan, length - 1 - sLen.length(), length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextTips.setText(spannableStringBuilder);
        } else {
            mTextTips.setText(formatString);
        }

    }

    @OnClick(R.id.tv_feedback_action_submit)
    public void onViewClicked() {
        // Rapid repeat taps return here before any validation or request.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (StringUtils.isEmpty(mContent.getText().toString())) {
            showToast(mTipContentEmpty);
            return;
        }

        // Loading is shown after submit starts; onSubmitSuccess and onSubmitFailed dismiss it.
        presenter.submit(mContent.getText().toString());
        showLoading();
    }

    @Override
    public void onSubmitStart() {

    }

    @Override
    public void onSubmitProgress(String message) {

    }

    @Override
    public void onSubmitSuccess() {

        // Clearing the input fires the text watcher with empty text, so the counter returns to
        // 500.
        showToast(mHandleSuccess);
        showContent();
        // Null check covers a success reported after onDestroyView has unbound the views.
        if (mContent != null) {
            mContent.setText("");
        }

        // 通知列表刷新
        BroadcastSender.getInstance().send(mContext, "com.feedback.submit");
    }

    @Override
    public void onSubmitFailed(String message) {
        // The typed text is kept, so the user can correct it and submit again.
        showContent();
        showToast(message);
    }

    @Override
    public void onSubmitCancel() {

    }

    @Override
    public void onSubmitWarning(String msg) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why showContent and onSubmitSuccess check them first.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * 数据加载中
     */
    private void showLoading() {
        evFeedbackStateView.showLoading();
    }

    /**
     * 数据加载成功
     */
    private void showContent() {
        if (evFeedbackStateView != null) {
            evFeedbackStateView.hide();
        }
    }
}
