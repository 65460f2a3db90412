/*
 * Footer for "pull up to load more": every constructor inflates a layout holding one text view
 * into this LinearLayout and binds that view to mTvFooter. After that, callers can set the text's
 * bottom margin through a call that returns the footer itself, so it can be chained.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;

/**
 * 上拉加载更多
 */

public class EFFooterLayout extends LinearLayout{
    @BindView(R.id.tv_footer)
    TextView mTvFooter;


    public EFFooterLayout(Context context) {
        super(context);
        init(context);
    }

    public EFFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EFFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // The layout is attached to this view, so inflate returns this view, and the bind call
        // then fills mTvFooter on this instance through EFFooterLayout_ViewBinding.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_footer_view, this);
        ButterKnife.bind(view);
    }

    /**
     * 设置底部间距
     */
    public EFFooterLayout setFooterMarginBottom(int bottom) {
        // The cast only works if the text view's parent in layout_footer_view is a LinearLayout.
        // mTvFooter is bound in init, which every constructor calls, so it is set by the time this
        // runs.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvFooter.getLayoutParams();
        // The bottom margin is the bottom argument in dp, converted to pixels.
        params.setMargins(0,0,0, ClickUtils.dp2px(App.getInstance(), bottom));
        mTvFooter.setLayoutParams(params);
        // Returns the footer itself so the call can be chained after construction.
        return EFFooterLayout.this;
    }
}
