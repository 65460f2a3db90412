/*
 * Keeps a feed list positioned around the soft keyboard while a comment is typed. Callers first
 * set an anchor view (the whole item, or an EFCommentWidget for a reply) or an adapter position.
 * scrollToAnchor runs when the keyboard opens: it scrolls the RecyclerView so the anchor's bottom
 * meets the top of the comment box, and records the distance in scrolledBy. restoreAnchor runs
 * when the keyboard closes: it scrolls back by that distance and drops the anchor view.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.helper;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;

/**
 * 评论定位: 记住被评论的条目 (或被回复的评论), 软键盘弹出时把它滚到评论框上方, 收起时滚回原处
 */
public class CommentPositionHelper {

    private final Activity activity;
    private View anchorView;
    /**
     * -1 means no adapter position; the position is consulted only when no anchor view is set.
     */
    private int position = -1;
    /**
     * 软键盘弹出时列表滚动的距离, 收起时按此滚回
     */
    private int scrolledBy;

    public CommentPositionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 评论整条动态时, 锚点为该条目
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * 回复某条评论时, 锚点为该评论
     */
    public void setCommentWidget(EFCommentWidget commentWidget) {
        this.anchorView = commentWidget;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * 软键盘弹出: 把锚点的底部滚到评论框的顶部
     *
     * @return 本次使用的锚点, 收起时传回 restoreAnchor
     */
    public View scrollToAnchor(final RecyclerView recyclerView, final EFCommentBox commentBox, int commentType) {
        View anchor = anchorView;
        // Falls back to the view at the stored position; findViewByPosition returns null when that
        // item is not laid out, and then nothing scrolls.
        if (anchor == null && recyclerView.getLayoutManager() != null && position >= 0) {
            anchor = recyclerView.getLayoutManager().findViewByPosition(position);
        }
        if (anchor == null || commentBox == null || activity.isFinishing()) {
            return anchor;
        }
        final View target = anchor;
        // 评论框刚显示, 等它布局完成后再计算位置
        commentBox.post(new Runnable() {
            @Override
            public void run() {
                int[] anchorLocation = new int[2];
                target.getLocationOnScreen(anchorLocation);
                int[] boxLocation = new int[2];
                commentBox.getLocationOnScreen(boxLocation);
                // Example: anchor top at 900 with height 200 and box top at 700 gives dy = 400, so
                // the list scrolls up 400 px; an anchor whose bottom is already above the box
                // gives dy <= 0 and no scroll.
                int dy = anchorLocation[1] + target.getHeight() - boxLocation[1];
                if (dy > 0) {
                    recyclerView.smoothScrollBy(0, dy);
                    scrolledBy = dy;
                } else {
                    scrolledBy = 0;
                }
            }
        });
        return anchor;
    }

    /**
     * 软键盘收起: 滚回弹出前的位置
     */
    public void restoreAnchor(RecyclerView recyclerView, EFCommentBox commentBox, int commentType, View anchor) {
        if (scrolledBy != 0) {
            recyclerView.smoothScrollBy(0, -scrolledBy);
            scrolledBy = 0;
        }
        anchorView = null;
    }
}
