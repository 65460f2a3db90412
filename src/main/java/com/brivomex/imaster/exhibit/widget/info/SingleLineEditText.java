/*
 * A single-line form row with a label, a required marker, a text field and a bottom divider.
 * setData fills the row from a PsnInfo record. When the record gives a height, setData also
 * resizes the inner container and pins it to the right, centered vertically. The
 * IDynamicEditListener getters report the trimmed input, the required flag, an error tip and the
 * key word. isRequire and getErrorTips read the stored record, so setData with a non-null record
 * must run before either of them.
 */
package com.brivomex.imaster.exhibit.widget.info;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.widget.BoldTextWatcher;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.config.model.MinePageModel;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SingleLineEditText extends AutoFrameLayout implements IDynamicEditListener {

    private Context mContext;
    private TextView mTextLabel;
    private TextView mTextRequire;
    private EditText mEditContent;
    private AutoRelativeLayout mRootView;
    private View mBottomLine;

    private MinePageModel.PsnInfo mInfo;
    private String mTipInput;

    public SingleLineEditText(Context context) {
        this(context, null);
    }

    public SingleLineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // With attachToRoot set to true, root is this view, and initView finds the inflated
        // children under it.
        View root = LayoutInflater.from(context).inflate(R.layout.view_single_edit, this, true);
        initView(root);
        // This prefix is used by getErrorTips only when the record has no placeholder.
        mTipInput = context.getResources().getString(R.string.input_name);
    }

    private void initView(View root){
        mTextRequire = root.findViewById(R.id.tv_single_edit_require);
        mTextLabel = root.findViewById(R.id.tv_mine_info_label);
        mEditContent = root.findViewById(R.id.et_mine_info_content);
        mRootView = root.findViewById(R.id.name_layout);
        mBottomLine = root.findViewById(R.id.view_bottom_line);
        // Attached once at construction, so it reacts to typed text and to text set by setData
        // alike.
        mEditContent.addTextChangedListener(new BoldTextWatcher(mEditContent));
    }

    /**
     * GONE collapses the divider's space, where INVISIBLE would keep it.
     */
    public void showBottomLine(boolean show){
        mBottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setData(MinePageModel.PsnInfo info){
        setData(info, null);
    }

    public void setData(MinePageModel.PsnInfo info, String content){
        // A null record is ignored, and whatever was shown before stays.
        if(info == null) return;
        mInfo = info;
        mTextLabel.setText(mInfo.name);
        mEditContent.setHint(mInfo.placeholder);
        // Null or empty content keeps the current text, so the hint appears only on an empty
        // field.
        if(!TextUtils.isEmpty(content)){
            mEditContent.setText(content);
        }
        // INVISIBLE keeps the marker's width, so labels line up across rows.
        mTextRequire.setVisibility(mInfo.required ? VISIBLE : INVISIBLE);
        // Zero or a negative height keeps the layout's size. Otherwise the value is halved with
        // integer division, so 90 becomes 45, and then converted from dp.
        if(info.height > 0){
            AutoFrameLayout.LayoutParams params = (AutoFrameLayout.LayoutParams) mRootView.getLayoutParams();
            params.height = ClickUtils.dp2px(mContext,info.height / 2);
            // The resized container sits at the right edge and is vertically centred inside this
            // frame. The cast requires the frame's params type.
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            mRootView.setLayoutParams(params);
        }
    }

    @Override
    public String getContent() {
        String content = mEditContent.getText().toString();
        // Whitespace-only input also ends up as "" after the trim.
        if(TextUtils.isEmpty(content)) return "";
        return content.trim();
    }

    /**
     * Only disables editing; the current text is still returned by getContent.
     */
    public void setUnEditEnable(){
        if (mEditContent != null) {
            mEditContent.setEnabled(false);
        }
    }

    @Override
    public boolean isRequire() {
        return mInfo.required;
    }

    @Override
    public String getErrorTips() {
        // With an empty placeholder and the name "Email", the tip is mTipInput followed by
        // "Email".
        return !TextUtils.isEmpty(mInfo.placeholder) ?
                mInfo.placeholder : mTipInput + mInfo.name;
    }

    @Override
    public String getkeyWord() {
        return mInfo == null ? "" : mInfo.keyWord;
    }

    @Override
    public String getContentId() {
        // A typed field has no selection id, so this is always the empty string.
        return "";
    }
}
