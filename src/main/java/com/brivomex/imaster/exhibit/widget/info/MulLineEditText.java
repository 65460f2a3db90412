/*
 * A form row holding a label, a required marker, a multi-line text field and a bottom divider, all
 * inflated from one layout. setData fills the row from a PsnInfo record. The IDynamicEditListener
 * getters then report the trimmed text, the required flag, an error tip and the key word.
 * isRequire and getErrorTips read the stored record, so setData with a non-null record must run
 * before either of them is called.
 */
package com.brivomex.imaster.exhibit.widget.info;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.widget.BoldTextWatcher;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.config.model.MinePageModel;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class MulLineEditText extends AutoFrameLayout implements IDynamicEditListener{

    private Context mContext;
    private TextView mTextLabel;
    private TextView mTextRequire;
    private EditText mEditContent;
    private View mBottomLine;
    private String mTipInput;
    private MinePageModel.PsnInfo mInfo;

    public MulLineEditText(Context context) {
        this(context, null);
    }

    public MulLineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MulLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Passing true for attachToRoot makes the returned root this view itself, so the lookups
        // in initView search this view's own children.
        View root = LayoutInflater.from(context).inflate(R.layout.view_mul_line_edit, this, true);
        initView(root);
        // This prefix is used by getErrorTips only when the record has no placeholder.
        mTipInput = context.getResources().getString(R.string.input_name);
    }

    private void initView(View root){
        mTextRequire = root.findViewById(R.id.tv_single_edit_require);
        mTextLabel = root.findViewById(R.id.tv_mine_info_label);
        mEditContent = root.findViewById(R.id.et_mine_info_content);
        mBottomLine = root.findViewById(R.id.view_bottom_line);
        // The watcher is attached once, at construction, so it also sees text that setData writes
        // later.
        mEditContent.addTextChangedListener(new BoldTextWatcher(mEditContent));
    }

    public void showBottomLine(boolean show){
        // GONE takes the divider out of layout, so the row gets shorter, rather than leaving a
        // blank gap.
        mBottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setData(MinePageModel.PsnInfo info){
        setData(info, null);
    }

    public void setData(MinePageModel.PsnInfo info, CharSequence content){
        // A null record is ignored, and the previously shown record stays in place.
        if(info == null) return;
        mInfo = info;
        mTextLabel.setText(mInfo.name);
        mEditContent.setHint(mInfo.placeholder);
        // A null or empty content leaves any existing text alone, so the hint set above shows only
        // when the field is already empty.
        if(!TextUtils.isEmpty(content)){
            mEditContent.setText(content);
        }
        // INVISIBLE keeps the marker's space, so labels stay aligned whether or not the field is
        // required.
        mTextRequire.setVisibility(mInfo.required ? VISIBLE : INVISIBLE);
        // Heights of zero or below keep the layout's own height. Otherwise the value is halved
        // with integer division before the dp conversion, for example 201 becomes 100. The cast
        // requires the field's parent in view_mul_line_edit to be an AutoLinearLayout.
        if(info.height > 0){
            AutoLinearLayout.LayoutParams params = (AutoLinearLayout.LayoutParams) mEditContent.getLayoutParams();
            params.height = ClickUtils.dp2px(mContext,info.height / 2);
            mEditContent.setLayoutParams(params);
        }
    }

    /**
     * Only disables input; getContent still returns whatever text is shown.
     */
    public void setUnEditEnable(){
        if (mEditContent != null) {
            mEditContent.setEnabled(false);
        }
    }

    @Override
    public String getContent() {
        String content = mEditContent.getText().toString();
        // Text that is only whitespace comes back as "" after the trim below.
        if(TextUtils.isEmpty(content)) return "";
        return content.trim();
    }

    @Override
    public boolean isRequire() {
        return mInfo.required;
    }

    @Override
    public String getErrorTips() {
        // With an empty placeholder and the name "Phone", the tip is mTipInput followed by
        // "Phone".
        return !TextUtils.isEmpty(mInfo.placeholder) ?
                mInfo.placeholder : mTipInput + mInfo.name;
    }

    @Override
    public String getkeyWord() {
        return mInfo == null ? "" : mInfo.keyWord;
    }

    @Override
    public String getContentId() {
        // A free-text field carries no selection id, so this is always an empty string.
        return "";
    }
}
