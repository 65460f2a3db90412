/*
 * A tappable avatar field for a dynamic form: tapping it opens the image picker, and an image URL
 * that arrives through setData is shown cropped to a circle and kept as the field's value. setData
 * with a model sets the label and required star, then forwards any non-empty content to the URL
 * overload. getContent returns the last URL stored, or null if none has been. The remaining
 * IDynamicEditListener methods report the required flag, a fixed error text and the model's key.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.ImagePickerUtils;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.ScreenUtils;

public class UploadAvatarView extends AutoLinearLayout implements IDynamicEditListener {

    private AutoLinearLayout mRootView;
    private TextView mRequireView;
    private ImageView mHeadPortraitView;
    private TextView mHintView;

    private String mUrl;
    private boolean isRequired;

    private VisitorInfoListData infoModel;

    public UploadAvatarView(Context context) {
        this(context, null);
    }

    public UploadAvatarView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadAvatarView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // inflate with this as root returns this view itself, so the later findViewById calls on
        // this search the same tree as view.findViewById.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_upload_avatar_view, this);
        mRootView = (AutoLinearLayout) view.findViewById(R.id.layout_upload_avatar_root_view);
        mHeadPortraitView = (ImageView) findViewById(R.id.audience_head_portrait);
        mRequireView = (TextView) findViewById(R.id.tv_photo_require);
        mHintView = (TextView) findViewById(R.id.upload_head_hint);
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when the view was built with an Activity context. Both
                // size arguments are three quarters of element 0 of the screen size, and 160 is
                // passed last, where UploadCardView passes 161.
                if (context instanceof Activity)
                    ImagePickerUtils.pickImage((Activity) context, false, 1,
                            (ScreenUtils.getScreenSize(App.getInstance(), false)[0] * 0.75f),
                            (ScreenUtils.getScreenSize(App.getInstance(), false)[0] * 0.75f), 160);
            }
        });
    }


    /**
     * infoModel must not be null. Empty content returns early and leaves any image and URL shown
     * before in place.
     */
    public void setData(VisitorInfoListData infoModel, String content) {
        isRequired = infoModel.required;
        this.infoModel = infoModel;
        if (isRequired) {
            mRequireView.setVisibility(View.VISIBLE);
        } else {
            mRequireView.setVisibility(View.INVISIBLE);
        }
        mHintView.setText(infoModel.name);
        if(TextUtils.isEmpty(content))
            return;
        setData(content);
    }

    public void setData(String url) {
        if(TextUtils.isEmpty(url))
            return;
        // The URL is stored before loading, so getContent returns it even if the download then
        // fails and the error icon is shown.
        mUrl = url;
        Glide
                .with(App.getInstance())
                .load(url)
                .transform(new GlideCircleTransform(App.getInstance()))
                .placeholder(R.drawable.icon_complete_user_info_take_photo)
                .error(R.drawable.icon_complete_user_info_take_photo)
                .dontAnimate()
                .into(mHeadPortraitView);
    }

    @Override
    public String getContent() {
        return mUrl;
    }

    @Override
    public boolean isRequire() {
        return isRequired;
    }

    @Override
    public String getErrorTips() {
        return App.getInstance().getResources().getString(R.string.my_info_tip_upload_photo);
    }

    @Override
    public String getkeyWord() {
        return infoModel == null ? "" : infoModel.getKeyWord();
    }

    @Override
    public String getContentId() {
        return null;
    }
}
