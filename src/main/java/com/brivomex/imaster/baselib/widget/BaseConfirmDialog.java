/*
 * Base for confirm dialogs. The constructor inflates the subclass layout from layoutId and wraps
 * it in a Dialog with the confirm style, which ignores outside touches by default. It then sets a
 * minimum width and hands the root view to initView, after which callers use show and dimiss.
 */
package com.brivomex.imaster.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.brivomex.imaster.baselib.AppResources;
import com.brivomex.imaster.baselib.utils.ClickUtils;

import java.lang.ref.WeakReference;

/**
 * 确定弹框
 */

public abstract class BaseConfirmDialog {
    protected Context mContext;
    private Dialog mAlertDialog;
    private View mRootView;

    public BaseConfirmDialog(Context context) {
        WeakReference<Context> contextWeakReference = new WeakReference<Context>(context);
        mContext = contextWeakReference.get();
        // A null context leaves the dialog and root view null; show, dimiss and setCancleOut then
        // do nothing, and getRootView returns null.
        if (mContext == null) {
            return;
        }
        mRootView = LayoutInflater.from(mContext).inflate(layoutId(), null);
        mAlertDialog = new Dialog(mContext, AppResources.StyleRes.ConfirmDialogStyle);
        mAlertDialog.setContentView(mRootView);
        mAlertDialog.setCanceledOnTouchOutside(false);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        //左右各留32dp
        mRootView.setMinimumWidth(windowManager.getDefaultDisplay().getWidth() - ClickUtils.dp2px(context, 64.0F));
        // layoutId and initView run inside this constructor, so subclass field initializers have
        // not run yet when they are called.
        initView(mRootView);
    }

    public abstract int layoutId();

    public abstract void initView(View mRootView);


    public View getRootView() {
        return mRootView;
    }

    /***
     * 设置点击外部是否消失弹框
     * @param isCancle
     */
    public void setCancleOut(boolean isCancle) {
        if (mAlertDialog != null) {
            mAlertDialog.setCanceledOnTouchOutside(isCancle);
        }
    }

    /**
     * 让dialog显示出来
     */
    public void show() {
        if (mAlertDialog != null) {
            // Calling show twice does not re-show a dialog that is already visible.
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        }
    }

    /**
     * 关闭dialog
     */
    public void dimiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }
}
