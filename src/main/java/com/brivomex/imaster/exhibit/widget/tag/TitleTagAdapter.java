/*
 * A TagAdapter whose subclasses must also supply a title view, which TitleTagFlowLayout puts
 * before the tags.
 */
package com.brivomex.imaster.exhibit.widget.tag;

import android.view.View;

import java.util.List;

/**
 * Description:带标题头部的adapter
 */
public abstract class TitleTagAdapter<T> extends TagAdapter<T> {

    public TitleTagAdapter(List<T> datas) {
        super(datas);
    }

    public TitleTagAdapter(T[] datas) {
        super(datas);
    }

    public abstract View createTitleView();
}
