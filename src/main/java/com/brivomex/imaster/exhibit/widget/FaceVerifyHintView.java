/*
 * Builds a vertical avatar-upload hint holding a "recognition failed" text and an upload label
 * inside a frame. init inflates the layout and caches those three views. The two visibility
 * setters toggle the failure text, and setUploadAvatarText changes the label.
 * setOnUploadAvatarClick sends taps on either the frame or the label to one listener.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * <p>
 * 头像上传提示View
 * </p>
 *
 */
public class FaceVerifyHintView extends AutoLinearLayout {

    /**
     * Toggled between VISIBLE and INVISIBLE by the two setters below.
     */
    private TextView mIdentificationFailed;

    private TextView mUploadAvatar;
    /**
     * Frame whose taps, like the label's, reach the upload listener.
     */
    private AutoFrameLayout mRootView;

    public FaceVerifyHintView(Context context) {
        this(context, null);
    }

    public FaceVerifyHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceVerifyHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Vertical orientation is set before inflating so the inflated children stack top to
        // bottom.
        setOrientation(LinearLayout.VERTICAL);

        View view = LayoutInflater.from(context).inflate(R.layout.view_face_verify_hint, this, true);

        mIdentificationFailed = (TextView) view.findViewById(R.id.tv_identification_failed);
        mUploadAvatar = (TextView) view.findViewById(R.id.tv_upload_avatar);
        mRootView = (AutoFrameLayout) view.findViewById(R.id.fl_hint_view);
    }

    /**
     * <p>
     *     设置人脸识别失败文字不可见
     * </p>
     */
    public void setIdentifyInVisible() {
        // INVISIBLE keeps the view's space, so the layout does not shift when the text toggles.
        mIdentificationFailed.setVisibility(INVISIBLE);
    }

    /**
     * <p>
     *     设置人脸识别失败文字可见
     * </p>
     */
    public void setIdentifyVisible() {
        mIdentificationFailed.setVisibility(VISIBLE);
    }

    /**
     * <p>
     *     设置上传文字内容
     * </p>
     * @param text
     */
    public void setUploadAvatarText(String text){
        // Guards against the label being missing from the inflated layout.
        if (mUploadAvatar == null) {
            return;
        }
        mUploadAvatar.setText(text);
    }

    /**
     * <p>
     *     设置上传头像的监听事件
     * </p>
     * @param listener
     */
    public void setOnUploadAvatarClick(final IUploadAvatarClickListener listener) {
        // Both views get a listener, and the tapped view is passed through so the callback can
        // tell which was hit; a null listener makes both clicks do nothing.
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUploadAvatarClick(view);
                }
            }
        });
        // The label gets its own listener because a clickable child consumes taps before the frame
        // sees them.
        mUploadAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUploadAvatarClick(view);
                }
            }
        });
    }

    /**
     * <p>
     *     上传头像监听器
     * </p>
     */
    public interface IUploadAvatarClickListener {
        /**
         * Receives the view that was tapped, either the frame or the upload label.
         */
        void onUploadAvatarClick(View view);
    }
}
