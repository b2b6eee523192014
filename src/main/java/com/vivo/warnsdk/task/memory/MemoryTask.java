/*
 * Samples this process's memory on a dedicated HandlerThread at a configured interval, and
 * switches to a heap dump once memory pressure persists. start() normalizes the config, starts the
 * thread, hooks app foreground/background events, and posts mTaskRunnable after interval seconds.
 * Each run counts consecutive samples at or above the system-usage threshold. If the count reaches
 * maxOverTimes, the API level is Lollipop through Q, and more than 5 GB is free, it starts
 * MemoryDump; otherwise it reports a PSS snapshot and reschedules itself. The dump callbacks send
 * the leak report through MemoryInfoReporter and then stop the task. Going to the background
 * pauses the task and drops queued runs, and returning to the foreground reposts them, except once
 * a dump has begun.
 */
package com.vivo.warnsdk.task.memory;

import android.app.Activity;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.BaseTask;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleCallback;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleTracker;
import com.vivo.warnsdk.task.memory.memdump.DumpConfig;
import com.vivo.warnsdk.task.memory.memdump.MemoryDump;
import com.vivo.warnsdk.task.memory.memdump.analysis.IPCReceiver;
import com.vivo.warnsdk.utils.AsyncThreadTask;
import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;

import java.util.HashMap;

public class MemoryTask extends BaseTask {
    private static final String SUB_TAG = "MemoryTask";
    private ActivityLifecycleTracker mActivityLifecycleListener = null;
    private ActivityLifecycleCallback mAppForegroundListener = null;
    /**
     * The HandlerThread is started lazily in start() and quit in releaseOnUiThread(); 10 is passed
     * as the thread priority.
     */
    private HandlerThread mMemoryThread = new HandlerThread("memoryThread", 10);
    private Handler mWorkHandler;
    /**
     * Counts consecutive over-threshold samples. With a threshold of 90 and maxOverTimes of 2,
     * readings 93 then 95 give 2 and trigger the dump check, while 93, 80, 95 gives 1 after the
     * reset. It changes only while memoryUsageEnable is on.
     */
    private int mOverCount;
    private CancelRunnable mTaskRunnable = new CancelRunnable() {
        @Override
        public void run() {

            // A cancelled run clears isTaskPosted and does not repost, so sampling stops until
            // something posts again.
            if (isCanceled) {
                isTaskPosted = false;
                return;
            }

            // If the task may no longer work, the whole task is stopped, not just this run.
            if (!isCanWork()) {
                stop();
                return;
            }
            // Paused or without config, the run ends without reposting; tryResume() posts a fresh
            // run when the app returns to the foreground.
            if (mMonitorInfo == null || isPaused()) {
                isTaskPosted = false;
                return;
            }

            //如果开启了 内存超过整个系统内存的xx%的  统计信息
            if (mMonitorInfo.memoryUsageEnable) {
                int curMemoryUsage = MemoryUtils.getCurrentMemUsage();
                LogX.d(SUB_TAG, "memory usage is " + curMemoryUsage);
                if (curMemoryUsage >= mMonitorInfo.overMemoryUsageOfSystem) {
                    mOverCount += 1;
                } else {
                    mOverCount = 0;
                }
            }

            // The dump branch never calls rePostTask(), so periodic sampling ends there and the
            // task finishes through onDumpEnd().
            if (dumpEnableCheck()) {
                analysisHeap();
            } else {
                statisticsReport();
            }
        }
    };
    private boolean mIsHeapDumped; // 是否处于heapdump期间

    /**
     * Reads this process's PSS figures from Debug.MemoryInfo (in kB), reports them with the
     * current activity's class name, and schedules the next run.
     */
    private void statisticsReport() {
        Debug.MemoryInfo debugInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(debugInfo);
        LogX.d(SUB_TAG, "memory，totalPss:" + debugInfo.getTotalPss() + " nativePass:" + debugInfo.nativePss
                + " dalvikPss:" + debugInfo.dalvikPss + " otherPss:" + debugInfo.otherPss);
        MemoryInfo record = new MemoryInfo();
        record.mRecordTime = System.currentTimeMillis();
        record.mTotalPss = debugInfo.getTotalPss();
        record.mNativePss = debugInfo.nativePss;
        record.mDalvikPss = debugInfo.dalvikPss;
        record.mOtherPss = debugInfo.otherPss;
        ActivityLifecycleTracker activityLifecycleTracker = mActivityLifecycleListener;
        // The activity name is filled only when a lifecycle tracker was obtained in start();
        // otherwise it is left unset.
        if (activityLifecycleTracker != null) {
            record.mActivityName = CommonUtil.extractClassName(activityLifecycleTracker.getCurrentActivityName());
        }
        ReportHelper2.reportTask("memory", record);
        // This is the only place the sampling chain continues after a normal run.
        rePostTask();
    }

