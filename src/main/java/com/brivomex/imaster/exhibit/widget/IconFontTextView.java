/*
 * A TextView that draws glyphs from the iconfont.ttf asset. Its nested holder is separate from
 * IconFontEditTextView's, so each widget class loads and caches its own copy of the font.
 */
package com.brivomex.imaster.exhibit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Extends the platform TextView rather than the AppCompat one, so the lint warning about this is
 * suppressed.
 */
@SuppressLint("AppCompatCustomView")
public class IconFontTextView extends TextView {
	public IconFontTextView(Context context) {
		this(context, null);
	}

	public IconFontTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * This form also applies a default style resource.
	 */
	public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		this.setTypeface(IconFontType.getTypeFace(context));
		this.setIncludeFontPadding(false);
	}

	public static class IconFontType {
		private static Typeface sTypeface;

		/**
		 * Loads the font lazily once; after a failed load it stays null and later calls retry.
		 */
		public static synchronized Typeface getTypeFace(Context context) {
			if (null == sTypeface) {
				try {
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
