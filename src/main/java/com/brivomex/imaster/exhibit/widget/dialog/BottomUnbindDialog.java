/*
 * A bottom confirmation popup with a confirm button, a cancel button and a third view that only
 * dismisses, built once in the constructor and then reused. The content view is sized to at least
 * the whole display and given a background colour, and the popup is focusable.
 * showBottomUnbindDialog anchors it at the bottom of a parent. The confirm button logs an
 * analytics event, closes the popup and then calls the listener registered through
 * setOnBottomUnbindDialogClick.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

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

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;

import java.lang.ref.WeakReference;

public class BottomUnbindDialog {
    protected Context mContext;
    private PopupWindow mPopup;
    private TextView textUnbind, textCancel;
    private View textCancelall;
    private OnBottomUnbindDialogClickListener onPopupWinClick;

    public BottomUnbindDialog(final Context mContext) {
        this.mContext = new WeakReference<>(mContext).get();
        // With a null context the constructor stops here and mPopup stays null, which makes show
        // and dismiss do nothing.
        if (this.mContext == null)
            return;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_employee_unbind, null);
        initView(contentView);
        contentView.setBackgroundColor(Color.parseColor("#50000000"));
        Display display = ((WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        // A minimum size equal to the display, combined with WRAP_CONTENT on the popup, makes the
        // popup cover the screen.
        contentView.setMinimumWidth(display.getWidth());
        contentView.setMinimumHeight(display.getHeight());
        mPopup = new PopupWindow(this.mContext);
        mPopup.setContentView(contentView);
        mPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setFocusable(true);
    }

    private void initView(View root) {
        textUnbind = (TextView) root.findViewById(R.id.tv_dialog_action_confirm);
        textCancel = (TextView) root.findViewById(R.id.tv_dialog_action_cancel);
        textCancelall = root.findViewById(R.id.tv_dialog_action_cancel_all);

        textUnbind.setTextColor(ThemeUtils.getThemeColor());
        textUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackEvent("unbindStaff_confirmPop_ok");
                // The popup is closed before the listener runs, so the listener runs with the
                // popup already dismissed; with no listener set, confirming only closes it.
                dismissPopupWindow();
                if (onPopupWinClick != null) {
                    onPopupWinClick.onItemClick(v);
                }
            }
        });

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackEvent("unbindStaff_confirmPop_cancel");
                dismissPopupWindow();
            }
        });

        // This view closes the popup without logging an analytics event, unlike the cancel button.
        textCancelall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
    }


    /**
     * 显示弹出框
     */
    public void showBottomUnbindDialog(View parent) {
        // A second call while the popup is showing is ignored, so it is never shown twice on top
        // of itself.
        if (mPopup != null) {
            if (mPopup.isShowing()) {
                return;
            }
            mPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 隐藏弹出框
     */
    public void dismissPopupWindow() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    public interface OnBottomUnbindDialogClickListener {
        void onItemClick(View v);
    }

    public void setOnBottomUnbindDialogClick(OnBottomUnbindDialogClickListener onPopupWinClick) {
        this.onPopupWinClick = onPopupWinClick;
    }
}