    /**
     * Reports StartDump, then forwards each status change reported by MemoryDump. On success it
     * sends AnalyzeSuccess, runs the leak report, and sends ReportEnd with "true" or "false". On
     * error it sends AnalyzeFail with the message. Both outcomes end in onDumpEnd().
     */
    private boolean analysisHeap() {
        reportDumpStatus("StartDump", null);
        MemoryDump.getInstance().start(WarnSdkManager.getInstance().getContext(), new IPCReceiver.ReceiverCallback() {
            @Override
            public void onSuccess() {
                reportDumpStatus("AnalyzeSuccess", null);
                boolean result = new MemoryInfoReporter().report();
                LogX.d(SUB_TAG, "memory info reported, result : " + result);
                reportDumpStatus("ReportEnd", result + "");
                onDumpEnd();
            }

            @Override
            public void onStatusChange(String status) {
                reportDumpStatus(status, null);
            }

            @Override
            public void onError(String message) {
                LogX.e(SUB_TAG, message);
                reportDumpStatus("AnalyzeFail", message);
                onDumpEnd();
            }
        }, mWorkHandler);
        // Once set, this makes pause() and tryResume() return early, so app foreground/background
        // changes no longer touch the work handler while a dump is running.
        mIsHeapDumped = true;
        return true;
    }

