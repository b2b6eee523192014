/*
 * Runs background work on one shared cached thread pool whose threads are named "webturbo thread
 * #1", "#2" and so on and run at the lowest priority.
 */
package com.vivo.turbo.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtil {
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // getAndIncrement gives each new thread a distinct number even when threads are
            // created concurrently.
            Thread thread = new Thread(r, "webturbo thread #" + mCount.getAndIncrement());
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    };

    /**
     * Threads are created as needed and reused, so tasks (requests, downloads, unzip) run in
     * parallel.
     */
    private static final Executor THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool(sThreadFactory);

    /**在后台工作线程中执行Runnable*/
    public static void runOnThread(Runnable task) {
        // A null task is dropped silently instead of reaching execute.
        if (task == null) {
            return;
        }
        THREAD_POOL_EXECUTOR.execute(task);
    }
}
