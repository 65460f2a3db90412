/*
 * Single-method contract reporting the top area's current state as an int.
 */
package com.brivomex.imaster.exhibit.widget.nestedscroll;

/**
 * 提供顶部区域当前的展开状态
 */
public interface AppBarLayoutObserved {

    int getAppBarLayoutStatus();
}
