/*
 * Renders one comment as a single line of spanned text, with the commenter's name and, for
 * replies, the receiver's name as separately clickable links. setData rebuilds the whole text each
 * time it is called. A click on a name sets nameClicked and calls the item listener, and the
 * containing layout reads and clears that flag through consumeNameClick to skip its own row click.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

/**
 * 单条评论: "评论人: 内容" 或 "评论人 回复 被回复人: 内容", 人名可单独点击
 */
public class EFCommentWidget extends AppCompatTextView {

    private ExhibitorCircleComment data;
    private OnCommentWidgetItemClickListener onCommentWidgetItemClickListener;
    /**
     * 点中人名时整条评论的点击不再响应
     */
    private boolean nameClicked;

    public EFCommentWidget(Context context) {
        this(context, null);
    }

    public EFCommentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod routes taps inside the text to the ClickableSpan objects; without it
        // the names would not react.
        setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight removes the colored background LinkMovementMethod draws over a
        // pressed link.
        setHighlightColor(0);
    }

    public void setData(ExhibitorCircleComment data) {
        this.data = data;
        if (data == null) {
            setText("");
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Example: commenter A replying to B with content hi gives "A reply B: hi", with A and B
        // clickable and reply taken from R.string.comment_reply; with no receiver it is "A: hi".
        appendName(builder, data.getCommentName());
        if (!TextUtils.isEmpty(data.getReceiveCommentName())) {
            builder.append(" ").append(getContext().getString(R.string.comment_reply)).append(" ");
            appendName(builder, data.getReceiveCommentName());
        }
        builder.append(": ");
        // Empty or missing content still leaves the trailing ": ".
        if (!TextUtils.isEmpty(data.getCommentContent())) {
            builder.append(data.getCommentContent());
        }
        setText(builder);
    }

    private void appendName(SpannableStringBuilder builder, final String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The span covers exactly the appended name, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended afterwards out of it.
        int start = builder.length();
        builder.append(name);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                nameClicked = true;
                if (onCommentWidgetItemClickListener != null) {
                    // data is read when the click happens, so the listener gets the comment from
                    // the latest setData call.
                    onCommentWidgetItemClickListener.onCommentItemClick(data, name);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public ExhibitorCircleComment getData() {
        return data;
    }

    public void setOnCommentWidgetItemClickListener(OnCommentWidgetItemClickListener listener) {
        this.onCommentWidgetItemClickListener = listener;
    }

    /**
     * 本次点击是否落在人名上 (读取后复位)
     */
    public boolean consumeNameClick() {
        boolean clicked = nameClicked;
        nameClicked = false;
        return clicked;
    }

    public interface OnCommentWidgetItemClickListener {
        /**
         * @param comment  被点击的评论
         * @param clickStr 被点击的人名
         */
        void onCommentItemClick(ExhibitorCircleComment comment, CharSequence clickStr);
    }
}
