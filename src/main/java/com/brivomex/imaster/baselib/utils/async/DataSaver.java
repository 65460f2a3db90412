package com.brivomex.imaster.baselib.utils.async;

/**
 * 数据异步保存接口
 */

public abstract interface DataSaver<T> {

    /**
     * 保存数据的耗时任务
     * @return 数据保存结果
     */
    public abstract T saveData();
}
