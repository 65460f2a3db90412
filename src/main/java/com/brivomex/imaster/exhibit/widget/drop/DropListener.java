/*
 * Callback that DropDownMenu calls on each menu open and close.
 */
package com.brivomex.imaster.exhibit.widget.drop;

/**
 * 下拉菜单打开或关闭；position 为标签在标签栏中的位置（标签之间有分隔线，依次为 0、2、4…）
 */
public interface DropListener {
    void onSelectDropChange(int position, boolean isSelected);
}
