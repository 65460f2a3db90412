/*
 * Lazily creates one process-wide fixed-size executor whose daemon threads exit when idle.
 * getInstance builds the helper on first use under a lock, and getExecutor hands out the same pool
 * on every call, so all submitted work shares its threads and its unbounded queue.
 */
package com.brivomex.imaster.baselib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局线程池
 */
public class ThreadPoolHelper {

    /**
     * Clamps the processor count into 2..4: 1 core gives 2 threads, 8 cores give 4.
     */
    private static final int CORE_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors(), 4));

    /**
     * volatile so another thread never sees a half-built helper through the unlocked first check
     * in getInstance.
     */
    private static volatile ThreadPoolHelper instance;

    private final ExecutorService executor;

    private ThreadPoolHelper() {
        final AtomicInteger count = new AtomicInteger();
        // Core and maximum size are equal and the queue has no bound, so the pool never grows past
        // CORE_SIZE; extra tasks wait in the queue.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(CORE_SIZE, CORE_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "ThreadPoolHelper-" + count.incrementAndGet());
                // Daemon threads do not keep the JVM alive when only pool work is left.
                thread.setDaemon(true);
                return thread;
            }
        });
        // 空闲时核心线程也会退出
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static ThreadPoolHelper getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolHelper.class) {
                // Second check inside the lock stops two threads that both passed the first check
                // from creating two pools.
                if (instance == null) {
                    instance = new ThreadPoolHelper();
                }
            }
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
