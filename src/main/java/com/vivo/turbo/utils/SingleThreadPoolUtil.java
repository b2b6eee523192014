/*
 * Runs background Runnables one at a time, in the order they are submitted, on a single thread
 * named "webturbo single thread" at minimum priority. A null task is ignored.
 */
package com.vivo.turbo.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SingleThreadPoolUtil {
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "webturbo single thread");
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    };

    /**
     * Because there is only one worker, a slow task delays every task queued after it.
     */
    private static final Executor THREAD_POOL_EXECUTOR
            = Executors.newSingleThreadExecutor(sThreadFactory);


    /**在后台工作线程中执行Runnable*/
    public static void runOnThread(Runnable task) {
        if (task == null) {
            return;
        }
        THREAD_POOL_EXECUTOR.execute(task);
    }
}
