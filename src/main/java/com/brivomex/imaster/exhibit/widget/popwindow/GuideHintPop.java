/*
 * Shows a full-screen guide image for one page in a PopupWindow over an Activity, dims that
 * Activity's window while it is up, and records in shared preferences that the guide has been
 * seen. The constructor inflates and sizes the layout, picks the image by type and builds the
 * popup with a dismiss listener, and showGuidePop then shows it. Tapping the image goes through
 * dismissGuidePop, while back press or outside touch goes only through the listener. Both paths
 * restore full alpha and write the type's flag. The context must be an Activity, since bgAlpha
 * casts it.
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

import com.brivomex.imaster.baselib.prefs.SpUtils;
import com.brivomex.imaster.exhibit.R;

import java.lang.ref.WeakReference;

public class GuideHintPop {

    /**
     * Type codes passed to the constructor. Each one selects an image in initView and a preference
     * key on dismissal. Any other value shows no image and writes no key.
     */
    public static final int GUIDE_HOME = 0; // 首页引导页
    public static final int GUIDE_MESSAGE = 1; // 信息页引导页
    public static final int GUIDE_EXHIBIT = 2; // 展品列表引导页
    public static final int GUIDE_EXHIBITOR = 3; // 展商列表引导页
    public static final int GUIDE_MINE = 4; // 我的页面引导页
    public static final int GUIDE_AUDIENCE = 5; // 观众引导页

    // 首页引导页是否显示的sp key
    public static final String GUIDE_HOME_KEY = "guide_home";
    // 信息页引导页是否显示的sp key
    public static final String GUIDE_MESSAGE_KEY = "guide_message";
    // 展品列表引导页是否显示的sp key
    public static final String GUIDE_EXHIBIT_KEY = "guide_exhibit";
    // 展商列表引导页是否显示的sp key
    public static final String GUIDE_EXHIBITOR_KEY = "guide_exhibitor";
    // 我的页面引导页是否显示的sp key
    public static final String GUIDE_MINE_KEY = "guide_mine";
    // 观众引导页是否显示的sp key
    public static final String GUIDE_AUDIENCE_KEY = "guide_audience";
    protected Context mContext;

    /**
     * 弹出框
     */
    private PopupWindow mPop;

    /**
     * 引导蒙版
     */
    private ImageView mGuideHintImage;

    public GuideHintPop(Context context, final int type) {
        // The weak reference is read back at once, so mContext holds the context passed in. If it
        // is null the constructor returns early and mPop stays null, so showGuidePop and
        // dismissGuidePop then do nothing.
        WeakReference<Context> reference = new WeakReference<>(context);
        mContext = reference.get();
        if (mContext == null) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_guide_hint_pop, null);
        // A faint translucent black backing behind the guide image, on top of the dimming that
        // bgAlpha applies to the Activity window.
        view.setBackgroundColor(Color.parseColor("#20000000"));
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The minimum size is the full default display size, so the backing covers the screen even
        // when the layout content is smaller.
        view.setMinimumWidth(display.getWidth());
        view.setMinimumHeight(display.getHeight());

        initView(view, type);

        // 弹出框
        mPop = new PopupWindow(mContext);
        mPop.setFocusable(true);
        // A background drawable lets the focusable popup be dismissed by back press or an outside
        // touch on older Android versions. Those dismissals reach only the listener below.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        // 设置视图
        mPop.setContentView(view);
        // 设置宽、高
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 消失监听
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including those started by dismissGuidePop, so for most
                // types the alpha reset and the flag write happen twice with the same values. This
                // is the only place the GUIDE_AUDIENCE key is written.
                bgAlpha(1f);
                if (type == GUIDE_HOME) {
                    SpUtils.putValue(mContext, GuideHintPop.GUIDE_HOME_KEY, true);
                } else if (type == GUIDE_MESSAGE) {
                    SpUtils.putValue(mContext, GuideHintPop.GUIDE_MESSAGE_KEY, true);
                } else if (type == GUIDE_EXHIBIT) {
                    SpUtils.putValue(mContext, GuideHintPop.GUIDE_EXHIBIT_KEY, true);
                } else if (type == GUIDE_EXHIBITOR) {
                    SpUtils.putValue(mContext, GuideHintPop.GUIDE_EXHIBITOR_KEY, true);
                } else if (type == GUIDE_MINE) {
                    SpUtils.putValue(mContext, GuideHintPop.GUIDE_MINE_KEY, true);
                } else if (type == GUIDE_AUDIENCE) {
                    SpUtils.putValue(mContext, GuideHintPop.GUIDE_AUDIENCE_KEY, true);
                }
            }
        });
    }

    /**
     * Binds the image view to the type's drawable. GUIDE_AUDIENCE has no branch here, so this code
     * sets no image for it.
     */
    private void initView(View view, int type) {
        mGuideHintImage = (ImageView) view.findViewById(R.id.iv_guide_hint);
        if (type == GUIDE_HOME) {
            mGuideHintImage.setImageResource(R.drawable.sy_ts_img);
        } else if (type == GUIDE_MESSAGE) {
            mGuideHintImage.setImageResource(R.drawable.xx_ts_img);
        } else if (type == GUIDE_EXHIBIT) {
            mGuideHintImage.setImageResource(R.drawable.zplb_ts_img);
        } else if (type == GUIDE_EXHIBITOR) {
            mGuideHintImage.setImageResource(R.drawable.zslb_ts_img);
        } else if (type == GUIDE_MINE) {
            mGuideHintImage.setImageResource(R.drawable.wd_ts_img);
        }

        // The whole guide image acts as the close control, and the tap passes the same type on to
        // dismissGuidePop.
        mGuideHintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissGuidePop(type);
            }
        });
    }

    /**
     * The anchor only supplies a window to attach to, and the popup is centered and fills the
     * screen. The method returns without change when mPop is null or already showing.
     */
    public void showGuidePop(View view) {
        if (mPop != null) {
            if (mPop.isShowing()) {
                return;
            }
            bgAlpha(0.5f);
            mPop.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public void dismissGuidePop(final int type) {
        if (mPop != null) {
            mPop.dismiss();
            bgAlpha(1f);
            if (type == GUIDE_HOME) {
                SpUtils.putValue(mContext, GuideHintPop.GUIDE_HOME_KEY, true);
            } else if (type == GUIDE_MESSAGE) {
                SpUtils.putValue(mContext, GuideHintPop.GUIDE_MESSAGE_KEY, true);
            } else if (type == GUIDE_EXHIBIT) {
                SpUtils.putValue(mContext, GuideHintPop.GUIDE_EXHIBIT_KEY, true);
            } else if (type == GUIDE_EXHIBITOR) {
                SpUtils.putValue(mContext, GuideHintPop.GUIDE_EXHIBITOR_KEY, true);
            } else if (type == GUIDE_MINE) {
                SpUtils.putValue(mContext, GuideHintPop.GUIDE_MINE_KEY, true);
            }
        }
    }

    /**
     * 设置背景透明
     * @param alpha 透明度 0f-1f
     */
    private void bgAlpha(float alpha) {
        // Sets the host Activity window's alpha, for example 0.5f while a guide is shown and 1f
        // after it closes. A context that is not an Activity throws ClassCastException here.
        WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow().getAttributes();
        layoutParams.alpha = alpha; // 0.0-1.0
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(layoutParams);
    }
}
