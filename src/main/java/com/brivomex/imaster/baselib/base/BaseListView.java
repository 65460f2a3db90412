package com.brivomex.imaster.baselib.base;

import java.util.Collection;

/**
 * 列表下拉刷新/上拉加载更多——View层接口定义
 */
public interface BaseListView<T> {
    /**
     * 数据加载成功（第一页）
     * @param isRefresh 是否刷新数据
     * @param data 数据
     * @param hasNext 是否还有下一页
     */
    void onLoadFirstDataSuccess(boolean isRefresh, boolean hasNext, Collection data);

    /**
     *第一页数据为空
     * @param isRefresh 是否刷新数据
     */
    void onLoadFirstDataEmpty(boolean isRefresh);

    /**
     * 数据加载成功(非第一页数据)
     * @param page 页码
     * @param hasNext 是否还有下一页
     * @param data 数据
     */
    void onLoadMoreDataSuccess(int page, boolean hasNext, Collection data);

    /**
     * 数据加载失败
     * @param isRefresh 是否刷新数据
     * @param page 页码
     * @param firstPage 是否第一页
     * @param info 错误信息
     */
    void onLoadDataFailed(boolean isRefresh, int page, boolean firstPage, String info);
}
