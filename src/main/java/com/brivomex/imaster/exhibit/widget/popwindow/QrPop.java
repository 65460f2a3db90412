/*
 * Builds the QR popup once in the constructor and shows it centered over the Activity with the
 * window dimmed to half alpha. The QR view's own close button routes to dismissGuidePop. The
 * dismiss listener releases the QR view and restores alpha whenever the popup closes, including on
 * back press or outside touch. The context must be an Activity, as bgAlpha casts it.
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
import android.widget.PopupWindow;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.QRView;

import java.lang.ref.WeakReference;

/**
 * Full-screen popup holding a QRView; closing releases the QR view.
 */
public class QrPop {

    private Context mContext;
    /**
     * 弹出框
     */
    private PopupWindow mPop;
    private QRView qrView;

    public QrPop(Context context) {
        WeakReference<Context> reference = new WeakReference<>(context);
        // There is no null check here, because the context is needed at once for inflation and the
        // display lookup.
        mContext = reference.get();
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_qr_pop, null, false);
        view.setBackgroundColor(Color.parseColor("#20000000"));
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        view.setMinimumWidth(display.getWidth());
        view.setMinimumHeight(display.getHeight());

        initView(view);

        // 弹出框
        mPop = new PopupWindow(mContext);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        // 设置视图
        mPop.setContentView(view);
        // 设置宽、高
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (qrView != null) {
                    qrView.release();
                }
                bgAlpha(1f);
            }
        });
    }

    private void initView(View view) {
        // The layout must contain a QRView with this id. Its close button is initialised and
        // routed to dismissGuidePop.
        qrView = view.findViewById(R.id.qr_pop_view);
        qrView.initCloseBtn(1);
        qrView.setOnCloseClickListener(new QRView.OnCloseClickListener() {
            @Override
            public void onClick(View v) {
                dismissGuidePop();
            }
        });
    }

    /**
     * Does nothing for a null anchor or while the popup is already showing, so repeated calls
     * neither re-show it nor re-dim the window.
     */
    public void showGuidePop(View view) {
        if (mPop != null && view != null) {
            if (mPop.isShowing()) {
                return;
            }
            bgAlpha(0.5f);
            mPop.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * When the popup is showing, dismissing it runs the dismiss listener, which releases the QR
     * view and resets the alpha; a back press or outside touch takes the same path.
     */
    public void dismissGuidePop() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
            return;
        }
        // Reached only when mPop is null or not showing, so no dismiss listener is relied on. The
        // QR view is released and the alpha restored directly instead.
        if (qrView != null) {
            qrView.release();
        }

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
