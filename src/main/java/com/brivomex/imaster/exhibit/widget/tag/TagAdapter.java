/*
 * Supplies tag data and views to TagFlowLayout and holds the positions to pre-check. Every change
 * to those positions, and every notifyDataChanged call, reaches the single listener TagFlowLayout
 * registers in setAdapter, which rebuilds all tag views.
 */
package com.brivomex.imaster.exhibit.widget.tag;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据适配器
 */
public abstract class TagAdapter<T> {

    /**
     * The list constructor keeps the caller's list itself, so its later edits appear after
     * notifyDataChanged; the array constructor copies.
     */
    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * Positions to check when views are rebuilt; user taps in TagFlowLayout do not change it.
     */
    private final HashSet<Integer> mCheckedPosList = new HashSet<Integer>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(datas));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * 设置默认选中的位置
     */
    public void setSelectedList(int... poses) {
        // A set drops repeated positions, and null varargs give an empty selection.
        Set<Integer> set = new HashSet<Integer>();
        if (poses != null) {
            for (int pos : poses) {
                set.add(pos);
            }
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            for (Integer pos : set) {
                if (pos != null) {
                    mCheckedPosList.add(pos);
                }
            }
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, not a copy.
     */
    HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * 数据变化后重新生成所有标签
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
