// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity: an item that names its own view type.
package com.chad.library.adapter.base.entity;

/**
 * 多类型条目，getItemType返回BaseMultiItemQuickAdapter里addItemType登记的类型
 */
public interface MultiItemEntity {

    int getItemType();
}
