/*
 * Stacks a comment widget over a translation line in a vertical layout; setCommentText hands the
 * comment to the widget and shows the translation text only when the comment carries a non-empty
 * one, while getCommentData supplies the original text to translate and getData returns the bound
 * comment.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

/**
 * 可翻译的单条评论: 上面是评论原文 (人名可点击), 有译文时下面显示译文
 */
public class EFCommentWidgetRootView extends LinearLayout {

    private final EFCommentWidget commentView;
    private final TextView translateView;
    private ExhibitorCircleComment data;

    public EFCommentWidgetRootView(Context context) {
        this(context, null);
    }

    public EFCommentWidgetRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        commentView = new EFCommentWidget(context);
        addView(commentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        translateView = new TextView(context);
        // Starts hidden so a comment without a translation takes no space until setCommentText
        // finds one.
        translateView.setVisibility(GONE);
        addView(translateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 显示评论 (含译文)
     */
    public void setCommentText(ExhibitorCircleComment data) {
        this.data = data;
        commentView.setData(data);
        // A null comment is still passed to the widget and is treated like one without a
        // translation, so the line is hidden again; this also clears a translation left by an
        // earlier comment when the view is reused.
        String translate = data == null ? null : data.getTranslateContent();
        if (TextUtils.isEmpty(translate)) {
            translateView.setVisibility(GONE);
        } else {
            translateView.setText(translate);
            translateView.setVisibility(VISIBLE);
        }
    }

    public ExhibitorCircleComment getData() {
        return data;
    }

    /**
     * 要翻译的评论内容
     */
    public String getCommentData() {
        return data == null ? "" : data.getCommentContent();
    }

    EFCommentWidget getCommentView() {
        return commentView;
    }
}
