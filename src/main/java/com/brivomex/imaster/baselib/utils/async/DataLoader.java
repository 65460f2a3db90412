package com.brivomex.imaster.baselib.utils.async;

/**
 * 异步数据加载接口
 */

public abstract interface DataLoader<T> {

    /**
     * 加载数据的耗时任务
     * @return 数据加载结果
     */
    public abstract T loadData();
}