    /**
     * The msg key is added only for a non-empty message; status is always present.
     */
    private void reportDumpStatus(String status, String msg) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(msg)) {
            params.put("msg", msg);
        }
        params.put("status", status);
        ReportHelper2.reportOrCache("dumpStatus", params);
    }

    /**
     * Releases the dump machinery before stopping the task; this runs on both success and failure.
     */
    private void onDumpEnd() {
        MemoryDump.getInstance().release();
        // 结束任务
        stop();
    }

    /**
     * 判断当前是否可以dump
     */
    private boolean dumpEnableCheck() {
        // 超过xxx秒最大内存值，达到连续x次值
        if (!isMaxTimesOverCount()) return false;
        // 版本是否符合
        if (!isVersionPermit()) return false;
        // 磁盘空间是否足够
        if (!isSpaceEnough()) return false;

        // Reached only when all three checks pass; because each check returns early, the
        // disk-space query runs only after the count and API-level checks succeed.
        return true;
    }

    /**
     * Allows API levels 21 through 29 inclusive; any other level is logged and refused.
     */
    private boolean isVersionPermit() {
        // heapdump 功能仅在高于等于lollipop，低于等于Q的情况下生效
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LogX.e(SUB_TAG, "android version is no support : " + Build.VERSION.SDK_INT);
            return false;
        }
        return true;
    }

    /**
     * Reads mMonitorInfo without a null check, so it relies on the run having checked it first;
     * maxOverTimes is kept within 1 to 10 by checkInfo().
     */
    public boolean isMaxTimesOverCount() {

        if (mOverCount >= mMonitorInfo.maxOverTimes) {
            return true;
        }
        return false;

    }

    /**
     * The comparison is strict, so exactly 5.0 GB free at the dump root is not enough.
     */
    public boolean isSpaceEnough() {
        float sdcardLeftSize = CommonUtil.getSpaceInGB(DumpConfig.getRootDir());
        if (sdcardLeftSize > 5.0F) {
            return true;
        }
        return false;
    }

    @Override
    public void start() {
        if (!isCanWork()) {
            return;
        }

        if (isStarted()) {
            return;
        }

        super.start();

        if (mMonitorInfo == null) {
            return;
        }

        checkInfo();

        if (WarnSdkManager.getInstance().getContext() == null) {
            return;
        }
        // A thread released at stop is made anew; mWorkHandler is created only alongside its start.
        if (mMemoryThread == null) {
            mMemoryThread = new HandlerThread("memoryThread", 10);
        }
        if (!mMemoryThread.isAlive()) {
            mMemoryThread.start();
            mWorkHandler = new Handler(mMemoryThread.getLooper());
        }

        // Both callbacks pass 1 as the reason code to tryResume() and pause().
        mAppForegroundListener = new ActivityLifecycleCallback() {
            @Override
            public void onAppForeground(Activity top) {
                LogX.d("memory onAppForeground resume");
                tryResume(1);
            }

            public void onActivityChanged(Activity lastTopActivity) {
            }

            @Override
            public void onAppBackground(Activity lastTopActivity) {
                LogX.d("memory onAppBackground pause");
                pause(1);
            }
        };

        mActivityLifecycleListener = WarnConfigManager.getInstance().getActivityLifecycleListener();
        if (mActivityLifecycleListener == null) {
            return;
        }
        mActivityLifecycleListener.addForegroundListener(mAppForegroundListener);
        // If the app is already in the background, the task is paused without posting; the
        // foreground callback posts the first run later.
        boolean lastForeground = mActivityLifecycleListener.isForeground();
        if (!lastForeground) {
            LogX.d("BaseTask", "memoryTask ：app is background");
            pause(1);
            return;
        }

        if (mWorkHandler != null) {
            // interval is in seconds; the default of 120 gives a 120000 ms first delay.
            mWorkHandler.postDelayed(mTaskRunnable, mMonitorInfo.interval * 1000);
        }
    }

    /**
     * Runs on the UI thread, checks the pause state at that moment, and clears every pending
     * message on the work handler before posting, so only one sampling run is queued at a time.
     */
    private void rePostTask() {
        AsyncThreadTask.getInstance().executeToUI(new Runnable() {
            @Override
            public void run() {
                if (!isPaused() && mWorkHandler != null) {
                    mWorkHandler.removeCallbacksAndMessages(null);
                    LogX.d("BaseTask", "memory task will call after delay: " + mMonitorInfo.interval * 1000);
                    mWorkHandler.postDelayed(mTaskRunnable, mMonitorInfo.interval * 1000);
                }
            }
        });
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void tryResume(int what) {
        // Nothing happens if the task is not started, not paused, or has begun a dump; if
        // super.tryResume() leaves the task still paused, no run is posted.
        if (!isStarted()) {
            return;
        } else if (!isPaused()) {
            return;
        } else if (mIsHeapDumped) {
            return;
        }
        super.tryResume(what);
        if (isPaused()) return;
        rePostTask();
    }

    @Override
    protected void releaseOnUiThread() {
        if (mActivityLifecycleListener != null) {
            mActivityLifecycleListener.removeForegroundListener(mAppForegroundListener);
        }
        mActivityLifecycleListener = null;
        mAppForegroundListener = null;
        if (mMemoryThread != null) {
            mMemoryThread.quit();
        }
        mMemoryThread = null;
        mWorkHandler = null;
    }

    @Override
    public void pause(int what) {
        if (!isStarted()) {
            return;
        } else if (mIsHeapDumped) {
            return;
        }
        super.pause(what);
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Replaces out-of-range config values with defaults instead of rejecting them. For example, an
     * interval of 5 becomes 120, maxOverTimes of 0 becomes 2, and an overMemoryUsageOfSystem of
     * 150 becomes 90.
     */
    private void checkInfo() {
        if (mMonitorInfo.interval < 10 || mMonitorInfo.interval > 1000) {
            mMonitorInfo.interval = 120;
        }
        if (mMonitorInfo.overCount < 1 || mMonitorInfo.overCount > 100) {
            mMonitorInfo.overCount = 10;
        }
        if (mMonitorInfo.maxOverTimes < 1 || mMonitorInfo.maxOverTimes > 10) {
            mMonitorInfo.maxOverTimes = 2;
        }

        if (mMonitorInfo.overMemoryUsageOfSystem < 1 || mMonitorInfo.overMemoryUsageOfSystem > 100) {
            mMonitorInfo.overMemoryUsageOfSystem = 90;
        }
    }

    @Override
    public String getTaskName() {
        return "memory";
    }

    /**
     * Holds the flags that mTaskRunnable reads at the start of each run.
     */
    private static abstract class CancelRunnable implements Runnable {
        public boolean isCanceled = false;
        public boolean isTaskPosted = true;
    }

}
