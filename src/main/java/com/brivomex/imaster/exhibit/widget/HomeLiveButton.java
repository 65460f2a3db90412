/*
 * Extends AbstractDragFloatActionButton with a draggable live-stream button. It supplies the
 * layout id and caches the image view in renderView. resetBackground then picks a "waiting" or
 * "live" icon in a Chinese or English variant.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.liu.languagelib.LanguageUtils;

/**
 * @description 首页可拖动的直播悬浮按钮
 */
public class HomeLiveButton extends AbstractDragFloatActionButton {

	private ImageView mLiveView;

	public HomeLiveButton(Context context) {
		this(context, null);
	}

	public HomeLiveButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeLiveButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override

	public void renderView(View view) {
		// Looks the image up on this view rather than on the view passed in.
		mLiveView = (ImageView) findViewById(R.id.iv_home_live);
	}

	// 1：直播未开始，2：直播中；语言类型为1时使用中文图片
	public void resetBackground(int status) {
		// resetBackground uses mLiveView, so renderView must have run first; status values other
		// than 1 and 2 leave the current image unchanged.
		if (status == 1) {
			mLiveView.setImageResource(LanguageUtils.getLanguageType(App.getContext()) == 1 ? R.drawable.button_icon_wait_live_home : R.drawable.button_icon_wait_live_home_en);
		} else if (status == 2) {
			mLiveView.setImageResource(LanguageUtils.getLanguageType(App.getContext()) == 1 ? R.drawable.button_icon_live_home : R.drawable.button_icon_live_home_en);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.button_layout_home_live;
	}
}
