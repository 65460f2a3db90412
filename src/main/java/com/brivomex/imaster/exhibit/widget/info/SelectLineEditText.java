/*
 * A form row that shows a label, a required marker and a selected value. The caller listens for
 * taps on the row through setOnViewClickListener, chooses a value by its own means, and writes the
 * text and id back with setContentAndId. The IDynamicEditListener getters then report that text,
 * the id, the required flag, an error tip and the key word. setData decides the label, hint,
 * marker and height, and it must have stored a record before isRequire or getErrorTips runs.
 */
package com.brivomex.imaster.exhibit.widget.info;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.widget.BoldTextWatcher;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.config.model.MinePageModel;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 描述：选择器控件
 */
public class SelectLineEditText extends AutoFrameLayout implements IDynamicEditListener{

    private Context mContext;
    private TextView mTextLabel;
    private TextView mTextRequire;
    private TextView mTextContent;
    private AutoRelativeLayout mRootView;
    private View mBottomLine;
    private String mSelectLabel;

    private MinePageModel.PsnInfo mInfo;
    private String mSelectId;

    public SelectLineEditText(Context context) {
        this(context, null);
    }

    public SelectLineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with attachToRoot set to true makes root this view, so initView searches its
        // own children.
        View root = LayoutInflater.from(context).inflate(R.layout.view_select_edit, this, true);
        initView(root);
        // This prefix is used by getErrorTips only when the record has no placeholder.
        mSelectLabel = context.getResources().getString(R.string.select_label);
    }

    private void initView(View root){
        mTextRequire = root.findViewById(R.id.tv_single_edit_require);
        mTextLabel = root.findViewById(R.id.tv_mine_info_label);
        mTextContent = root.findViewById(R.id.tv_mine_info_select);
        // The same container is the tap target and the view that setData resizes.
        mRootView = root.findViewById(R.id.name_layout);
        mBottomLine = root.findViewById(R.id.view_bottom_line);
        // Attached once at construction, so it sees text from setData and from every setContent
        // call.
        mTextContent.addTextChangedListener(new BoldTextWatcher(mTextContent));
    }

    public void showBottomLine(boolean show){
        mBottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setData(MinePageModel.PsnInfo info){
        setData(info, null);
    }

    public void setData(MinePageModel.PsnInfo info, CharSequence content){
        // A null record is ignored, and the earlier state stays.
        if(info == null) return;
        mInfo = info;
        mTextLabel.setText(mInfo.name);
        mTextContent.setHint(mInfo.placeholder);
        // Null or empty content keeps the current text, so the hint shows only while nothing is
        // selected.
        if(!TextUtils.isEmpty(content)){
            mTextContent.setText(content);
        }
        // INVISIBLE rather than GONE keeps the label column aligned.
        mTextRequire.setVisibility(mInfo.required ? VISIBLE : INVISIBLE);
        // A positive height is halved with integer division and then converted from dp, for
        // example 120 becomes 60. The cast requires the container's parent to use AutoFrameLayout
        // params.
        if(info.height > 0){
            AutoFrameLayout.LayoutParams params = (AutoFrameLayout.LayoutParams) mRootView.getLayoutParams();
            params.height = ClickUtils.dp2px(mContext,info.height / 2);
            mRootView.setLayoutParams(params);
        }
    }

    /**
     * The listener goes on the inner row container, not on this view, so taps outside the row are
     * not reported.
     */
    public void setOnViewClickListener(OnClickListener listener){
        mRootView.setOnClickListener(listener);
    }

    /**
     * 设置选中的内容
     * @param content 内容
     */
    public void setContent(String content){
        // Clears any stored id to "", so text set this way carries no id.
        setContentAndId(content, "");
    }

    /**
     * 设置选中内容
     * @param content 内容
     * @param id id
     */
    public void setContentAndId(String content, String id){
        if(mTextContent != null){
            // A null content is shown as an empty value instead of being passed to setText.
            mTextContent.setText(content == null ? "" : content);
        }
        // The id is stored even when the text view is missing or the content is null.
        mSelectId = id;
    }

    /**
     * 设置id
     * @param id id
     */
    public void setContentId(String id){
        // Changes only the id; the displayed text stays as it was.
        mSelectId = id;
    }

    @Override
    public String getContent() {
        // Returned as shown, without trimming, unlike the text-entry rows.
        return mTextContent.getText().toString();
    }

    @Override
    public String getContentId() {
        // This is null until one of the setters has stored an id.
        return mSelectId;
    }

    @Override
    public boolean isRequire() {
        return mInfo.required;
    }

    @Override
    public String getErrorTips() {
        // With an empty placeholder and the name "City", the tip is mSelectLabel followed by
        // "City".
        return !TextUtils.isEmpty(mInfo.placeholder) ?
                mInfo.placeholder : mSelectLabel + mInfo.name;
    }

    @Override
    public String getkeyWord() {
        return mInfo == null ? "" : mInfo.keyWord;
    }
}
