/*
 * Shows a post's comments as a vertical stack of EFCommentWidget rows. setComments trims or grows
 * the children to the list size and rebinds each row, so rows are reused across calls.
 * createWidget wires each new row once, forwarding name clicks to one listener and whole-row
 * clicks to another, with consumeNameClick telling the two apart.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

import java.util.List;

/**
 * 评论列表: 每条评论一个 EFCommentWidget, 点击整条评论回复, 点击人名单独回调
 */
public class EFCommentContentsLayout extends LinearLayout {

    private OnCommentItemClickListener onCommentItemClickListener;
    private EFCommentWidget.OnCommentWidgetItemClickListener onCommentWidgetItemClickListener;

    public EFCommentContentsLayout(Context context) {
        this(context, null);
    }

    public EFCommentContentsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setComments(List<ExhibitorCircleComment> comments) {
        // A null list is treated as empty and removes every row; rows are removed only from the
        // end, so the rest keep their place.
        int count = comments == null ? 0 : comments.size();
        // 复用已有的评论控件, 多余的移除
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            EFCommentWidget widget;
            if (i < getChildCount()) {
                // The cast holds as long as only rows made by createWidget are added to this
                // layout.
                widget = (EFCommentWidget) getChildAt(i);
            } else {
                widget = createWidget();
                addView(widget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            widget.setData(comments.get(i));
        }
    }

    private EFCommentWidget createWidget() {
        final EFCommentWidget widget = new EFCommentWidget(getContext());
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        widget.setPadding(0, padding, 0, padding);
        widget.setOnCommentWidgetItemClickListener(new EFCommentWidget.OnCommentWidgetItemClickListener() {
            @Override
            public void onCommentItemClick(ExhibitorCircleComment comment, CharSequence clickStr) {
                // The field is read at click time, so a listener set after the row was created
                // still receives the click.
                if (onCommentWidgetItemClickListener != null) {
                    onCommentWidgetItemClickListener.onCommentItemClick(comment, clickStr);
                }
            }
        });
        widget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a name runs the ClickableSpan first and the view's own click
                // afterwards; the flag set by the span makes this row click return early, so one
                // tap never counts as both a name click and a reply.
                if (widget.consumeNameClick()) {
                    return;
                }
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onCommentItemClick(widget);
                }
            }
        });
        return widget;
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        this.onCommentItemClickListener = listener;
    }

    public void setOnCommentWidgetItemClickListener(EFCommentWidget.OnCommentWidgetItemClickListener listener) {
        this.onCommentWidgetItemClickListener = listener;
    }

    public interface OnCommentItemClickListener {
        void onCommentItemClick(EFCommentWidget widget);
    }
}
