/*
 * First step of account cancellation. It shows the current user's avatar, name, phone and email
 * from UserOptHelper, hiding each text row that has no value. A theme-coloured next button opens
 * CancellationOverActivity, passing whichever of phone and email exist as extras.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.zhy.autolayout.AutoRelativeLayout;

public class AccountCancellationActivity extends EFBaseActivity {
    @BindView(R.id.layout_next)
    AutoRelativeLayout btn_next;
    @BindView(R.id.iv_mine_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindString(R.string.security_account2)
    String mTitleName;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    private Unbinder unbinder;
    /**
     * Read once in initView and reused by nextOnclick, so the extras reflect the user info as it
     * was when the screen was created.
     */
    UserInfoNew userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_details);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar(R.drawable.back_navigate, mTitleName, true)
                .setNavigationOnClickListener(this::onBackClicked);
        // The button background is built in code so it follows the runtime theme colour, with 5 dp
        // corners converted to pixels.
        GradientDrawable btn = new GradientDrawable();
        btn.setColor(ThemeUtils.getThemeColor());
        btn.setGradientType(GradientDrawable.RECTANGLE);
        btn.setCornerRadius(DensityUtils.dp2px(App.getInstance(), 5.0F));
        btn_next.setBackground(btn);
        // getUserInfo must return non-null here, since every line below dereferences it.
        userInfo = UserOptHelper.getInstance().getUserInfo();
        // With no head image URL nothing is loaded and the view keeps its layout default;
        // otherwise the image is drawn through GlideCircleTransform.
        if (!TextUtils.isEmpty(userInfo.getHeadImage()))
            Glide.with(this)
                    .load(userInfo.getHeadImage())
                    .transform(new GlideCircleTransform(this))
                    .into(ivAvatar);
        if (!TextUtils.isEmpty(userInfo.getName())) {
            tvName.setText(userInfo.getName());
        } else {
            tvName.setVisibility(View.GONE);
        }
        // Each row reads as a localized label, a colon and the value. An empty value sets the row
        // to GONE so it takes no space.
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            tvPhone.setText(getString(R.string.employee_manage_label_contact_info) + ":" + userInfo.getMobile());
        } else {
            tvPhone.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            tvEmail.setText(getString(R.string.string_text_user_email) + ":" + userInfo.getEmail());
        } else {
            tvEmail.setVisibility(View.GONE);
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    @OnClick(R.id.layout_next)
    public void nextOnclick(View view) {
        Intent intent = new Intent(this, CancellationOverActivity.class);
        // Extras are added only when non-empty, so for a missing value the next screen receives no
        // key at all rather than an empty string.
        if (!TextUtils.isEmpty(userInfo.getMobile()))
            intent.putExtra("phone", userInfo.getMobile());
        if (!TextUtils.isEmpty(userInfo.getEmail()))
            intent.putExtra("email", userInfo.getEmail());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
