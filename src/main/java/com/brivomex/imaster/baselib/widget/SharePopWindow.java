/*
 * Bottom popup offering share targets, copy and cancel, built like the send popup but with an
 * extra app item whose visibility depends on shareType. A shareType of 2 hides the circle item,
 * shows the app item and, outside Chinese locales, also hides the first item. Any other type shows
 * the first and circle items and hides the app item. Clicks dismiss the window and pass positions
 * 0 to 3 to the listener.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivomex.imaster.baselib.AppResources;
import com.liu.languagelib.LanguageUtils;

/**
 * Description: 分享点击事件
 */
public class SharePopWindow {

    private TextView wechatItem;
    private TextView circleItem;
    private TextView cancelItem;
    private TextView appItem;
    private TextView copyItem;
    private PopupWindow popupWindow;

    private SharePopWindowItemClickListener listener;

    private int shareType;

    /**
     * Builds nothing, so popupWindow stays null and show and dismiss do nothing.
     */
    public SharePopWindow(Context context) {

    }

    public SharePopWindow(Context context, int shareType) {

        if (context == null) return;

        // Stored before bindViews, which reads it to choose which items are visible.
        this.shareType = shareType;
        // 将布局文件转换成View对象
        View shareContentView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_popup_window_share, null);
        bindViews(shareContentView, context);
        // 设置布局背景
        shareContentView.setBackgroundColor(Color.parseColor("#50000000"));
        // 获取屏幕宽高
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Sizing the content to the display makes the translucent backdrop fill the screen behind
        // the items.
        shareContentView.setMinimumWidth(display.getWidth());
        shareContentView.setMinimumHeight(display.getHeight());
        // 设置弹出窗口特征
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(shareContentView);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置为可以获取焦点
        popupWindow.setFocusable(true);
    }

    private void bindViews(View shareContentView, Context context) {
        wechatItem = shareContentView.findViewById(AppResources.IdRes.tv_share_wechat);
        circleItem = shareContentView.findViewById(AppResources.IdRes.tv_share_wxcircle);
        cancelItem = shareContentView.findViewById(AppResources.IdRes.tv_share_cancel);
        appItem = shareContentView.findViewById(AppResources.IdRes.tv_share_app);
        copyItem = shareContentView.findViewById(AppResources.IdRes.tv_share_copy);
        // With shareType 2 in a non-Chinese locale, only the app, copy and cancel items remain.
        // With shareType 1, the first, circle, copy and cancel items show. The copy item's
        // visibility is not set here, so it keeps the layout's setting.
        if (shareType == 2) {
            circleItem.setVisibility(View.GONE);
            appItem.setVisibility(View.VISIBLE);
            if (!LanguageUtils.isChinese(context)) {
                wechatItem.setVisibility(View.GONE);
            }
        } else {
            circleItem.setVisibility(View.VISIBLE);
            appItem.setVisibility(View.GONE);
            wechatItem.setVisibility(View.VISIBLE);
        }
        // Positions are 0 for the first item, 1 for circle, 2 for app and 3 for copy. Each
        // listener is called after the popup has been dismissed.
        wechatItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dismiss();
                if (listener != null) {
                    listener.onItemClick(v, 0);
                }
            }
        });
        circleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dismiss();
                if (listener != null) {
                    listener.onItemClick(v, 1);
                }
            }
        });
        appItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dismiss();
                if (listener != null) {
                    listener.onItemClick(v, 2);
                }
            }
        });
        copyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dismiss();
                if (listener != null) {
                    listener.onItemClick(v, 3);
                }
            }
        });
        // 设置取消
        cancelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dismiss();
            }
        });
    }

    public void show(View parentView) {
        if (popupWindow != null) {
            // Skips a second show while the popup is visible.
            if (popupWindow.isShowing()) {
                return;
            }
            // 在父布局底部显示
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * position identifies the item as set in bindViews, from 0 to 3.
     */
    public interface SharePopWindowItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(SharePopWindowItemClickListener listener) {
        this.listener = listener;
    }
}
