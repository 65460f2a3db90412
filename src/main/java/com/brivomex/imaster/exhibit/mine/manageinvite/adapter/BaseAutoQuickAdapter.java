/*
 * Base for the invitation list adapters: it passes layout and data to BaseQuickAdapter unchanged
 * and, whenever a new view holder is created, scales the item view with AutoUtils so subclasses
 * get AutoLayout sizing without doing it in convert.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * @Describe 封装了AutoLayout自动适配的BaseQuickAdapter
 *
 */
public abstract class BaseAutoQuickAdapter<T, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    /*=======================================================
     || #################   Constructor     ################ ||
     =======================================================*/

    public BaseAutoQuickAdapter(int layoutResId,
            List<T> data) {
        super(layoutResId, data);
    }

    public BaseAutoQuickAdapter(List<T> data) {
        super(data);
    }

    public BaseAutoQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected K createBaseViewHolder(View view) {
        // Runs once per created holder, not on each bind, before the holder is built around the
        // view.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

}
