/*
 * Builds a horizontal input bar in code, an EditText that takes the spare width beside a send
 * button, starting hidden. show records which comment is being replied to, sets the hint, makes
 * the bar visible and asks the input method for the keyboard; dismiss hides both again. A send
 * click passes the trimmed text and the reply target, null for a plain comment, to the listener,
 * and no check for empty text is made here.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

/**
 * 商圈评论输入框: 评论圈子或回复某条评论, 点击发送时回调输入内容
 */
public class EFCommentBox extends LinearLayout {

    /**
     * 评论圈子
     */
    public static final int TYPE_COMMENT = 0;
    /**
     * 回复评论
     */
    public static final int TYPE_REPLY = 1;

    private EditText mInput;
    /**
     * Null while commenting on the post itself; it is overwritten on every show call, so one reply
     * target never carries over to the next show.
     */
    private ExhibitorCircleComment mReplyTo;
    private int mCommentType = TYPE_COMMENT;
    private OnCommentSendClickListener mListener;

    public EFCommentBox(Context context) {
        this(context, null);
    }

    public EFCommentBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mInput = new EditText(context);
        // Zero width with weight 1 makes the EditText take all the space left after the button.
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText(R.string.comment_send);
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCommentSendClick(v, mReplyTo, mInput.getText().toString().trim());
            }
        });
        setVisibility(GONE);
    }

    public void setOnCommentSendClickListener(OnCommentSendClickListener listener) {
        mListener = listener;
    }

    /**
     * 显示输入框并弹出软键盘
     *
     * @param hint    调用方传入的id, 不作提示: 评论时为默认提示, 回复时为"回复 被回复人"
     * @param replyTo 被回复的评论, 为空时评论圈子
     */
    public void show(String hint, ExhibitorCircleComment replyTo, boolean clear) {
        mReplyTo = replyTo;
        // The type follows replyTo alone, and getCommentType returns it so callers can tell which
        // kind of send is in progress.
        mCommentType = replyTo == null ? TYPE_COMMENT : TYPE_REPLY;
        if (clear) {
            clearInput();
        }
        mInput.setHint(replyTo == null ? getContext().getString(R.string.comment_hint)
                : getContext().getString(R.string.comment_reply) + " " + replyTo.getCommentName());
        setVisibility(VISIBLE);
        // Focus goes to the EditText before showSoftInput so the keyboard attaches to it.
        mInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏输入框
     *
     * @param clear 是否清空已输入的内容
     */
    public void dismiss(boolean clear) {
        if (clear) {
            clearInput();
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        }
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public int getCommentType() {
        return mCommentType;
    }

    public void clearInput() {
        mInput.setText("");
    }

    public interface OnCommentSendClickListener {
        void onCommentSendClick(View v, ExhibitorCircleComment comment, String content);
    }
}
