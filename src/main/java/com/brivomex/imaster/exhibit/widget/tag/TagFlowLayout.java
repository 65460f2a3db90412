/*
 * Turns a TagAdapter's items into checkable tags laid out by FlowLayout and tracks which positions
 * are selected. Each item view is wrapped in a TagView and added in adapter order, so a position
 * is both the item index and the child index. setAdapter, and every later onChanged from the
 * adapter, clears the selection, rebuilds all tags and re-applies the adapter's pre-checked
 * positions. Taps run doSelect, which enforces the limit and reports the new set.
 */
package com.brivomex.imaster.exhibit.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 可选中的标签流式布局；maxSelectCount 为 -1 时不限制选中个数，为 1 时单选
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * Selection limit; zero or less imposes no limit in doSelect, and 1 makes a tap replace the
     * current choice.
     */
    private int mSelectedMax = -1;
    /**
     * LinkedHashSet keeps insertion order, so in single-select mode iterator().next() gives the
     * only chosen position.
     */
    private final Set<Integer> mSelectedView = new LinkedHashSet<Integer>();

    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter holds one listener, so this replaces any earlier layout's registration.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView container = new TagView(getContext());
            // The tag view takes its drawable state from the TagView, so checked styling shows on
            // the tag itself.
            tagView.setDuplicateParentStateEnabled(true);
            // 外层容器沿用标签自身的布局参数（含外边距），标签本身填满容器
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(tagView.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                container.setLayoutParams(lp);
            }
            LayoutParams childLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The TagView is a FrameLayout, so these plain params are converted by it when the tag
            // is added.
            tagView.setLayoutParams(childLp);
            container.addView(tagView);
            addView(container);

            if (preChecked.contains(i)) {
                container.setChecked(true);
                mSelectedView.add(i);
            }
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(container, position);
                    if (mOnTagClickListener != null) {
                        // Called after doSelect, even when the limit blocked the tap; its return
                        // value is ignored.
                        mOnTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    public void setMaxSelectCount(int count) {
        // A negative count never clears; with 3 selected, a new limit of 2 unchecks all 3 rather
        // than trimming one.
        if (mSelectedView.size() > count && count >= 0) {
            // 已选个数超过新的上限时清空已选
            for (Integer pos : mSelectedView) {
                TagView tagView = (TagView) getChildAt(pos);
                if (tagView != null) {
                    tagView.setChecked(false);
                }
            }
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        // A HashSet copy, so callers cannot change the selection and insertion order is not kept.
        return new HashSet<Integer>(mSelectedView);
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                // 单选：取消上一个，选中当前
                Integer pre = mSelectedView.iterator().next();
                TagView preView = (TagView) getChildAt(pre);
                if (preView != null) {
                    preView.setChecked(false);
                }
                child.setChecked(true);
                mSelectedView.remove(pre);
                mSelectedView.add(position);
            } else {
                // At the limit the tap is dropped without calling the select listener.
                if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                    return;
                }
                child.setChecked(true);
                mSelectedView.add(position);
            }
        } else {
            child.setChecked(false);
            // Tapping a checked tag always unchecks it, whatever the limit.
            mSelectedView.remove(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<Integer>(mSelectedView));
        }
    }

    @Override
    public void onChanged() {
        // Tap selections are discarded; only the adapter's pre-checked positions survive a
        // rebuild.
        mSelectedView.clear();
        changeAdapter();
    }
}
