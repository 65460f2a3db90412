/*
 * Implementers are asked for the view that scrolls now and one that stays fixed.
 */
package com.brivomex.imaster.exhibit.widget.nestedscroll;

import android.view.View;

/**
 * 提供当前可滚动的列表 View，以及不参与嵌套滚动的固定 View
 */
public interface ScrollableContainer {

    View getScrollableView();

    View getOtherView();
}
