/*
 * A labelled multi-line text field that a dynamic form fills from a VisitorInfoListData entry and
 * reads back through IDynamicEditListener. The constructor inflates the layout into this view and
 * looks up the title, required star and edit box. initModel sets the label and star from the model
 * and keeps the model for the key lookup. setData and getData move the text in and out, and
 * getContent just returns getData.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;

public class ProductDescriptionView  extends RelativeLayout implements IDynamicEditListener {

    private TextView mTitleView;
    private TextView mStarView;
    private EditText mContentView;

    private boolean isRequired;

    private VisitorInfoListData infoModel;

    public ProductDescriptionView(Context context) {
        this(context, null);
    }

    public ProductDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_produce_description_view, this);
        mContentView = view.findViewById(R.id.ed_content);
        mStarView = view.findViewById(R.id.tv_star);
        mTitleView = view.findViewById(R.id.tv_title);
    }

    /**
     * infoModel must not be null, since its fields are read directly; until this runs, isRequire
     * returns false and getkeyWord returns an empty string.
     */
    public void initModel(VisitorInfoListData infoModel) {
        this.infoModel = infoModel;
        this.isRequired = infoModel.required;
        if(mTitleView != null)
            this.mTitleView.setText(infoModel.name);
        if(mStarView != null) {
            if (isRequired) {
                this.mStarView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the star's space, so the title sits in the same
                // place whether or not the field is required.
                this.mStarView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setData(String content) {
        if (mContentView != null)
            mContentView.setText(content);
    }
    /**
     * Returns an empty string, never null, when the edit box or its text is missing.
     */
    public String getData() {
        String content = "";
        if (mContentView != null) {
            Editable editable = mContentView.getText();
            if (editable != null)
                content = editable.toString();
        }
        return content;
    }

    @Override
    public String getContent() {
        return getData();
    }

    @Override
    public boolean isRequire() {
        return isRequired;
    }

    @Override
    public String getErrorTips() {
        return App.getInstance().getResources().getString(R.string.exhibit_edit_hint_desc);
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
