/*
 * Offers a full-screen prompt to claim coupons for a fixed list of card numbers under the
 * signed-in user's mobile number. It serves as the view side of the coupon contract. The receive
 * button asks the presenter, a ReceiveCouponModel built with this instance as its view, to claim
 * the coupons. The two callback methods handle the outcome. Success broadcasts a list-update
 * action and closes the popup, while failure only shows a toast and leaves the prompt open for
 * another try.
 */
package com.brivomex.imaster.exhibit.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.mine.voucher.ReceiveCouponContract;
import com.brivomex.imaster.exhibit.mine.voucher.model.ReceiveCouponModel;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.List;

public class ToReceivePop implements ReceiveCouponContract.View2 {

    private Context mContext;
    private Button receive;
    /**
     * 弹出框
     */
    private PopupWindow mPop;

    private ReceiveCouponContract.Presenter mPresenter;
    private List<String> mCardNumberList;
    // 手机号
    private String mMobile;

    public ToReceivePop(Context context, List<String> cardNumbers) {
        mContext = context;
        mCardNumberList = cardNumbers;
        // Read once at construction, so the user info must already be loaded; a later change of
        // user is not seen by this instance.
        mMobile = UserHelper.getInstance().getUserInfo().getMobile();

        // 弹出框
        mPop = new PopupWindow(mContext);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        // 设置宽、高
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPresenter = new ReceiveCouponModel(this);
    }

    /**
     * Each call inflates a new layout and rebinds receive to its button. initView runs after
     * initPop, so the listener attaches even when initPop returns early because the popup is
     * already showing.
     */
    public void showHintPop(View anchor) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.view_to_receive_code_pop, null, false);
        receive = view.findViewById(R.id.receive);
        // 设置视图
        mPop.setContentView(view);

        initPop(anchor, view);

        initView();
    }

    private void initView() {
        receive.setOnClickListener(v -> {
            // Each tap sends another claim request with the same mobile number and card list given
            // to the constructor.
            mPresenter.receiveCoupon(mMobile, mCardNumberList);
        });
    }

    private void initPop(View anchor, View view) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        view.setMinimumWidth(display.getWidth());
        view.setMinimumHeight(display.getHeight());

        // 设置视图
        mPop.setContentView(view);
        if (mPop != null && anchor != null) {
            if (mPop.isShowing()) {
                return;
            }
            bgAlpha(0.5f);
            mPop.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        if (mPop == null) {
            return;
        }
        // The listener restores full alpha on any dismissal, which is why dismissHintPop does not
        // call bgAlpha itself.
        mPop.setOnDismissListener(() -> bgAlpha(1f));
    }

    public void dismissHintPop() {
        if (mPop != null) {
            mPop.dismiss();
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

    @Override
    public void receiveCouponSuccess() {
        // 领取成功发送广播刷新优惠券列表
        BroadcastSender.getInstance().sendBroadcast(mContext, "com.voucher.list.update");
        // Dismissing runs the listener, which undims the Activity window.
        dismissHintPop();
    }

    @Override
    public void receiveCouponFailed(String msg) {
        // The popup stays open on failure, so the receive button can be tapped again.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false both when mPop is null and when the popup is hidden.
     */
    public boolean isShowing() {
        return mPop != null && mPop.isShowing();
    }
}
