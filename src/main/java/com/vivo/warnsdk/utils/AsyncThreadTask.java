/*
 * Routes work either to a shared pool of daemon threads, where execute and executeThread behave
 * the same, or to the main thread through the single handler from mainHandler. Because every
 * main-thread post uses that handler, removeRunnable can cancel work from executeToUI or
 * executeDelayedToUI that has not yet run, but nothing handed to the pool.
 */
package com.vivo.warnsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background work goes to one shared pool of daemon threads; UI work is posted to the main
 * looper through one handler, so removeRunnable can take back what was posted.
 */
public class AsyncThreadTask {
    /**
     * Numbers the pool's threads from 1: warnsdk-async-1, warnsdk-async-2 and so on.
     */
    private static final AtomicInteger sCount = new AtomicInteger();
    /**
     * A cached pool makes a new thread only when none is idle, reuses idle ones and drops them
     * after sixty idle seconds; it puts no limit on how many run at once.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "warnsdk-async-" + sCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });
    private static Handler sMainHandler;
    private static final AsyncThreadTask sInstance = new AsyncThreadTask();

    private AsyncThreadTask() {
    }

    public static AsyncThreadTask getInstance() {
        return sInstance;
    }

    /**
     * Synchronized so that concurrent first calls create just one handler.
     */
    private static synchronized Handler mainHandler() {
        if (sMainHandler == null || sMainHandler.getLooper() != Looper.getMainLooper()) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    public static void execute(Runnable runnable) {
        sExecutor.execute(runnable);
    }

    public static void executeDelayedToUI(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }

    public void executeThread(Runnable runnable) {
        sExecutor.execute(runnable);
    }

    public void executeToUI(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public void removeRunnable(Runnable runnable) {
        mainHandler().removeCallbacks(runnable);
    }
}
