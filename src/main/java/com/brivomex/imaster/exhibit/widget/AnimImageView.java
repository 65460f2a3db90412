/*
 * Full-screen image view for a photo browser that grows out of a thumbnail's on-screen rectangle
 * on entry and shrinks back into it on exit. Both animations rely on calcTransform, which turns a
 * screen Rect into scale and translation values with the pivot at the top-left corner, and both
 * run for 300 ms. Touches go through a GestureDetector only when a PhotoTapListener is set. A
 * confirmed single tap is reported either with coordinates relative to the drawn image or as an
 * outside tap. The drawable is cleared by destroy and also on detaching from the window, unless
 * that is turned off with setCleanOnDetachedFromWindow.
 */
package com.brivomex.imaster.exhibit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.photo.listener.PhotoTapListener;

/**
 * 图片浏览用的 ImageView：从列表中图片的位置放大进入，退出时缩回原位置
 */
public class AnimImageView extends AppCompatImageView {

    private static final long ANIM_DURATION = 300;

    private PhotoTapListener photoTapListener;
    /**
     * When true, detaching from the window drops the drawable.
     */
    private boolean cleanOnDetachedFromWindow = true;
    /**
     * Applied at each ACTION_DOWN; false asks the parent not to intercept the rest of the gesture.
     */
    private boolean allowParentInterceptOnEdge = true;
    private final GestureDetector gestureDetector;

    public interface OnEnterAnimEndListener {
        void onEnterAnimEnd();
    }

    public interface OnExitAnimEndListener {
        void onExitAnimEnd();
    }

    public AnimImageView(Context context) {
        this(context, null);
    }

    public AnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture, which
                // it needs before it can confirm a single tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return dispatchPhotoTap(e.getX(), e.getY());
            }
        });
    }

    public void setOnPhotoTapListener(PhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setCleanOnDetachedFromWindow(boolean clean) {
        this.cleanOnDetachedFromWindow = clean;
    }

    /**
     * 图片已在边缘时是否允许父布局（ViewPager）接管横向滑动
     */
    public void setAllowParentInterceptOnEdge(boolean allow) {
        this.allowParentInterceptOnEdge = allow;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event sets the flag, and the parent keeps it for the whole gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(!allowParentInterceptOnEdge);
        }
        // Without a listener the detector is skipped and the base ImageView handles the touch.
        if (photoTapListener != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean dispatchPhotoTap(float x, float y) {
        if (photoTapListener == null) {
            return false;
        }
        RectF displayRect = getDisplayRect();
        if (displayRect != null && displayRect.contains(x, y)) {
            // Tap position as a fraction of the drawn image. With the image drawn from left 100
            // and 400 px wide, a tap at x 300 gives 0.5.
            float xResult = (x - displayRect.left) / displayRect.width();
            float yResult = (y - displayRect.top) / displayRect.height();
            photoTapListener.onPhotoTap(this, xResult, yResult);
        } else {
            photoTapListener.onOutsideTap();
        }
        // Returns true in both branches, so a tap counts as handled whether or not it hit the
        // image.
        return true;
    }

    /**
     * 图片在控件中显示的区域
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        // Drawables without a positive intrinsic size, such as a plain color, have no measurable
        // image area, so every tap counts as outside.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image matrix maps drawable coordinates into the content area; the padding offset
        // then moves the rect into view coordinates.
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    /**
     * 从屏幕上的 bounds 区域放大到整个控件
     */
    public void playEnterAnima(final Rect bounds, final OnEnterAnimEndListener listener) {
        if (bounds == null) {
            if (listener != null) {
                listener.onEnterAnimEnd();
            }
            return;
        }
        // Posted so the view has been laid out and its size and screen position are valid when
        // calcTransform runs.
        post(new Runnable() {
            @Override
            public void run() {
                float[] from = calcTransform(bounds);
                // A top-left pivot matches calcTransform, which derives the translation from the
                // rect's left and top edges.
                setPivotX(0);
                setPivotY(0);
                // The start values are applied before the animator starts, so the first drawn
                // frame already sits over the thumbnail.
                setScaleX(from[0]);
                setScaleY(from[1]);
                setTranslationX(from[2]);
                setTranslationY(from[3]);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        ObjectAnimator.ofFloat(AnimImageView.this, "scaleX", from[0], 1f),
                        ObjectAnimator.ofFloat(AnimImageView.this, "scaleY", from[1], 1f),
                        ObjectAnimator.ofFloat(AnimImageView.this, "translationX", from[2], 0f),
                        ObjectAnimator.ofFloat(AnimImageView.this, "translationY", from[3], 0f));
                set.setDuration(ANIM_DURATION);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onEnterAnimEnd();
                        }
                    }
                });
                set.start();
            }
        });
    }

    /**
     * 缩回到屏幕上的 bounds 区域，背景同时淡出
     */
    public void playExitAnima(Rect bounds, Drawable background, final OnExitAnimEndListener listener) {
        // With no bounds, or no laid-out size, there is nothing to shrink toward, so the end
        // callback runs at once.
        if (bounds == null || getWidth() == 0 || getHeight() == 0) {
            if (listener != null) {
                listener.onExitAnimEnd();
            }
            return;
        }
        float[] to = calcTransform(bounds);
        setPivotX(0);
        setPivotY(0);
        AnimatorSet set = new AnimatorSet();
        // Starts from the current scale and translation, so the shrink continues from wherever the
        // view is now.
        set.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), to[0]),
                ObjectAnimator.ofFloat(this, "scaleY", getScaleY(), to[1]),
                ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), to[2]),
                ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), to[3]));
        if (background != null) {
            // A second playTogether adds the background fade to the same set, so it runs alongside
            // the shrink.
            set.playTogether(ObjectAnimator.ofInt(background, "alpha", 255, 0));
        }
        set.setDuration(ANIM_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onExitAnimEnd();
                }
            }
        });
        set.start();
    }

    /**
     * 把控件缩放平移到屏幕区域 bounds 所需的 scaleX、scaleY、translationX、translationY
     */
    private float[] calcTransform(Rect bounds) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Clamped to 1 to avoid dividing by zero before layout.
        float width = Math.max(getWidth(), 1);
        float height = Math.max(getHeight(), 1);
        // Example: a 1080x1920 view at screen (0,0) with no translation and bounds
        // (100,200)-(370,680) gives scale 0.25 by 0.25 and translation 100 by 200.
        float scaleX = bounds.width() / width;
        float scaleY = bounds.height() / height;
        // getLocationOnScreen already includes the current translation, so it is subtracted to get
        // the untranslated position that the new translation is measured from.
        float translationX = bounds.left - (location[0] - getTranslationX());
        float translationY = bounds.top - (location[1] - getTranslationY());
        return new float[]{scaleX, scaleY, translationX, translationY};
    }

    /**
     * 页面销毁时停止动画并释放图片
     */
    public void destroy() {
        // Stops running animations, drops the tap and click listeners and releases the drawable,
        // so the page can be freed.
        animate().cancel();
        clearAnimation();
        photoTapListener = null;
        setOnClickListener(null);
        setImageDrawable(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (cleanOnDetachedFromWindow) {
            setImageDrawable(null);
        }
    }
}
