/*
 * A vertical compound view that inflates a title-and-content layout and shows a list of strings as
 * newline-joined text under the title. The constructor inflates the layout, then reads
 * limitContent and maxCount from the styled attributes. setContent(List) uses those two values
 * both to build the text and to decide whether the extra "more" row is shown. The single-string
 * setContent and the colour setters change only the inflated child views.
 */
package com.brivomex.imaster.exhibit.message.notification.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 功能：展示通知类型
 */
public class NoticeTodoView extends AutoLinearLayout {
    private TextView titleView;
    private TextView contentView;
    private AutoLinearLayout moreDataLayout;

    /**
     * When true, only the first maxCount items are shown and the more row can appear; read from
     * attribute index 0 with a default of true.
     */
    private boolean limitContent;
    /**
     * Item cap applied while limitContent is true; read from attribute index 1 with a default of
     * 2.
     */
    private int maxCount;

    public NoticeTodoView(Context context) {
        this(context, null);
    }

    public NoticeTodoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeTodoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views are inflated before the attributes are read; initView does not use limitContent or
        // maxCount, so this order is harmless.
        initView(context);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoticeTodoView);
        // Indexes 0 and 1 are positions in the R.styleable.NoticeTodoView array, so they must
        // match that array's order.
        limitContent = typedArray.getBoolean(0, true);
        maxCount = typedArray.getInt(1, 2);
        if (typedArray != null ) {
            typedArray.recycle();
        }
    }

    /**
     * 初始化布局
     *
     * @param context Context
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with attachToRoot true adds the layout's children under this view, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_notice_todo, this, true);
        titleView = (TextView) findViewById(R.id.tv_item_notify_todo_title);
        contentView = (TextView) findViewById(R.id.tv_item_notify_invite_content);
        moreDataLayout = (AutoLinearLayout) findViewById(R.id.ll_notify_todo_has_more_data);
    }

    /**
     * 设置顶部标题显示
     *
     * @param title 需要显示的内容
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * 设置底部列表显示
     *
     * @param contentList 需要显示的数据
     */
    public void setContent(List<String> contentList) {
        // A null or empty list clears the text but leaves the more row's visibility as it was
        // before.
        if (CollectionUtils.isEmpty(contentList)) {
            contentView.setText("");
        } else {
            contentView.setText(buildContentText(contentList));
            // Example: with limitContent true and maxCount 2, a three-item list shows two lines
            // and reveals the more row, while a two-item list hides it.
            if (limitContent) {
                if (contentList.size() > maxCount) {
                    moreDataLayout.setVisibility(VISIBLE);
                } else {
                    moreDataLayout.setVisibility(GONE);
                }
            } else {
                moreDataLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置底部列表文字为单独显示
     */
    public void setContent(String string) {
        // Bypasses the item cap and hides the more row, whatever its earlier state.
        contentView.setText(string);
        moreDataLayout.setVisibility(GONE);
    }

    /**
     * 设置title文字颜色
     * @param color int
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 设置 content 字体颜色
     * @param color int
     */
    public void setContentColor(int color) {
        contentView.setTextColor(color);
    }

    /**
     * 构建文字内容
     * @param contentList 数据源
     * @return 字符串内容
     */
    private String buildContentText(List<String> contentList) {
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        if (CollectionUtils.isEmpty(contentList)) {
            return builder.toString();
        }
        // countItem is min(size, maxCount) while limiting, otherwise size. Items are joined with
        // '\n' and no trailing newline, so ["a","b","c"] with maxCount 2 gives "a\nb".
        int countItem;
        if (limitContent) {
            countItem = contentList.size() > maxCount ? maxCount : contentList.size();
        } else {
            countItem = contentList.size();
        }
        for (int i = 0; i < countItem; i++) {
            builder.append(contentList.get(i));
            if (i != (countItem - 1)) {
                builder.append('\n');
            }
        }
        return builder.toString();
    }
}
