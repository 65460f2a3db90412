/*
 * A tappable card image field for a dynamic form, built like UploadAvatarView but sized as a box
 * three wide by two high. The constructor sizes the image view from the screen and makes it open
 * the image picker. setData with a model fills the title and required star and forwards non-empty
 * content; the URL overload stores the URL and loads it into the box. getContent returns that URL,
 * or null until one is set.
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
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.ImagePickerUtils;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.ScreenUtils;

public class UploadCardView extends AutoLinearLayout implements IDynamicEditListener {

    private TextView mRequireView;
    private TextView mTvTitle;
    private ImageView mIvCard;

    private String mUrl;
    private boolean isRequired;

    private VisitorInfoListData infoModel;

    public UploadCardView(Context context) {
        this(context, null);
    }

    public UploadCardView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public UploadCardView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_upload_card_view, this);
        mTvTitle = view.findViewById(R.id.tv_card_title);
        mIvCard = view.findViewById(R.id.iv_card);
        mRequireView = view.findViewById(R.id.tv_card_require);

        MarginLayoutParams params = (MarginLayoutParams) mIvCard.getLayoutParams();
        // Width is three quarters of element 0 of the screen size and height is two thirds of
        // that, with integer truncation: for 1080 the width is 810 and the height is 1620 / 3 =
        // 540.
        params.height = ((int) ((ScreenUtils.getScreenSize(App.getInstance(), false)[0] * 0.75f)) * 2) / 3;
        params.width = (int) ((ScreenUtils.getScreenSize(App.getInstance(),false)[0] * 0.75f));
        mIvCard.setLayoutParams(params);
        mIvCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug("vvvvvv " + context);
                // Only an Activity context can open the picker; the arguments are two thirds of
                // the card width, then the card width, then 161.
                if (context instanceof Activity)
                    ImagePickerUtils.pickImageForResult((Activity) context, false, 1,
                            (ScreenUtils.getScreenSize(App.getInstance(),false)[0] * 0.75f) * 2f / 3,
                            (ScreenUtils.getScreenSize(App.getInstance(),false)[0] * 0.75f), 161);
            }
        });
    }


    /**
     * infoModel must not be null. Empty content returns before the image is touched, so a card
     * loaded earlier stays.
     */
    public void setData(VisitorInfoListData infoModel, String content) {
        isRequired = infoModel.required;
        this.infoModel = infoModel;
        if (isRequired) {
            mRequireView.setVisibility(View.VISIBLE);
        } else {
            mRequireView.setVisibility(View.INVISIBLE);
        }
        mTvTitle.setText(infoModel.name);
        if(TextUtils.isEmpty(content))
            return;
        setData(content);
    }

    public void setData(String url) {
        if(TextUtils.isEmpty(url))
            return;
        // FIT_XY is set only once a URL is present, so the loaded image is stretched to fill the
        // fixed box, while the empty state keeps the scale type from the layout.
        mIvCard.setScaleType(ImageView.ScaleType.FIT_XY);
        mUrl = url;
        Glide
                .with(App.getInstance())
                .load(url)
                .dontAnimate()
                .into(mIvCard);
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
        return App.getInstance().getResources().getString(R.string.carte_tip);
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
