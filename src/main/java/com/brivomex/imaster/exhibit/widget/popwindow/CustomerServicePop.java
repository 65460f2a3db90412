/*
 * Shows a small customer-service popup beside an anchor view, offering a phone call and an online
 * chat. Either option can be hidden through isIMShown and isPhoneShown, which must be called
 * before showHintPop reads the flags. The call option asks for CALL_PHONE and opens the dialer
 * with the number stored in SharePreferHelper. The chat option opens a chat with the account
 * cached by LocalHelper; when none is cached, CustomerServicePresenter loads it and
 * onCallCenterAccountLoadSuccess opens the chat. While the popup is open the host window is dimmed
 * to half alpha, so the context must be an Activity.
 */
package com.brivomex.imaster.exhibit.widget.popwindow;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.common.contract.CustomerServiceContract;
import com.brivomex.imaster.exhibit.common.presenter.CustomerServicePresenter;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import java.lang.ref.WeakReference;

public class CustomerServicePop implements CustomerServiceContract.CallCenterAccountListener {

    Context mContext;
    private PopupWindow mPop;
    private boolean mIsIMShown = true;// 是否显示
    private boolean mIsPhoneShown = true;// 是否显示电话

    public CustomerServicePop(Context context) {
        // get() is read at once, so mContext keeps an ordinary strong reference to the context.
        mContext = new WeakReference<>(context).get();
        mPop = new PopupWindow(mContext);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        // Wrap-content size is what makeDropDownMeasureSpec turns into an unspecified measure in
        // initPop.
        mPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setOutsideTouchable(true);
    }

    //设置是否显示im客服
    public void isIMShown(boolean isIMShown){
        mIsIMShown = isIMShown;
    }
    //设置是否显示电话
    public void isPhoneShown(boolean isPhoneShown){
        mIsPhoneShown = isPhoneShown;
    }

    /**
     * 在指定控件旁显示客服弹窗
     */
    public void showHintPop(View v) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_customer_service_pop, null, false);
        TextView tvCallCustomerService = view.findViewById(R.id.tv_call_customer_service);
        TextView tvOnlineCustomerService = view.findViewById(R.id.tv_online_customer_service);
        // GONE removes a hidden option from the layout, so the popup shrinks to the entries that
        // remain.
        if (!mIsIMShown){
            tvOnlineCustomerService.setVisibility(View.GONE);
        }
        if (!mIsPhoneShown){
            tvCallCustomerService.setVisibility(View.GONE);
        }
        initPop(v, view);
        tvCallCustomerService.setOnClickListener(v1 -> {
            // The popup closes before the fast-click check, so even a throttled tap dismisses it.
            if (mPop != null) {
                bgAlpha(1f);
                mPop.dismiss();
            }
            if (ClickUtils.isFastClick()){
                return;
            }
            // Request code 100; the dial only runs after the callback reports the permission as
            // granted.
            PermissionUtils.requestPermissions((Activity) mContext, 100,
                    new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            String serviceMobile = SharePreferHelper.getServiceMobile();
                            // With no stored number, nothing happens after the grant.
                            if (TextUtils.isEmpty(serviceMobile)) {
                                return;
                            }
                            // ACTION_DIAL opens the dialer with the number filled in. If no app
                            // handles it, the ActivityNotFoundException is only logged.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + serviceMobile);
                            intent.setData(data);
                            try {
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            // A denial sends the user to the app's permission settings.
                            PermissionUtils.openPermissionSettings(mContext);
                        }
                    });
        });

        tvOnlineCustomerService.setOnClickListener(v1 -> {
            if (mPop != null) {
                mPop.dismiss();
                bgAlpha(1f);
            }
            CustomerServiceResponse customerServiceResponse = LocalHelper.getCustomerServiceData();
            // A missing cache and an empty account both start a fresh load, and the chat then
            // opens from onCallCenterAccountLoadSuccess.
            if (customerServiceResponse == null) {
                CustomerServicePresenter presenter = new CustomerServicePresenter(this);
                presenter.loadCustomerService();
                return;
            }
            String easemobAccount = customerServiceResponse.getEasemobAccount();
            String name = customerServiceResponse.getName();
            String headPortrait = customerServiceResponse.getHeadPortrait();
            if (TextUtils.isEmpty(easemobAccount)) {
                CustomerServicePresenter presenter = new CustomerServicePresenter(this);
                presenter.loadCustomerService();
                return;
            }
            toChat(easemobAccount, name, headPortrait);

        });
    }

    private void toChat(String userId, String userNickName, String userAvatar) {

        try {
            // Only the account and the nickname reach the chat screen; any exception from the
            // launch is logged.
            TUIC2CChatActivity.startChatActivity(userId, userNickName, "NoAudience");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPop(View v, View view) {
        mPop.setContentView(view);
        if (mPop != null && v != null) {
            if (mPop.isShowing()) {
                return;
            }
            bgAlpha(0.5f);
            // Measures the content at its natural size so that the offsets below can use its width
            // and height.
            mPop.getContentView().measure(makeDropDownMeasureSpec(mPop.getWidth()), makeDropDownMeasureSpec(mPop.getHeight()));
            // With START gravity the popup's left edge lines up with the anchor's, so a negative
            // full width places the popup just left of the anchor.
            int xOffset = -mPop.getContentView().getMeasuredWidth();
            // A drop-down sits below the anchor, and moving it up by half the summed heights
            // centers it vertically. An anchor of 100 and a popup of 200 give -150, so the popup
            // spans from 50 above the anchor's top to 150 below it, centered on the anchor's
            // midpoint.
            int yOffset = -(v.getHeight() + mPop.getContentView().getMeasuredHeight()) / 2;
            PopupWindowCompat.showAsDropDown(mPop, v, xOffset, yOffset, android.view.Gravity.START);
        }
        // Restores full alpha however the popup closes, including an outside touch and the back
        // key.
        mPop.setOnDismissListener(() -> bgAlpha(1f));
    }

    public void dismissHintPop() {
        if (mPop != null) {
            mPop.dismiss();
            bgAlpha(1f);
        }
    }

    private void bgAlpha(float f) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * WRAP_CONTENT becomes UNSPECIFIED, which lets the view report its natural size. Any other
     * value is taken as an exact size, so 300 gives EXACTLY 300.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode = MeasureSpec.UNSPECIFIED;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = MeasureSpec.UNSPECIFIED;
        } else {
            mode = MeasureSpec.EXACTLY;
        }
        return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(measureSpec), mode);
    }

    @Override
    public void onCallCenterAccountLoadSuccess(CustomerServiceResponse result) {
        // A null result opens nothing; the account is not checked for emptiness here.
        if (result == null) {
            return;
        }

        toChat(result.getEasemobAccount(), result.getName(), result.getHeadPortrait());
    }

    @Override
    public void onCallCenterAccountFailed(String err) {

    }
}
