/*
 * Periodically counts the process's open file descriptors and compares them, as a percentage of
 * the process's open-files limit, against a threshold. A check posted on a background
 * `HandlerThread` lists `/proc/<pid>/fd` and rounds the usage to two decimals. At or above the
 * threshold it saves a snapshot with per-type counts and top types through `WarnStorage`. The next
 * check is queued by hopping to the UI thread and posting a delayed run. Lifecycle callbacks pause
 * and resume the loop. Empty listings and exceptions go through `countFailure`, which stops the
 * task after the sixth.
 */
package com.vivo.warnsdk.task.fd;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;

import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.storage.WarnStorage;
import com.vivo.warnsdk.task.BaseTask;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleCallback;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleTracker;
import com.vivo.warnsdk.utils.AsyncThreadTask;
import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;

import java.io.File;
import java.math.BigDecimal;
import java.util.Map;

public class FdTask extends BaseTask {

    private ActivityLifecycleTracker lifecycleMonitor;
    private ActivityLifecycleCallback lifecycleListener = null;
    // 文件描述符采集线程
    private HandlerThread fdThread = new HandlerThread("fdThread", Process.THREAD_PRIORITY_BACKGROUND);
    private Handler handler;
    // 当前进程Fd上限
    private String fdLimit;
    /**
     * Incremented by `countFailure` for empty listings and thrown exceptions; it is not decreased
     * in this class.
     */
    private int failCount;

    /**
     * Runs on `fdThread`'s looper; a check that returns early or throws queues no further check.
     */
    private Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (!isCanWork()) {
                    stop();
                    return;
                }
                if (mMonitorInfo == null) {
                    return;
                }
                // A check posted before `pause` removed callbacks can still arrive, so the paused
                // state is rechecked here.
                if (isPaused()) {
                    return;
                }

                if (TextUtils.isEmpty(fdLimit)) {
                    fdLimit = FdUtils.getMaxFdCount();
                }

                File[] files = FdUtils.listFds();

                //文件描述符数量
                int currentFd = 0;
                if (files != null) {
                    currentFd = files.length;
                }
                // An empty or null listing counts as a failure; before the sixth it carries on
                // with a count of 0, giving a usage of 0.
                if (currentFd == 0 && countFailure()) {
                    return;
                }

                // An empty or non-numeric limit throws here; the catch below counts a failure and
                // this run queues no next check.
                long limit = Long.parseLong(fdLimit);

