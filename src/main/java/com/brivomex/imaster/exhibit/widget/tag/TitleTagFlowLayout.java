/*
 * A TagFlowLayout that sets a TitleTagAdapter as its adapter, then wraps the adapter's title view
 * in a TagView and inserts it as the first child.
 */
package com.brivomex.imaster.exhibit.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description:带头部title的tagFlowList
 */
public class TitleTagFlowLayout extends TagFlowLayout {

    private View mTitleView;

    public TitleTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TitleTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleTagFlowLayout(Context context) {
        super(context);
    }

    public void setIncludeTitleAdapter(TitleTagAdapter adapter) {
        setAdapter(adapter);

        View titleView = adapter.createTitleView();
        // With no title view, only the adapter is set.
        if (titleView == null) {
            return;
        }
        TagView tagViewContainer = new TagView(getContext());
        tagViewContainer.addView(titleView);
        // The wrapper takes its drawable state from this layout.
        tagViewContainer.setDuplicateParentStateEnabled(true);

        // Index 0 places the wrapper ahead of any children already present.
        addView(tagViewContainer, 0);
    }


    public View getTitleView(){
        return mTitleView;
    }
}
