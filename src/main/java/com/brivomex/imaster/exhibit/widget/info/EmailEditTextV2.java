/*
 * Profile form row showing a label, a required marker, an email input and an optional bottom line,
 * inflated from view_email_edit. setData fills the row from a PsnInfo config, and the
 * IDynamicEditListener methods then hand the trimmed text and that config to the form on submit.
 * isRequire and getErrorTips read mInfo directly, so setData must have run with a non-null info
 * before they are called.
 */
package com.brivomex.imaster.exhibit.widget.info;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.widget.BoldTextWatcher;
import com.brivomex.imaster.baselib.widget.EFEmailEditView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.config.model.MinePageModel;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Email field for the profile form: like SingleLineEditText, but the input suggests email domains
 * once addTextChange has been called.
 */
public class EmailEditTextV2 extends AutoFrameLayout implements IDynamicEditListener {

    private Context mContext;
    private TextView mTextLabel;
    private TextView mTextRequire;
    private EFEmailEditView mEditContent;
    private AutoRelativeLayout mRootView;
    private View mBottomLine;

    /**
     * Field config from setData; stays null until setData receives a non-null info.
     */
    private MinePageModel.PsnInfo mInfo;
    /**
     * Prefix for the fallback error tip, read once from resources.
     */
    private String mTipInput;

    public EmailEditTextV2(Context context) {
        this(context, null);
    }

    public EmailEditTextV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmailEditTextV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.view_email_edit, this, true);
        mTextRequire = root.findViewById(R.id.tv_single_edit_require);
        mTextLabel = root.findViewById(R.id.tv_mine_info_label);
        mEditContent = root.findViewById(R.id.et_mine_info_content);
        mRootView = root.findViewById(R.id.name_layout);
        mBottomLine = root.findViewById(R.id.view_bottom_line);
        mEditContent.addTextChangedListener(new BoldTextWatcher(mEditContent));
        mTipInput = context.getResources().getString(R.string.input_name);
    }

    public void showBottomLine(boolean show) {
        mBottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * A null info is ignored; empty content keeps the existing text.
     */
    public void setData(MinePageModel.PsnInfo info, String content) {
        if (info == null) return;
        mInfo = info;
        mTextLabel.setText(mInfo.name);
        mEditContent.setHint(mInfo.placeholder);
        if (!TextUtils.isEmpty(content)) {
            mEditContent.setText(content);
        }
        // INVISIBLE keeps the marker's space, so the label does not shift between required and
        // optional rows.
        mTextRequire.setVisibility(mInfo.required ? VISIBLE : INVISIBLE);
        if (info.height > 0) {
            AutoFrameLayout.LayoutParams params = (AutoFrameLayout.LayoutParams) mRootView.getLayoutParams();
            // Half of info.height, with integer division (97 gives 48), is passed to
            // ClickUtils.dp2px; the cast requires name_layout's params to be
            // AutoFrameLayout.LayoutParams.
            params.height = ClickUtils.dp2px(mContext, info.height / 2);
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            mRootView.setLayoutParams(params);
        }
    }

    /**
     * 开始提示邮箱后缀；在填入已有内容之后调用，避免一打开就弹出提示
     */
    public void addTextChange() {
        mEditContent.addSuffixWatcher();
    }

    public void setUnEditEnable() {
        mEditContent.setEnabled(false);
    }

    @Override
    public String getContent() {
        String content = mEditContent.getText().toString();
        // Whitespace-only input comes back as an empty string after trimming.
        if (TextUtils.isEmpty(content)) return "";
        return content.trim();
    }

    @Override
    public String getContentId() {
        // Free-text field with no selection id, so always empty.
        return "";
    }

    @Override
    public boolean isRequire() {
        return mInfo.required;
    }

    @Override
    public String getErrorTips() {
        // Uses the placeholder when set, otherwise joins mTipInput with the field name.
        return !TextUtils.isEmpty(mInfo.placeholder) ? mInfo.placeholder : mTipInput + mInfo.name;
    }

    @Override
    public String getkeyWord() {
        // Returns "" before setData has supplied a config.
        return mInfo == null ? "" : mInfo.keyWord;
    }
}
