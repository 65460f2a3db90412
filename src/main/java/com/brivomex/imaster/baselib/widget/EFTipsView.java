/*
 * Vertical container that inflates a tips layout and shows a content string in its text view. The
 * string comes from the ef_tip_content XML attribute when the view is inflated from a layout, and
 * setContentText can replace it later.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baselib.AppResources;
import com.zhy.autolayout.AutoLinearLayout;

public class EFTipsView extends AutoLinearLayout {

    private TextView contentView;
    private String contentString;

    public EFTipsView(Context context) {
        this(context, null);
    }

    public EFTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EFTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initView because initView uses contentString. When attrs is
        // null, as from the code-only constructors, no value is read and the inflated text stays
        // as it is.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.EFTipsView);
        if (ta != null) {
            contentString = ta.getString(AppResources.StyleableRes.EFTipsView_ef_tip_content);
            ta.recycle();
        }
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.ef_view_tips, this, true);
        contentView = findViewById(AppResources.IdRes.tv_tips_content);
        if (!TextUtils.isEmpty(contentString)) {
            contentView.setText(contentString);
        }
    }

    /**
     * Sets the text directly, so empty content clears the view, whereas the constructor skips
     * empty strings.
     */
    public void setContentText(CharSequence content) {
        contentView.setText(content);
    }
}
