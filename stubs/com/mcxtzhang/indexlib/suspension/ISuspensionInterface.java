// Stand-in for SuspensionIndexBar's ISuspensionInterface: an item that can carry a section (suspension) title.
package com.mcxtzhang.indexlib.suspension;

/**
 * 可悬停分组的条目
 */
public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();
}
