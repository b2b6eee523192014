/*
 * Detects main-thread stalls by timing each message the main Looper dispatches. A Printer spots
 * the begin and end log lines. The begin posts a check to a private HandlerThread, delayed by the
 * threshold, and the end cancels it. A check that runs while the message is still executing
 * samples the main thread's stack and business info into fields. If the finished message took at
 * least the threshold, a BlockReportRunnable on the same thread turns those fields and optional
 * method-trace data into a report and a log. The lifecycle tracker pauses the task when the app
 * goes to the background and resumes it in the foreground.
 */
package com.vivo.warnsdk.task.io;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Printer;

import com.vivo.warnsdk.config.IBusinessInfoCallback;
import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.manager.WarnSdkConfig;
import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.BaseTask;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleCallback;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleTracker;
import com.vivo.warnsdk.task.trace.AppMethodBeat;
import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;

public class BlockTask extends BaseTask {

    private HandlerThread blockThread = new HandlerThread("blockThread", 10);
    private Handler handler;
    private int blockThresholdMs = 4500; // 默认阻塞阈值（4.5s）
    /** 堆栈最大截取长度 */
    private int stackTraceMaxLength = 2000;

    /**
     * Written on the main thread at each dispatch begin and read at its end; the background check
     * never reads it.
     */
    private long dispatchStartTime;
    private ActivityLifecycleTracker activityLifecycleListener = null;
    private ActivityLifecycleCallback lifecycleCallback = null;
    /**
     * Index mark taken at dispatch begin. onDispatchEnd copies trace data with it and removes it
     * in its finally block.
     */
    private AppMethodBeat.IndexRecord traceMask;
    private String stackTraceText;
    private String businessInfo;
    /**
     * Runs on blockThread only when a dispatch outlasts blockThresholdMs. It records data but does
     * not report; BlockReportRunnable does the reporting.
     */
    private Runnable checkBlockRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isCanWork() || isPaused()) {
                return;
            }
            // The loop stops after the frame that reaches stackTraceMaxLength, so the text can run
            // one frame past 2000 characters.
            StringBuilder stringBuilder = new StringBuilder();
            Thread thread = Looper.getMainLooper().getThread();
            // 截取阻塞时的堆栈信息
            for (StackTraceElement element : thread.getStackTrace()) {
                stringBuilder.append(element.toString());
                stringBuilder.append('\n');
                if (stringBuilder.length() >= stackTraceMaxLength) {
                    break;
                }
            }
            // Kept in a field for BlockReportRunnable, which takes and clears it, so a stack goes
            // into one report only.
            stackTraceText = stringBuilder.toString();
            WarnSdkConfig warnSdkConfig = WarnSdkManager.getInstance().getConfig();
            if (warnSdkConfig == null) return;
            IBusinessInfoCallback businessCallback = warnSdkConfig.getBusinessInfoCallback();
            if (businessCallback != null) {
                // Read at the same moment as the stack sample.
                businessInfo = businessCallback.getBusinessInfo(getTaskName());
            }

        }
    };
    @Override
    public void start() {
        if (!isCanWork() || isStarted()) {
            return;
        }
        super.start();
        applyConfig();
        if (WarnSdkManager.getInstance().getContext() == null) return;
        // A thread released at stop is made again. A repeated start reuses its looper and handler.
        if (blockThread == null) {
            blockThread = new HandlerThread("blockThread", 10);
        }
        if (!blockThread.isAlive()) {
            blockThread.start();
            handler = new Handler(blockThread.getLooper());
        }
        lifecycleCallback = new ActivityLifecycleCallback() {
            @Override
            public void onAppForeground(Activity activity) {
                tryResume(1);
            }

            @Override
            public void onAppBackground(Activity activity) {
                pause(1);
            }
        };
        activityLifecycleListener = WarnConfigManager.getInstance().getActivityLifecycleListener();
        // Without a lifecycle tracker the method returns here, so no Printer is installed and no
        // dispatch is timed.
        if (activityLifecycleListener == null) return;
        activityLifecycleListener.addForegroundListener(lifecycleCallback);
        // Method tracing starts only when traceEnabled is set, and releaseOnUiThread stops it
        // under the same flag.
        if (mMonitorInfo.traceEnabled) {
            AppMethodBeat.getInstance().onStart();
        }
        // 设置主线程Looper的日志打印器，监听消息分发前后的时间差
        Looper.getMainLooper().setMessageLogging(new Printer() {
            @Override
            public void println(String s) {
                // 1. 检查是否是消息分发开始的日志（格式：">>>>> Dispatching to..."）
                // 这通常在消息开始处理前由主线程调用
                if (s.startsWith(">>>>> Dispatching")) {
                    BlockTask.this.onDispatchBegin();
                }
                // 2. 检查是否是消息分发结束的日志（格式："<<<<< Finished to ..."）
                if (s.startsWith("<<<<< Finished")) {
                    BlockTask.this.onDispatchEnd();
                }
            }
        });
    }

    /**
     * 停止监控
     */
    @Override
    public void stop() {
        super.stop();
        // Removing the Printer stops the dispatch callbacks; the thread and the lifecycle listener
        // are left for releaseOnUiThread.
        Looper.getMainLooper().setMessageLogging(null);
    }

    @Override
    protected void releaseOnUiThread() {
        // The handler is dropped along with the thread, so later dispatch callbacks see null and
        // post nothing until start builds a new thread.
        if (blockThread != null) {
            blockThread.quit();
        }
        blockThread = null;
        handler = null;
        if (activityLifecycleListener != null) {
            activityLifecycleListener.removeForegroundListener(lifecycleCallback);
        }
        activityLifecycleListener = null;
        lifecycleCallback = null;
        if (mMonitorInfo.traceEnabled) {
            AppMethodBeat.getInstance().onStop();
        }
    }

    private void applyConfig() {
        if (mMonitorInfo != null) {
            // Example: a threshold of 300 ms becomes 4500, while 800 ms is kept. A sample rate of
            // 0 or 150 becomes 10.
            if (mMonitorInfo.threshold < 500) {
                mMonitorInfo.threshold = 4500; // 小于0.5s时使用默认值4.5s
            }
            if (mMonitorInfo.sampleRate < 1 || mMonitorInfo.sampleRate > 100) {
                mMonitorInfo.sampleRate = 10;
            }
            blockThresholdMs = mMonitorInfo.threshold;
        }
    }
    /**
     * 消息分发开始时的回调
     * 记录当前时间，并启动延迟检测任务
     */
    public void onDispatchBegin() {
        // 记录消息分发开始的系统开机时间（不含深度睡眠）
        dispatchStartTime = SystemClock.uptimeMillis();
        if (mMonitorInfo.traceEnabled) {
            traceMask = AppMethodBeat.getInstance().maskIndex("BlockTask#dispatchBegin");
        }
        // 启动检测任务：如果超过阈值时间仍未执行完成，则认为发生阻塞，执行checkBlockRunnable
        if (handler != null) {
            // Posted on the background thread, so the check can sample the stack while the main
            // thread is still inside this message.
            handler.postDelayed(checkBlockRunnable, blockThresholdMs);
        }
    }

    /**
     * 消息分发结束时的回调
     * 计算耗时，如果超过阈值则记录阻塞日志，并取消检测任务
     */
    public void onDispatchEnd() {
        if (handler == null) return;
        try {
            // 记录消息分发结束的时间
            long dispatchEndTime = SystemClock.uptimeMillis();
            // 取消阻塞检测任务
            handler.removeCallbacks(checkBlockRunnable);

            // 计算消息分发耗时
            long timeCost = dispatchEndTime - dispatchStartTime;
            // If the check was removed before it ran, which can happen when the cost only just
            // reaches the threshold, the report carries an empty stack.
            if (timeCost >= blockThresholdMs) {
                if (mMonitorInfo.traceEnabled) {
                    // 在主线程复制方法耗时数据
                    long[] data = AppMethodBeat.getInstance().copyData(traceMask);
                    // 后台线程处理报告组装和上报
                    handler.post(new BlockReportRunnable(data, traceMask.index));
                } else {
                    handler.post(new BlockReportRunnable());
                }
            }
        } finally {
            if (traceMask != null) {
                traceMask.remove();
            }
        }
    }

    /**
     * 记录阻塞日志
     */
    private void logBlock(String stackTrace, TraceReport traceReport) {
        // Trace sections are added only when non-empty; the stack section is always added.
        StringBuilder sb = new StringBuilder();
        sb.append("Block Happened! ").append("\n");
        if (traceReport != null) {
            if (!TextUtils.isEmpty(traceReport.methodTrace)){
                sb.append("|** methodTrace **|").append("\n");
                sb.append(traceReport.methodTrace);
            }
            if (!TextUtils.isEmpty(traceReport.methodTraceKey)){
                sb.append("|** methodTrace Key **|").append("\n");
                sb.append(traceReport.methodTraceKey).append("\n");
            }
            if (!TextUtils.isEmpty(traceReport.methodTraceStackKey)){
                sb.append("|** methodTrace Stack Key **|").append("\n");
                sb.append(traceReport.methodTraceStackKey);
            }
        }
        sb.append("|** StackTrace **|").append("\n");
        sb.append(stackTrace);
        LogX.e("BlockTask", sb.toString());
    }

    @Override
    public String getTaskName() {
        return "block";
    }

    /**
     * Built on the main thread at dispatch end and run on blockThread. hasTrace tells whether
     * trace data was copied.
     */
    class BlockReportRunnable implements Runnable {
        long[] traceData;
        int blockCostMs;
        boolean hasTrace;

        BlockReportRunnable(long[] traceData, int blockCostMs) {
            this.traceData = traceData;
            this.blockCostMs = blockCostMs;
            this.hasTrace = true;
        }

        BlockReportRunnable() {
            this.hasTrace = false;
        }

        @Override
        public void run() {
            String capturedStack = stackTraceText;
            String capturedBusiness = businessInfo;
            stackTraceText = null;
            businessInfo = null;
            // The fields are cleared before this early return too, so a sample taken while paused
            // is not attached to a later block.
            if (!isCanWork() || isPaused()) {
                return;
            }
            String taskName = getTaskName();
            TraceReport traceReport = new TraceReport();
            traceReport.blockThresholdMs = blockThresholdMs;
            traceReport.stackTraceText = capturedStack == null ? "" : capturedStack;
            traceReport.businessInfo = capturedBusiness != null ? capturedBusiness : "";
            traceReport.className = CommonUtil.extractClassName(WarnConfigManager.getInstance().getActivityLifecycleListener().getCurrentActivityName());
            if (hasTrace) {
                AppMethodBeat.getInstance().setMethodTrace(traceData, traceReport);
            }
            ReportHelper2.reportTask(taskName, traceReport);
            logBlock(traceReport.stackTraceText, traceReport);
        }
    }
}
