/*
 * Extends LazyFragment with a private title that callers assign through setTitle.
 */
package com.brivomex.imaster.exhibit.base;

import com.brivomex.imaster.baselib.base.LazyFragment;

/**
 * 基类fragment，保存标题
 */

public abstract class BaseTitleFragment extends LazyFragment {

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }


}
