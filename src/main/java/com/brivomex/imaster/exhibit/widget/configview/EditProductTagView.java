/*
 * A form field that lists label strings as tags in a flow layout and shows its state in a bottom
 * line. With no tags it shows a thin neutral line and a not-selected prompt; once tags are shown
 * it shows a thicker theme-coloured line. The three-argument showLabel stores the model, the
 * required flag and the title, then hands off to the two-argument showLabel, which rebuilds the
 * TagAdapter from the labels. Bottom-line heights and colours are computed once in the
 * constructor. getContent and getContentId both return null.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * <p> 产品标签
 */
public class EditProductTagView extends AutoLinearLayout implements IDynamicEditListener {

    /**
     * Kept so that showLabel can inflate tag rows later with the same context.
     */
    private Context mContext;

    // 标签
    private TagFlowLayout mTagView;

    // 抬头文字
    private final TextView mTvName;

    // 底边栏
    private View mBottomView;

    // 未选择时的提示
    private TextView mSelectView;

    // 必填
    private TextView mStarView;

    // 必填
    private boolean isRequired;

    // 资料model
    private VisitorInfoListData infoModel;

    // 标签数据
    private List<FilterExhibitorData> mFilterTags;

    public EditProductTagView(Context context) {
        this(context, null);
    }

    public EditProductTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditProductTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        View root = LayoutInflater.from(mContext).inflate(
                R.layout.layout_edit_product_tag_view, this);
        mTagView = (TagFlowLayout) root.findViewById(R.id.exhibit_tag);
        mSelectView = (TextView) root.findViewById(R.id.tv_exhibit_type_label);
        mBottomView = root.findViewById(R.id.bottom_view);
        mStarView = (TextView) root.findViewById(R.id.tv_star);
        mTvName = root.findViewById(R.id.tv_title);

        // The view starts in the prompt state until showLabel receives labels.
        mSelectView.setVisibility(VISIBLE);

        // The state line is 2dp and the default line is 1dp, converted to pixels once for this
        // display.
        bottomLineStateHeight = DensityUtils.dp2px(context, 2);
        bottomLineNormalHeight = DensityUtils.dp2px(context, 1);

        // The colour shown once tags are present follows the app theme.
        bottomLineCorrectColor = ThemeUtils.getThemeColor();
        bottomLineErrorColor = context.getResources().getColor(R.color.colorE50038);
        bottomLineNormalColor = context.getResources().getColor(R.color.colorEBEDF0);
    }


    /**
     * 添加标签
     *
     * @param labels   标签数据
     * @param infoList 标签信息model
     */
    public void showLabel(List<String> labels, VisitorInfoListData infoList,
                          List<FilterExhibitorData> filterExhibitorData) {
        // infoList must not be null; it is dereferenced at once.
        isRequired = infoList.required;
        // An empty name keeps whatever title text the layout already has.
        if (!TextUtils.isEmpty(infoList.name)) {
            mTvName.setText(infoList.name);
        }
        this.infoModel = infoList;
        this.mFilterTags = filterExhibitorData;

        if (isRequired) {
            mStarView.setVisibility(VISIBLE);
        } else {
            mStarView.setVisibility(INVISIBLE);
        }

        // The stored model does not affect rendering; only the labels decide which state is shown.
        showLabel(labels, filterExhibitorData);
    }


    /**
     * 添加标签
     *
     * @param labels 标签数据
     */
    public void showLabel(List<String> labels, List<FilterExhibitorData> filterExhibitorData) {
        // Stored even when labels are empty.
        this.mFilterTags = filterExhibitorData;

        // Null or an empty list falls through to the prompt state.
        if (labels != null && labels.size() > 0) {
            final LayoutInflater mInflater = LayoutInflater.from(mContext);

            TagAdapter mAdapter = new TagAdapter<String>(labels) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated against mTagView for its layout params but not attached, since the
                    // flow layout adds the returned view itself.
                    View root = mInflater.inflate(R.layout.item_exbibit_tag_label, mTagView, false);
                    TextView labelText = (TextView) root.findViewById(R.id.tv_gtabname);
                    labelText.setText(s);
                    return root;
                }
            };
            mTagView.setAdapter(mAdapter);
            // Tags are display-only here; the flow layout is made non-clickable.
            mTagView.setClickable(false);
            //设置已选资料
            mSelectView.setVisibility(GONE);
            loadCorrectState();
        } else {
            //重置状态
            mSelectView.setVisibility(VISIBLE);
            // Also resets a line left thick by an earlier call that had labels.
            loadNormalState();
        }

    }


    @Override
    public String getContent() {
        // Returns null: this field supplies no text content.
        return null;
    }

    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public boolean isRequire() {
        return isRequired;
    }

    @Override
    public String getErrorTips() {
        return App.getInstance().getResources().getString(R.string.toast_select_exhibit_tag);
    }

    @Override
    public String getkeyWord() {
        // An empty keyword is returned until showLabel has stored a model.
        return infoModel == null ? "" : infoModel.getKeyWord();
    }

    // 底边栏默认高度
    private int bottomLineNormalHeight;
    //底边栏状态高度
    private int bottomLineStateHeight;
    // 底边栏默认颜色
    public int bottomLineNormalColor;
    // 底边栏错误颜色
    public int bottomLineErrorColor;
    // 底边栏正确颜色
    public int bottomLineCorrectColor;

    private void loadCorrectState() {
        // The params are changed in place and then set again, because setLayoutParams is what
        // applies the new height and requests a layout.
        ViewGroup.LayoutParams params2 = mBottomView.getLayoutParams();
        params2.height = bottomLineStateHeight;
        mBottomView.setLayoutParams(params2);

        mBottomView.setBackgroundColor(bottomLineCorrectColor);
    }

    private void loadNormalState() {
        // Returns the line to its default 1dp height and neutral colour.
        ViewGroup.LayoutParams params2 = mBottomView.getLayoutParams();
        params2.height = bottomLineNormalHeight;
        mBottomView.setLayoutParams(params2);

        mBottomView.setBackgroundColor(bottomLineNormalColor);
    }

    private void loadErrorState() {
        ViewGroup.LayoutParams params2 = mBottomView.getLayoutParams();
        params2.height = bottomLineStateHeight;
        mBottomView.setLayoutParams(params2);

        mBottomView.setBackgroundColor(bottomLineCorrectColor);
    }

}
