/*
 * Animates floating hearts. Each addFavor call adds a fresh HeartView at the bottom centre and
 * runs one AnimatorSet that lifts, drifts, grows and fades it. The view is removed when the set
 * ends, so children do not pile up. Colour, sideways drift, duration and start delay are random
 * for each heart.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.widget.wanttosee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * "想看" 飘心动画: 每次 addFavor 从底部中间飘起一颗随机颜色的心, 边飘边淡出
 */
public class TCWSLayout extends RelativeLayout {

    private static final int[] COLORS = {0xFFFF7875, 0xFFFFC069, 0xFF95DE64, 0xFF69C0FF, 0xFFB37FEB, 0xFFFF85C0};
    private static final long DURATION = 1500;

    private final Random random = new Random();
    private final int heartSize;

    public TCWSLayout(Context context) {
        this(context, null);
    }

    public TCWSLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCWSLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 24 dp in pixels; this is also the unit for the rise and drift distances.
        heartSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        // Hearts travel above and beside this layout's bounds, so children must not be clipped to
        // it.
        setClipChildren(false);
    }

    /**
     * 飘一颗心
     */
    public void addFavor() {
        final HeartView heart = new HeartView(getContext(), COLORS[random.nextInt(COLORS.length)]);
        LayoutParams params = new LayoutParams(heartSize, heartSize);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);

        // The rise is at least six heart sizes, so a layout with no height yet still animates;
        // with 72 px hearts that minimum is 432 px.
        float rise = Math.max(getHeight(), heartSize * 6);
        // Drift spans -1.5 to +1.5 heart widths, about ±108 px for a 72 px heart.
        float drift = (random.nextFloat() - 0.5f) * heartSize * 3;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0, -rise),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0, drift),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.4f, 1f));
        // Each heart runs for 1500 to 1999 ms and starts after 0 to 299 ms, so rapid taps do not
        // move in lockstep.
        set.setDuration(DURATION + random.nextInt(500));
        set.setStartDelay(random.nextInt(300));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after a cancel, so the heart is removed either way.
                removeView(heart);
            }
        });
        set.start();
    }

    /**
     * 一颗心
     */
    private static class HeartView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context, int color) {
            super(context);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The path is rebuilt from the current size on every draw. Two cubic curves run from
            // the bottom tip at 90% height up to the notch at 30% and back, and their control
            // points lie beyond the left and right edges to form the lobes.
            float w = getWidth();
            float h = getHeight();
            path.reset();
            path.moveTo(w / 2, h * 0.9f);
            path.cubicTo(-w * 0.2f, h * 0.45f, w * 0.2f, -h * 0.1f, w / 2, h * 0.3f);
            path.cubicTo(w * 0.8f, -h * 0.1f, w * 1.2f, h * 0.45f, w / 2, h * 0.9f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
