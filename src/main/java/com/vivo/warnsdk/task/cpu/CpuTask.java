/*
 * Samples whole-device CPU usage and the `appUsage` value of the current CPU stat at a configured
 * interval, but only while the app is in the foreground. Each poll runs through a background
 * `HandlerThread`. The poll hands the reading to an `AsyncThreadTask` thread, which appends a
 * two-element sample to the shared list. After a minute's worth of polls it recomputes averages
 * and maxima, then hops to the UI thread to post the next poll. Foreground and background
 * callbacks from the lifecycle tracker drive `tryResume` and `pause`, and both do nothing until
 * `start` has marked the task started.
 */
package com.vivo.warnsdk.task.cpu;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.task.BaseTask;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleCallback;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleTracker;
import com.vivo.warnsdk.utils.AsyncThreadTask;
import com.vivo.warnsdk.utils.LogX;

import java.util.ArrayList;
import java.util.List;

public class CpuTask extends BaseTask {

    // 每分钟采样次数
    int sampleCounter = 0;
    /**
     * Polls per one-minute window, set by `normalizeConfig` as 60 / interval; an interval of 10
     * seconds gives 6.
     */
    int samplesPerMinute = 0;

    /**
     * Each entry is {total usage, `appUsage`}; additions and reads in `updateAverages` lock on
     * this list.
     */
    final List<double[]> samples = new ArrayList<>();

    /**
     * Mean of the first sample column over all kept samples, or -1 when none are valid.
     */
    double avgUsage = 0.0;

    double avgLoad = 0.0;

    /**
     * `updateAverages` only ever raises this and `maxLoad`; they are not recomputed from scratch
     * per window.
     */
    double maxUsage = 0.0;

    double maxLoad = 0.0;

    /**
     * After each window, holds the number of kept samples, or 0 when the list was emptied for
     * exceeding `maxCount`.
     */
    int pendingCount = 0;

    ActivityLifecycleTracker lifecycleMonitor;

    private ActivityLifecycleCallback lifecycleListener = null;
    // 后台工作线程
    private HandlerThread workerThread = new HandlerThread("cpuThread", Process.THREAD_PRIORITY_BACKGROUND);
    /**
     * Bound to `workerThread`'s looper when that thread is started; `stop` sets it to null, which
     * makes later `reschedule` calls do nothing.
     */
    private Handler handler;

    // 采样循环
    private PollRunnable pollTask = new PollRunnable() {
        @Override
        public void run() {
            // The blocking CPU reads run on the `AsyncThreadTask` thread, not on the handler's
            // looper.
            AsyncThreadTask.getInstance().executeThread(new Runnable() {
                @Override
                public void run() {
                    int arrayLength = 2;
                    double[] data = new double[arrayLength];
                    data[0] = CpuUtils.getTotalCpuUsage();
                    data[1] = (double)CpuUtils.getCurrentCpuStat().appUsage;

                    // 累积数据
                    synchronized (samples) {
                        samples.add(data);
                        sampleCounter++;
                    }

                    // 每分钟更新平均值
                    if (sampleCounter >= samplesPerMinute) {
                        sampleCounter = 0;
                        updateAverages();

                        int saveCount;
                        synchronized (samples) {
                            saveCount = samples.size();
                        }

                        // The list is only emptied here. With interval 10 and `maxCount` 100 it
                        // grows by 6 per window: 96 is kept after window 16, and 102 after window
                        // 17 clears it.
                        if (saveCount > mMonitorInfo.maxCount) {
                            pendingCount = 0; // 重置待存储计数
                            samples.clear();
                        } else {
                            pendingCount = saveCount;
                        }
                    }

                    // Checked after the sample is stored, so a cancelled poll still records its
                    // last reading.
                    if (cancelled) {
                        LogX.d(getTaskName(), "cpu Task cancelled");
                        return;
                    }
                    // 重新调度
                    reschedule();
                }
            });
        }
    };
    // 调度任务
    final void reschedule() {
        // 切换到主线程执行
        AsyncThreadTask.getInstance().executeToUI(new Runnable() {
            @Override
            public void run() {
                if(isPaused() || handler == null){
                    return;
                }
                // Drops any poll still queued, so at most one poll waits on the handler.
                handler.removeCallbacksAndMessages(null);
                LogX.d("CpuTask", "cpu task will call after delay: " + mMonitorInfo.interval * 1000);
                // Interval is in seconds; the default of 10 posts after 10000 ms.
                handler.postDelayed(pollTask, mMonitorInfo.interval * 1000);
            }
        });
    }

