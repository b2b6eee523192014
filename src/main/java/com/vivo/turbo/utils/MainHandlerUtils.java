/*
 * Posts, delays and cancels Runnables on one static Handler bound to the main looper, so tasks
 * submitted from any thread run on the main thread.
 */
package com.vivo.turbo.utils;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerUtils {
    private static final Handler mMainHander;

    static {
        mMainHander = new Handler(Looper.getMainLooper());
    }

    public static void post(Runnable task) {
        mMainHander.post(task);
    }

    public static void postDelayed(Runnable task, long delay) {
        mMainHander.postDelayed(task, delay);
    }

    public static void removeCallbacks(Runnable task) {
        mMainHander.removeCallbacks(task);
    }
}
