/*
 * Badge view that inflates its layout and, during construction, fills in name, company, avatar and
 * an entry QR code from the current user. It also exposes switches for page mode and popup mode.
 * The QR content is the card number, or the account id when the card number is empty. The view
 * owns the QR bitmap until release() recycles it. Nothing regenerates the bitmap afterwards, so
 * release belongs at the end of the view's life.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.QrCodeUtils;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * 个人胸卡：头像、姓名、公司和入场二维码（证件号，没有时为账号 id）
 */
public class QRView extends AutoFrameLayout {

    private ImageView mAvatarView;
    private TextView mNameView;
    private TextView mCompanyView;
    private ImageView mQrCodeView;
    private ImageView mCloseView;
    private TextView mReUploadView;
    /**
     * Built in showUserInfo and kept so release() can recycle it.
     */
    private Bitmap mQrBitmap;

    public interface OnCloseClickListener {
        void onClick(View v);
    }

    public QRView(Context context) {
        this(context, null);
    }

    public QRView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this frame and root is
        // this view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.view_qr_code, this, true);
        mAvatarView = root.findViewById(R.id.iv_qr_avatar);
        mNameView = root.findViewById(R.id.tv_qr_name);
        mCompanyView = root.findViewById(R.id.tv_qr_company);
        mQrCodeView = root.findViewById(R.id.iv_qr_code);
        mCloseView = root.findViewById(R.id.iv_qr_close);
        mReUploadView = root.findViewById(R.id.tv_qr_reupload);
        // Runs only at construction; later user changes reach the view only through
        // setAvatarPicture, and only for the avatar.
        showUserInfo();
    }

    private void showUserInfo() {
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        // With no user, every field keeps whatever the inflated layout shows.
        if (userInfo == null) {
            return;
        }
        mNameView.setText(userInfo.getName());
        mCompanyView.setText(userInfo.getCorporateName());
        setAvatarPicture(userInfo.getHeadImage());
        // Example: an empty card number with an account id present gives the account id as the
        // code; if both are empty, the QR image is left unset.
        String code = !TextUtils.isEmpty(userInfo.getCardNumber()) ? userInfo.getCardNumber() : userInfo.getUserAccountId();
        if (!TextUtils.isEmpty(code)) {
            // Square bitmap, 180 dp on each side, converted to pixels by DensityUtils.
            int size = DensityUtils.dp2px(getContext(), 180);
            mQrBitmap = QrCodeUtils.createQrCode(code, size, size);
            mQrCodeView.setImageBitmap(mQrBitmap);
        }
    }

    /**
     * 0：页面中显示，可重新上传头像；1：弹窗中显示，带关闭按钮
     */
    public void initCloseBtn(int type) {
        // Any type other than 0 or 1 hides both the close button and the re-upload text.
        mCloseView.setVisibility(type == 1 ? VISIBLE : GONE);
        mReUploadView.setVisibility(type == 0 ? VISIBLE : GONE);
    }

    public void setAvatarPicture(String path) {
        // A null or empty path shows the default icon directly, without starting a Glide load.
        if (TextUtils.isEmpty(path)) {
            mAvatarView.setImageResource(R.drawable.default_user_icon);
            return;
        }
        // The application context ties the load to the app rather than the hosting screen. The
        // default icon shows while loading and on failure, and the image passes through
        // GlideCircleTransform.
        Glide.with(getContext().getApplicationContext())
                .load(path)
                .placeholder(R.drawable.default_user_icon)
                .error(R.drawable.default_user_icon)
                .transform(new GlideCircleTransform(getContext()))
                .into(mAvatarView);
    }

    public void setOnReUploadAvatarClickListener(OnClickListener listener) {
        mReUploadView.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(final OnCloseClickListener listener) {
        mCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves the close button clickable with no effect.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * 释放二维码图片
     */
    public void release() {
        // The image view lets go of the bitmap first, so it never draws a recycled bitmap.
        mQrCodeView.setImageBitmap(null);
        // The isRecycled check and nulling the field make a second call do nothing.
        if (mQrBitmap != null && !mQrBitmap.isRecycled()) {
            mQrBitmap.recycle();
        }
        mQrBitmap = null;
    }
}
