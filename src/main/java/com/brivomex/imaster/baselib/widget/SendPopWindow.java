/*
 * Builds a popup anchored at the bottom with a first item, a circle item, a copy item and a cancel
 * item from one layout, and forwards item clicks to a listener. The constructor inflates the
 * layout, wires the items in bindViews, stretches the content to the display size behind a
 * translucent backdrop colour, and wraps it in a focusable PopupWindow. After that, show and
 * dismiss drive the window. The copy item is shown only when the constructor is asked for it.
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

/**
 * Description: 分享点击事件
 */
public class SendPopWindow {

    private TextView wechatItem;
    private TextView circleItem;
    private TextView cancelItem;
    private TextView copyItem;
    private PopupWindow popupWindow;
    private boolean showCopy;

    private SendPopWindowItemClickListener listener;

    public SendPopWindow(Context context, boolean showCopy) {

        // With a null context nothing is built and popupWindow stays null, so show and dismiss
        // later do nothing.
        if (context == null) return;
        // 将布局文件转换成View对象
        View shareContentView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_popup_window_send, null);
        // Must be assigned before bindViews, which reads it to set the copy item's visibility.
        this.showCopy = showCopy;
        bindViews(shareContentView, context);
        // 设置布局背景
        shareContentView.setBackgroundColor(Color.parseColor("#50000000"));
        // 获取屏幕宽高
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // A minimum size equal to the display makes the translucent backdrop cover the whole
        // screen, even though the window itself is set to wrap its content.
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
        copyItem = shareContentView.findViewById(AppResources.IdRes.tv_share_copy);
        if (showCopy) {
            copyItem.setVisibility(View.VISIBLE);
        } else {
            copyItem.setVisibility(View.GONE);
        }
        // This item and copy dismiss the popup before notifying the listener, with fixed positions
        // 0 and 2. The circle item only records the click, and cancel only dismisses.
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
            }
        });
        copyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dismiss();
                if (listener != null) {
                    listener.onItemClick(v, 2);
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

    /**
     * parentView supplies the window to attach to. The popup sits at that window's bottom with no
     * offset.
     */
    public void show(View parentView) {
        if (popupWindow != null) {
            // Returns while the popup is already visible, so a repeated call does not show the
            // same window twice.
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
     * position is the fixed code sent from bindViews, either 0 or 2 here.
     */
    public interface SendPopWindowItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(SendPopWindowItemClickListener listener) {
        this.listener = listener;
    }
}
