/*
 * An edit text that draws glyphs from the iconfont.ttf asset. The typeface is loaded once through
 * a static holder and shared by all instances. The keyboard action key is set to search. Each
 * touch-down clears focus before normal touch handling.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

public class IconFontEditTextView extends AppCompatEditText {
    public IconFontEditTextView(Context context) {
        this(context, null);
        init(context);
    }

    public IconFontEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public IconFontEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.setTypeface(IconFontType.getTypeFace(context));
        // Drops the extra top and bottom font padding so glyphs sit tighter in the view.
        this.setIncludeFontPadding(false);
        this.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Focus is dropped first, then the superclass handles the same touch event.
            IconFontEditTextView.this.clearFocus();

        }

        return super.onTouchEvent(event);
    }

    /**
     * Holder for the typeface shared by every instance of this view.
     */
    public static class IconFontType {
        private static Typeface sTypeface;

        /**
         * synchronized so concurrent first calls load the font only once.
         */
        public static synchronized Typeface getTypeFace(Context context) {
            if (null == sTypeface) {
                try {
                    // If loading fails the exception is swallowed and sTypeface stays null, so
                    // setTypeface falls back to the default font and the next call retries.
                    sTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont.ttf");
                } catch (Exception e) {
                }

            }
            return sTypeface;
        }

        /**
         * The next getTypeFace call loads the font from assets again.
         */
        public static void clearTypeface() {
            sTypeface = null;
        }
    }
}
