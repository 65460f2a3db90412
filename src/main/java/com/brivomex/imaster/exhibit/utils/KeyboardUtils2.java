/*
 * Detects the soft keyboard showing or hiding by watching global layout passes of an activity's
 * decor view, and reports each change to a listener. The static addKeyboardListener builds an
 * instance and calls observe. observe attaches one layout listener, which keeps its own last
 * height and visibility state. The activity is held only weakly, so observe does nothing if the
 * activity has already been collected or if the listener is null.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class KeyboardUtils2 {
    /**
     * Held weakly, so this helper does not by itself keep the activity from being collected.
     */
    private WeakReference<Activity> activityRef;
    private KeyboardListener listener;

    public interface KeyboardListener {
        void onKeyboardChanged(int keyboardHeight, boolean isShow);
    }

    private KeyboardUtils2(Activity activity, KeyboardListener listener) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.listener = listener;
    }

    public void observe() {
        if (listener == null) {
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        setListener(listener);
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Reused on every layout pass and cleared before each read, so no stale frame carries
            // over.
            private Rect visibleFrame = new Rect();

            private boolean keyboardVisible = false;

            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                visibleFrame.setEmpty();
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                int visibleHeight = visibleFrame.height();
                int screenHeight = decorView.getHeight();
                // The height hidden below the visible frame. For example, a 2000-pixel decor view
                // with 1400 visible pixels gives 600.
                int keyboardHeight = screenHeight - visibleHeight;

                // Passes where the hidden height has not changed do no work.
                if (lastHeight != keyboardHeight) {
                    // 可见区域小于视图高度的 75% 时视为键盘弹出
                    float keyboardRatio = 1.0f * visibleHeight / screenHeight * 1.0f;
                    boolean isVisible;
                    // With the numbers above, 1400 / 2000 = 0.7, which is below 0.75, so the
                    // keyboard counts as shown. A ratio of exactly 0.75 counts as hidden.
                    if (keyboardRatio < 0.75f ) {
                        isVisible = true;
                    } else {
                        isVisible = false;
                    }
                    // The listener fires only when visibility flips, not on every height change.
                    // Because keyboardVisible starts false, the first callback is always a show.
                    if (isVisible != keyboardVisible) {
                        listener.onKeyboardChanged(keyboardHeight, isVisible);
                        keyboardVisible = isVisible;
                    }
                    lastHeight = keyboardHeight;
                }
            }
        });
    }

    public static void addKeyboardListener(Activity activity, KeyboardListener listener) {
        KeyboardUtils2 observer = new KeyboardUtils2(activity, listener);
        observer.observe();
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
