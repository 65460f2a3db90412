/*
 * Callbacks for a swipe item opening or closing at a list position, and for an item while it is
 * being swiped.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.weight;

public interface  SwipeItemListener {
    void onItemOpen(SwipeItemLayout openItemLayout, int position);//被打开的item

    void onItemClose(SwipeItemLayout closeItemLayout, int position);//被关闭的item

    void onItemSwipe(SwipeItemLayout swipingItemLayout, int dx);//当前正在滑动的item
}
