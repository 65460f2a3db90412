/*
 * Tag adapter for live activity types. getView builds a new padded TextView per item whose text
 * color and border follow the checked state, so the FlowLayout tag host only has to toggle that
 * state. Colors and sizes, including the theme color, are computed anew on every call.
 */
package com.brivomex.imaster.exhibit.widget.drop;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;

import java.util.List;

/**
 * 直播筛选中的活动类型标签，选中时使用主题色边框和文字
 */
public class ConstellationAdapter extends TagAdapter<LiveActivityTypeResponse> {

    private final Context context;

    public ConstellationAdapter(Context context, List<LiveActivityTypeResponse> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, LiveActivityTypeResponse item) {
        TextView textView = new TextView(context);
        int padH = dp(12);
        int padV = dp(6);
        textView.setPadding(padH, padV, padH, padV);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setText(item.getActivityType());
        int themeColor = ThemeUtils.getThemeColor();
        // Order matters: the first matching entry wins, so the checked entry must come before the
        // empty set, which matches every state.
        textView.setTextColor(new android.content.res.ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{themeColor, 0xFF333333}));
        StateListDrawable background = new StateListDrawable();
        // Both backgrounds share the same light fill; only the 1 dp stroke color tells them apart.
        background.addState(new int[]{android.R.attr.state_checked}, roundRect(themeColor));
        background.addState(new int[]{}, roundRect(0xFFF5F5F5));
        textView.setBackground(background);
        // MarginLayoutParams carry 5 dp of spacing on each side of the tag.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(5), dp(5), dp(5), dp(5));
        textView.setLayoutParams(lp);
        return textView;
    }

    private GradientDrawable roundRect(int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFF5F5F5);
        drawable.setCornerRadius(dp(4));
        drawable.setStroke(dp(1), strokeColor);
        return drawable;
    }

    /**
     * Rounds to the nearest pixel: 12 dp at density 2.75 is 33 px.
     */
    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
