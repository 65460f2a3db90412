/*
 * Shows a face-verification guide image as a full-screen popup over a translucent backdrop,
 * reached through the ITipDialogShow interface. Each call to showTips builds a fresh popup from
 * the anchor's context, dims the activity to half alpha and centers the popup on screen. Tapping
 * the image, the interface's onDismiss and any dismissal of the popup all end in dismissGuidePop,
 * which closes the popup and restores full alpha.
 */
package com.brivomex.imaster.exhibit.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brivomex.imaster.exhibit.R;
import com.lzy.imagepicker.ITipDialogShow;

import java.lang.ref.WeakReference;

/**
 * 实名认证(人脸识别) 引导提示框
 */
public class FacePopWindow implements ITipDialogShow {

    public static final int GUIDE_FACE_VERIFY = 1;
    private PopupWindow mPop;
    private ImageView mGuideHintImage;
    protected Context mContext;

    private void initData(Context context) {
        // get() is read at once, so mContext holds a strong reference; a null context returns
        // early and leaves mPop as it was.
        mContext = new WeakReference<>(context).get();
        if (mContext == null) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_guide_hint_pop, null);
        // #20000000 is black at an alpha of 0x20 out of 0xFF, about 12.5 percent, laid over the
        // dimmed activity.
        view.setBackgroundColor(Color.parseColor("#20000000"));
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int windowWidth = display.getWidth();
        int windowHeight = display.getHeight();
        // Screen-sized minimums make the wrap-content popup cover the whole display.
        view.setMinimumWidth(windowWidth);
        view.setMinimumHeight(windowHeight);

        initView(view);
        mPop = new PopupWindow(mContext);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());

        mPop.setContentView(view);
        mPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any dismissal, including the back key, runs dismissGuidePop, so the alpha is restored.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissGuidePop();
            }
        });
    }

    private void initView(View view) {
        mGuideHintImage = (ImageView) view.findViewById(R.id.iv_guide_hint);
        mGuideHintImage.setImageResource(R.drawable.bg_face_verify);
        mGuideHintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissGuidePop();
            }
        });

    }

    @Override
    public void showTips(View v) {
        if (v == null) {
            return;
        }
        Context context = v.getContext();
        // A null anchor, or an anchor in an activity that is finishing, shows nothing.
        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        initData(v.getContext());

        if (mPop != null) {
            if (mPop.isShowing()) {
                return;
            }
            bgAlpha(0.5f);
            mPop.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onDismiss() {
        dismissGuidePop();
    }

    public void dismissGuidePop() {
        if (mPop != null) {
            mPop.dismiss();
            bgAlpha(1f);
        }
    }

    private void bgAlpha(float f) {
        // Casts to Activity, so the anchor's context must be an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


}
