/*
 * Lazily creates one process-wide ThreadPool sized from the CPU count and runs submitted tasks on
 * it. getInstance builds the pool on its first call, locking on ThreadPool.class, and the pool
 * creates its ThreadPoolExecutor only on the first execute. cancel can take back a task only while
 * it still waits in the queue.
 */
package com.jk.sileme.subitem.service;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {

    private static ThreadPool Instance;

    public static ThreadPool getInstance() {
        if (Instance == null) {
            synchronized (ThreadPool.class) {
                if (Instance == null) {
                    // 获取CPU核心数
                    int cpuNum = Runtime.getRuntime().availableProcessors();
                    // 计算出核心线程数
                    int corePoolSize = cpuNum * 2 + 1;
                    // With 4 cores, corePoolSize is 4*2+1 = 9, used for both core and maximum
                    // size, with a keepAliveTime of 1 second.
                    Instance = new ThreadPool(corePoolSize, corePoolSize, 1);
                }
            }
        }
        return Instance;
    }

    public static class ThreadPool {
        private ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveTime;

        public ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public void execute(Runnable runnable) {
            if (executor == null) {
                // With an unbounded LinkedBlockingQueue, tasks beyond the busy core threads wait
                // in the queue instead of starting extra threads.
                executor = new ThreadPoolExecutor(corePoolSize,
                        maximumPoolSize,
                        keepAliveTime,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.AbortPolicy());
            }
            if (executor != null) {
                executor.execute(runnable);
            }
        }

        public void cancel(Runnable r) {
            if (executor != null) {
                // Removes r only if it is still queued; a task already running or finished is
                // unaffected.
                executor.getQueue().remove(r);
            }
        }
    }
}
