package com.brivomex.imaster.baselib.base;

/**
 * Executable executor 标记执行的job
 */

public interface Executable {
    /**
     * Runs the job this object stands for.
     */
    void execute();
}
