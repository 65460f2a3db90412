/*
 * Shows a post's comments as a vertical stack of EFCommentWidgetRootView rows, each exposing an
 * inner EFCommentWidget. setData reuses existing rows, adds or removes rows to match the list and
 * passes each comment to setCommentText. createItem wires three paths per row: name taps from the
 * inner widget go to OnCommentWidgetItemClickListener, other taps to OnCommentItemClickListener,
 * and long presses to OnCommentItemLongClickListener, each read from its field at event time.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

import java.util.List;

/**
 * 可翻译的评论列表: 点击评论回复, 点击人名单独回调, 长按评论翻译
 */
public class EFCommentContentsRootLayout extends LinearLayout {

    private OnCommentItemClickListener onCommentItemClickListener;
    private OnCommentWidgetItemClickListener onCommentWidgetItemClickListener;
    private OnCommentItemLongClickListener onCommentItemLongClickListener;

    public EFCommentContentsRootLayout(Context context) {
        this(context, null);
    }

    public EFCommentContentsRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<ExhibitorCircleComment> comments) {
        // A null list counts as empty and removes every row; rows are removed only from the end,
        // so the rest keep their place.
        int count = comments == null ? 0 : comments.size();
        // 复用已有的评论控件, 多余的移除
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            EFCommentWidgetRootView item;
            if (i < getChildCount()) {
                // The cast holds as long as only rows made by createItem are added to this layout.
                item = (EFCommentWidgetRootView) getChildAt(i);
            } else {
                item = createItem();
                addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            item.setCommentText(comments.get(i));
        }
    }

    private EFCommentWidgetRootView createItem() {
        final EFCommentWidgetRootView item = new EFCommentWidgetRootView(getContext());
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        item.setPadding(0, padding, 0, padding);
        final EFCommentWidget commentView = item.getCommentView();
        // Adapts the inner widget's callback to this class's own interface, which differs only in
        // its method name.
        commentView.setOnCommentWidgetItemClickListener(new EFCommentWidget.OnCommentWidgetItemClickListener() {
            @Override
            public void onCommentItemClick(ExhibitorCircleComment comment, CharSequence clickStr) {
                if (onCommentWidgetItemClickListener != null) {
                    onCommentWidgetItemClickListener.onCommentWidgetItemClick(comment, clickStr);
                }
            }
        });
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a name has already gone to the name listener; the flag its span set is
                // cleared here and the row click is skipped, so the next plain tap counts as a row
                // click again.
                if (commentView.consumeNameClick()) {
                    return;
                }
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onCommentItemClick(item);
                }
            }
        };
        OnLongClickListener longClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the method returns false, so the long press counts as
                // unhandled.
                return onCommentItemLongClickListener != null
                        && onCommentItemLongClickListener.onCommentItemLongClick(item);
            }
        };
        // 评论原文控件会消费触摸, 所以两处都要设置
        item.setOnClickListener(clickListener);
        // Whichever of the two views takes the tap, the listener reports item, the row, so callers
        // see one object per comment.
        commentView.setOnClickListener(clickListener);
        item.setOnLongClickListener(longClickListener);
        commentView.setOnLongClickListener(longClickListener);
        return item;
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        this.onCommentItemClickListener = listener;
    }

    public void setOnCommentWidgetItemClickListener(OnCommentWidgetItemClickListener listener) {
        this.onCommentWidgetItemClickListener = listener;
    }

    public void setOnCommentItemLongClickListener(OnCommentItemLongClickListener listener) {
        this.onCommentItemLongClickListener = listener;
    }

    public interface OnCommentItemClickListener {
        void onCommentItemClick(EFCommentWidgetRootView w);
    }

    public interface OnCommentWidgetItemClickListener {
        void onCommentWidgetItemClick(ExhibitorCircleComment commentCell, CharSequence span);
    }

    public interface OnCommentItemLongClickListener {
        boolean onCommentItemLongClick(EFCommentWidgetRootView w);
    }
}
