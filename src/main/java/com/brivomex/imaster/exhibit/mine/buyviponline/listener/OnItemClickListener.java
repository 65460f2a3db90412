/*
 * Callback that receives the position of a clicked item.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