                double fdUsage = 0;
                if (limit != 0) {
                    // For example, 512 open descriptors against a limit of 1024 gives 50.0.
                    fdUsage = (double)currentFd * 100.0 / (double)limit;
                }
                LogX.d("FdTask", "currentFd = " + currentFd + " ,limit = " + fdLimit + " ,usage : " + fdUsage);
                BigDecimal b = new BigDecimal(fdUsage);
                // Rounded half-up to two places; 1000 of 3072 is 32.552… and becomes 32.55.
                double roundUsage = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                // Threshold is a percentage, 90 by default after `normalizeConfig`.
                if (roundUsage >= mMonitorInfo.threshold) {
                    // 按Fd类型统计
                    Map<String, Integer> fdTypeMap = FdUtils.countFdTypes(files);
                    FdSnapshot snapshot = new FdSnapshot();
                    snapshot.timestamp = System.currentTimeMillis();
                    if(lifecycleMonitor != null){
                        snapshot.activityName = CommonUtil.extractClassName(lifecycleMonitor.getCurrentActivityName());
                    }
                    //文件描述符信息
                    snapshot.fdCount = currentFd;
                    snapshot.maxFdCount = limit;
                    snapshot.usage = roundUsage;
                    snapshot.typeCounts = FdUtils.mapToJson(fdTypeMap);
                    //占比比较高的文件描述符类型
                    snapshot.topTypes = FdUtils.topTypesJson(fdTypeMap);
                    WarnStorage.save(getTaskName(), snapshot);
                }
                // Reached only when the check completed without an early return or exception.
                scheduleNextCheck();
            } catch (Throwable e) {
                countFailure();
                LogX.e("exception found in getting fd runnable", e.getMessage());
            }
        }
    };

    /**
     * Called from the checker thread, but only the UI thread touches the handler post here.
     */
    private void scheduleNextCheck() {
        // 当前工作线程是子线程，切换到主线程执行
        AsyncThreadTask.getInstance().executeToUI(new Runnable() {
            @Override
            public void run() {
                if(isPaused() || handler == null){
                    return;
                }
                // Clears any queued check so only one is pending.
                handler.removeCallbacksAndMessages(null);
                LogX.d("FdTask", "fd task will call after delay: " + mMonitorInfo.interval * 1000);
                // Interval is in seconds; the default of 120 posts after 120000 ms.
                handler.postDelayed(checkTask, mMonitorInfo.interval * 1000);
            }
        });
    }

    @Override
    public void start() {
        if (!isCanWork()) {
            return;
        }
        if (isStarted()) {
            return;
        }
        // Marked started before config checks, so the early returns below leave it started with
        // nothing queued.
        super.start();

        if (mMonitorInfo == null) {
            return;
        }

        normalizeConfig();

        if (WarnSdkManager.getInstance().getContext() == null) {
            return;
        }

        // `stop` nulls the thread and a quit `HandlerThread` cannot restart, so a fresh one is
        // created.
        if (fdThread == null) {
            fdThread = new HandlerThread("fdThread", Process.THREAD_PRIORITY_BACKGROUND);
        }
        if (!fdThread.isAlive()) {
            fdThread.start();
            handler = new Handler(fdThread.getLooper());
        }
        lifecycleListener = new ActivityLifecycleCallback() {
            @Override
            public void onAppForeground(Activity activity) {
                tryResume(1);
            }

            @Override
            public void onAppBackground(Activity activity) {
                pause(1);
            }
        };

        lifecycleMonitor = WarnConfigManager.getInstance().getActivityLifecycleListener();
        if (lifecycleMonitor == null) {
            return;
        }
        lifecycleMonitor.addForegroundListener(lifecycleListener);

        // Starting in the background pauses at once; the first check is queued by `tryResume` on
        // foreground.
        if (!lifecycleMonitor.isForeground()) {
            pause(1);
            return;
        }
        if (handler != null) {
            // 延迟启动
            handler.postDelayed(checkTask, mMonitorInfo.interval * 1000);
        }
    }

    @Override
    public void stop() {
        // `stop` may be called from the checker thread via `countFailure` or `isCanWork`; quitting
        // the thread and nulling fields happens later on the UI thread.
        AsyncThreadTask.getInstance().executeToUI(new Runnable() {
            @Override
            public void run() {
                // remove listener first
                if(lifecycleMonitor != null){
                    lifecycleMonitor.removeForegroundListener(lifecycleListener);
                }
                lifecycleMonitor = null;
                lifecycleListener = null;

                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (fdThread != null) {
                    fdThread.quit();
                }
                fdThread = null;
                handler = null;
            }
        });
        super.stop();
    }

    @Override
    public void tryResume(int lifeType) {
        if (!isStarted()) {
            return;
        }
        if (!isPaused()) {
            return;
        }
        super.tryResume(lifeType);
        // Queued even if the base class kept the task paused; `scheduleNextCheck` drops the post
        // in that case.
        scheduleNextCheck();
    }

    @Override
    public void pause(int lifeType) {
        if (!isStarted()) {
            return;
        }
        // A second pause while already paused does nothing.
        if (isPaused()) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.pause(lifeType);
    }

    private void normalizeConfig() {
        // Out-of-range settings fall back to interval 120 s, threshold 90 and `maxCount` 10.
        if (mMonitorInfo.interval < 10 || mMonitorInfo.interval > 1000) {
            mMonitorInfo.interval = 120;
        }
        if (mMonitorInfo.threshold < 1 || mMonitorInfo.threshold > 100) {
            mMonitorInfo.threshold = 90;
        }
        if (mMonitorInfo.maxCount < 1 || mMonitorInfo.maxCount > 100) {
            mMonitorInfo.maxCount = 10;
        }
    }

    // 连续失败超过 5 次时停止任务
    private boolean countFailure() {
        // Returns true, after calling `stop`, once the count reaches 6; the caller then abandons
        // the current check.
        failCount++;
        if (failCount > 5) {
            stop();
            return true;
        }
        return false;
    }

    @Override
    public String getTaskName() {
        return "fd";
    }

    @Override
    protected void releaseOnUiThread() {
        // not-used
    }

}
