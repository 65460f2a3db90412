/*
 * Rotates one-line notices vertically; each notice is a title and an optional subtitle, each
 * tinted from its own list of colours filled by the add methods. startAutoRun shows the first
 * notice without animation and, when there are more, posts a main-thread runnable that advances
 * the index every three seconds and reposts itself. stopAutoRun, clear and detaching from the
 * window cancel it. Entries are matched by position, so titles set the count and the other lists
 * may be shorter.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直方向自动轮播的公告：每条由标题（左侧颜色）和副标题（右侧颜色）组成
 */
public class AutoScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 300;

    private final List<String> titles = new ArrayList<>();
    private final List<String> subTitles = new ArrayList<>();
    private final List<String> leftColors = new ArrayList<>();
    private final List<String> rightColors = new ArrayList<>();
    /**
     * Bound to the main looper so the runnable may change views; all posts go through this one
     * handler so removeCallbacks can cancel them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentIndex = 0;
    private boolean running;

    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            // When stopped or cleared the pass ends without reposting, which ends the loop.
            if (!running || titles.isEmpty()) {
                return;
            }
            // Wraps around: with three notices the index goes 0, 1, 2, 0. setText below plays the
            // slide animations, unlike setCurrentText used for the first notice.
            currentIndex = (currentIndex + 1) % titles.size();
            setText(buildText(currentIndex));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // Incoming text starts one view height below and slides up into place while the outgoing
        // text slides up by its own height, so notices scroll upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    public View makeView() {
        // The switcher calls this for each of its two child views, so both get the same
        // single-line, ellipsized style.
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * 清空已添加的公告（重新加载前调用）
     */
    public void clear() {
        stopAutoRun();
        titles.clear();
        subTitles.clear();
        leftColors.clear();
        rightColors.clear();
    }

    public void addTitle(String title) {
        titles.add(title == null ? "" : title);
    }

    public void addSubTitle(String subTitle) {
        subTitles.add(subTitle == null ? "" : subTitle);
    }

    public void addLeftColor(String color) {
        leftColors.add(color);
    }

    public void addRightColor(String color) {
        rightColors.add(color);
    }

    /**
     * 显示第一条并开始轮播，多于一条时每 3 秒切换
     */
    public void startAutoRun() {
        // Removing first means a repeated start never leaves two runnables queued.
        handler.removeCallbacks(nextRunnable);
        if (titles.isEmpty()) {
            return;
        }
        currentIndex = 0;
        setCurrentText(buildText(0));
        running = true;
        // With a single notice nothing is posted, so it stays shown without animating.
        if (titles.size() > 1) {
            handler.postDelayed(nextRunnable, INTERVAL);
        }
    }

    public void stopAutoRun() {
        running = false;
        handler.removeCallbacks(nextRunnable);
    }

    private CharSequence buildText(int index) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // titles must hold the index; subtitles and colours are used only when their lists reach
        // it.
        String title = titles.get(index);
        builder.append(title);
        builder.setSpan(new ForegroundColorSpan(parseColor(leftColors, index)), 0, title.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String subTitle = index < subTitles.size() ? subTitles.get(index) : "";
        if (!TextUtils.isEmpty(subTitle)) {
            // Two spaces separate the parts, and the subtitle span starts after them so the spaces
            // take no colour.
            builder.append("  ");
            int start = builder.length();
            builder.append(subTitle);
            builder.setSpan(new ForegroundColorSpan(parseColor(rightColors, index)), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private int parseColor(List<String> colors, int index) {
        try {
            if (index < colors.size() && !TextUtils.isEmpty(colors.get(index))) {
                return Color.parseColor(colors.get(index));
            }
        } catch (IllegalArgumentException ignored) {
        }
        // Missing, empty and unparseable colours all fall back to dark gray.
        return Color.DKGRAY;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posting loop so the handler no longer updates a view that has left the window.
        stopAutoRun();
        super.onDetachedFromWindow();
    }
}
