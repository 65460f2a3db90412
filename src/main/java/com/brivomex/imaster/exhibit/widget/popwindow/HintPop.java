/*
 * Shows one of two full-screen prompt popups over a dimmed Activity window: one for uploading an
 * exhibit and one for completing profile info. The constructor only configures an empty
 * PopupWindow. showHintPop inflates the layout for the given key, hands it to initPop to size and
 * show, then wires its buttons. Either button dismisses the popup and stores true under the
 * caller's preference key, and the action button also opens the matching screen. Back press
 * restores the alpha but stores nothing.
 */
package com.brivomex.imaster.exhibit.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.mine.info.view.MyInfoActivity;
import com.brivomex.imaster.exhibit.mine.manageexhibit.view.EditExhibitActivity;

import java.lang.ref.WeakReference;

/**
 * @describe 填充信息提示、上传展品提示
 */
public class HintPop {

    /**
     * Values of showHintPop's key argument, each selecting which layout to inflate. Any other
     * value shows nothing.
     */
    public static final int UPLOAD_EXHIBIT_KEY = 0; // 上传展品提示弹框
    public static final int COMPLETE_INFO_KEY = 1; // 完善信息提示弹框

    private Context mContext;
    private PopupWindow mPop;

    public HintPop(Context context) {
        WeakReference<Context> reference = new WeakReference<>(context);
        // No null check follows, so the context must be a live Activity: it is used right away for
        // the popup and later cast in bgAlpha.
        mContext = reference.get();
        // 弹出框
        mPop = new PopupWindow(mContext);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        // 设置宽、高
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setOutsideTouchable(false);
    }

    /**
     * spKey is the preference key saved as true when the user closes the prompt with either
     * button. Each call inflates a fresh layout and replaces the content view, so one instance can
     * show prompts repeatedly.
     */
    public void showHintPop(View anchor, int key, final String spKey) {
        if (key == UPLOAD_EXHIBIT_KEY) {
            View view = LayoutInflater.from(mContext).
                    inflate(R.layout.view_upload_exhibit_hint_pop, null, false);
            TextView immediatelyUpload = (TextView) view.findViewById(R.id.immediately_upload);
            ImageView closeIv = (ImageView) view.findViewById(R.id.iv_close);
            // initPop shows the popup before the listeners below are attached. Both steps run in
            // the same call, so the listeners are set before any tap can be handled.
            initPop(anchor, view);
            immediatelyUpload.setOnClickListener(v -> {
                if (mPop != null) {
                    // Alpha is reset here and again by the dismiss listener, so the outcome is the
                    // same whichever runs first.
                    bgAlpha(1f);
                    mPop.dismiss();
                }
                SharePreferHelper.saveHintPopIsShow(spKey, true);
                mContext.startActivity(new Intent(mContext, EditExhibitActivity.class));
            });
            closeIv.setOnClickListener(v -> {
                if (mPop != null) {
                    bgAlpha(1f);
                    mPop.dismiss();
                }
                SharePreferHelper.saveHintPopIsShow(spKey, true);
            });
        } else if (key == COMPLETE_INFO_KEY) {
            View view = LayoutInflater.from(mContext).
                    inflate(R.layout.view_complete_info_hint_pop, null, false);
            TextView immediatelyComplete = (TextView) view.findViewById(R.id.immediately_complete);
            ImageView closeIv = (ImageView) view.findViewById(R.id.iv_close);
            initPop(anchor, view);
            immediatelyComplete.setOnClickListener(v -> {
                if (mPop != null) {
                    bgAlpha(1f);
                    mPop.dismiss();
                }
                SharePreferHelper.saveHintPopIsShow(spKey, true);
                Intent intent = new Intent(mContext, MyInfoActivity.class);
                intent.putExtra("pageId", 11);
                mContext.startActivity(intent);
            });
            closeIv.setOnClickListener(v -> {
                if (mPop != null) {
                    bgAlpha(1f);
                    mPop.dismiss();
                }
                SharePreferHelper.saveHintPopIsShow(spKey, true);
            });
        }
    }

    /**
     * Sizes the view to the display and installs it as content even when the popup is already
     * showing. In that case it returns before setting the dismiss listener, which the earlier
     * showing call already set.
     */
    private void initPop(View anchor, View view) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        view.setMinimumWidth(display.getWidth());
        view.setMinimumHeight(display.getHeight());

        // 设置视图
        mPop.setContentView(view);
        // A null anchor leaves the popup hidden, though the dismiss listener is still set below.
        if (mPop != null && anchor != null) {
            if (mPop.isShowing()) {
                return;
            }
            bgAlpha(0.5f);
            mPop.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        // 消失监听
        mPop.setOnDismissListener(() -> bgAlpha(1f));
    }

    /**
     * Closes without saving any preference flag, and the dismiss listener also resets the alpha.
     */
    public void dismissHintPop() {
        if (mPop != null) {
            mPop.dismiss();
            bgAlpha(1f);
        }
    }

    /**
     * 设置背景透明
     *
     * @param alpha 透明度 0f-1f
     */
    private void bgAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow().getAttributes();
        layoutParams.alpha = alpha; // 0.0-1.0
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(layoutParams);
    }
}