    // 首个采样点延迟 interval 秒
    @Override
    public void start() {
        // Repeat calls return here once started; a started but stopped-then-restarted thread is
        // handled below.
        if (!isCanWork()) {
            return;
        }
        if (isStarted()) {
            return;
        }
        // The task is marked started before config is checked, so an early return below leaves it
        // started without any poll queued.
        super.start();
        if (mMonitorInfo == null) {
            return;
        }
        normalizeConfig();
        if (WarnSdkManager.getInstance().getContext() == null) {
            return;
        }

        // `stop` nulls the thread, and a quit `HandlerThread` cannot be started again, so a new
        // one is made.
        if (workerThread == null) {
            workerThread = new HandlerThread("cpuThread", Process.THREAD_PRIORITY_BACKGROUND);
        }
        // The handler is only (re)created together with a freshly started thread.
        if (!workerThread.isAlive()) {
            workerThread.start();
            handler = new Handler(workerThread.getLooper());
        }

        lifecycleListener = new ActivityLifecycleCallback() {
            @Override
            public void onAppForeground(Activity activity) {
                LogX.d("cpu onAppForeground resume");
                tryResume(1);
            }

            @Override
            public void onAppBackground(Activity activity) {
                LogX.d("cpu onAppBackground pause");
                pause(1);
            }
        };

        // Without a tracker the task stays started but idle; no poll is posted.
        lifecycleMonitor = WarnConfigManager.getInstance().getActivityLifecycleListener();
        if (lifecycleMonitor == null) {
            return;
        }
        lifecycleMonitor.addForegroundListener(lifecycleListener);

        // check if is foreground
        if (!lifecycleMonitor.isForeground()) {
            LogX.d("CpuTask", "cpuTask \uff1aapp is background");
            pause(1);
            return;
        }

        if (handler != null) {
            handler.postDelayed(pollTask, mMonitorInfo.interval * 1000);
        }
    }

    @Override
    public void stop() {
        // Teardown runs on the UI thread, the same thread `reschedule` posts through, so it cannot
        // interleave with a pending reschedule reading `handler`.
        AsyncThreadTask.getInstance().executeToUI(new Runnable() {
            @Override
            public void run() {
                if(lifecycleMonitor != null){
                    lifecycleMonitor.removeForegroundListener(lifecycleListener);
                }
                lifecycleMonitor = null;
                lifecycleListener = null;

                if(workerThread != null){
                    workerThread.quit();
                }
                workerThread = null;
                handler = null;
            }
        });
        // The base stop runs right away, before the posted teardown above.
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
        // The base class may keep the task paused, so polling restarts only after an actual
        // resume.
        if (!isPaused()) {
            reschedule();
        }

    }

    @Override
    public void pause(int lifeType) {
        if (!isStarted()) {
            return;
        }
        // Removes queued polls; a poll already on the `AsyncThreadTask` thread still finishes, and
        // its `reschedule` sees the paused state and stops there.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.pause(lifeType);
    }

    private void normalizeConfig(){
        // Out-of-range settings fall back to interval 10 s, threshold 50 and `maxCount` 100.
        if(mMonitorInfo.interval < 1 || mMonitorInfo.interval > 100){
            mMonitorInfo.interval = 10;
        }
        if(mMonitorInfo.threshold < 1 || mMonitorInfo.threshold > 100){
            mMonitorInfo.threshold = 50;
        }
        if(mMonitorInfo.maxCount < 1 || mMonitorInfo.maxCount > 1000){
            mMonitorInfo.maxCount = 100;
        }

        // Integer division: interval 90 gives 0, which is replaced by 5 below.
        samplesPerMinute = 60 / mMonitorInfo.interval;
        if (samplesPerMinute == 0) {
            samplesPerMinute = 5;
        }
    }

    // 更新平均值，没有有效采样时为 -1
    final void updateAverages() {
        // Recomputed from every sample still in the list, not only the last window's.
        double totalUsage = 0;
        double totalLoad = 0;
        int count = 0;

        synchronized (samples) {

            for (double[] sample : samples) {
                // Entries with fewer than two values are ignored and do not count toward the mean.
                if (sample.length < 2) {
                    continue;
                }
                totalUsage += sample[0];
                totalLoad += sample[1];
                if (sample[0] > maxUsage) {
                    maxUsage = sample[0];
                }
                if (sample[1] > maxLoad) {
                    maxLoad = sample[1];
                }
                count++;
            }
        }

        if (count == 0) {
            avgUsage = -1.0;
            avgLoad = -1.0;
        } else {
            avgUsage = totalUsage / count;
            avgLoad = totalLoad / count;
        }
    }

    @Override
    public String getTaskName() {
        return "cpu";
    }

    @Override
    protected void releaseOnUiThread() {
        // not-used
    }

    /**
     * `pollTask`'s flags; `cancelled` is read after each sample to end the loop.
     */
    abstract class PollRunnable implements Runnable {
        public boolean cancelled = false;
        public boolean enabled = true;
    }

}
