/*
 * Measures UI smoothness by timing consecutive Choreographer frames and reporting dropped-frame
 * statistics per visible screen. doFrame computes the gap since the previous frame and posts it to
 * a background HandlerThread. There FrameCollector turns it into a dropped-frame count and feeds
 * two FrameStats rounds. The laggy round closes every laggyReportIntervalMs of accumulated frame
 * time and reports only when drop levels reach minDropLevel; the normal round closes every
 * normalReportIntervalMs and always reports. start sets up the thread and begins the frame loop,
 * lifecycle callbacks pause and resume it, and releaseOnUiThread tears it down.
 */
package com.vivo.warnsdk.task.thread;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.view.Choreographer;

import com.vivo.warnsdk.config.IBusinessInfoCallback;
import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.manager.WarnSdkConfig;
import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.BaseTask;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleCallback;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleTracker;
import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;
import com.vivo.warnsdk.utils.Pools;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * 帧率采集
 */
public class FrameTask extends BaseTask implements Choreographer.FrameCallback {

    /**
     * 1000毫秒/60fps
     */
    private final long frameIntervalNs = 16666666L; //16666666
    /**
     * 16666666 ns truncates to 16 ms, and adding 1 gives 17 ms. The drop levels below are
     * therefore 51, 153, 408 and 714 ms.
     */
    private final long frameIntervalMs = TimeUnit.MILLISECONDS.convert(
            frameIntervalNs, TimeUnit.NANOSECONDS) + 1;
    private final long dropLevel4Ms = frameIntervalMs * 42; //>=700 ms on average
    private final long dropLevel3Ms = frameIntervalMs * 24; //>=400 ms on average
    private final long dropLevel2Ms = frameIntervalMs * 9;  //>=150 ms on average
    private final long dropLevel1Ms = frameIntervalMs * 3;  //>=50 ms on average
    /**
     * Counts only the middle levels. The stats arrays get two extra slots: index 0 for frames
     * below level 1 and index 4 for the top level.
     */
    private final int dropLevelCount = 3;  //dropCount 1~3
    /**
     * Lowest level whose hits can trigger a laggy report; applyMonitorConfig replaces it with the
     * configured threshold, kept within 2 to 4.
     */
    private int minDropLevel = 2;

    /** 流畅情况下上报间隔 */
    private long normalReportIntervalMs;
    /** 卡顿上报间隔 */
    private long laggyReportIntervalMs = 10 * 1000;
    /** 卡顿连续上报次数 */
    private int laggyRoundCount = 0;

    /**
     * Volatile because the collector reads it on fpsThread while releaseOnUiThread clears it.
     */
    private volatile ActivityLifecycleTracker activityLifecycleListener;
    private ActivityLifecycleCallback lifecycleListener;

    private FrameCollector collector;
    /**
     * Never posted itself; doFrame only tests it for null, as a sign that start has run and
     * release has not.
     */
    private FrameRunnable frameRunnable;
    private String visibleScene = "";

    private HandlerThread fpsThread;
    private Handler frameHandler;

    /**
     * Previous frame time in ns. A value of 0 makes the next doFrame only record a baseline.
     * requestFrame sets it to 0, so time spent paused is not counted as one long frame.
     */
    private long lastFrameTimeNs;
    /**
     * Prevents posting the frame callback twice. doFrame clears it on entry, and only an actual
     * repost sets it again.
     */
    private volatile boolean frameCallbackPosted = false;
    /**
     * Limits the fallback getActivityName lookup to three uses; the counter is not reset when a
     * round ends.
     */
    private int sceneRetryCount = 0;



    /**
     * Each instance carries one frame's cost and scene from doFrame to fpsThread. run()
     * does nothing once releaseOnUiThread has cleared collector.
     */
    private class FrameRunnable implements Runnable {
        /**
         * Each doFrame posts a new instance, so queued frames keep their own cost and scene
         * instead of sharing one mutable object.
         */
        public String scene = "";
        public long frameCostNs = 0;

        @Override
        public void run() {
            if (collector != null) {
                collector.recordFrame(scene, frameCostNs);
            }
        }
    }

    /**
     * Runs on fpsThread and keeps two rounds side by side; every accepted frame goes into both.
     */
    private class FrameCollector {
        FrameStats laggyStats = new FrameStats(1);
        FrameStats normalStats = new FrameStats(0);

        public void recordFrame(String scene, long frameCostNs) {

            // A 40 ms gap divides into 2 intervals with a remainder of 6666668 ns, above a tenth
            // of an interval, so 2 frames count as dropped. A 34 ms gap leaves a remainder of
            // 666668 ns, so it counts as 1. A 17 ms gap counts as 0.
            int droppedFrames = (int) (frameCostNs / frameIntervalNs);
            if (droppedFrames > 0) {
                long remain = frameCostNs % frameIntervalNs;
                if (remain < frameIntervalNs / 10) {
                    // 余数不足一帧的10%时不多计一帧
                    droppedFrames = droppedFrames - 1;
                }
            }

            // When the frame carries no scene, the current activity name is used. At most three
            // times in total, an empty name falls back to getActivityName. A frame that still has
            // no scene is dropped.
            if (TextUtils.isEmpty(scene) && activityLifecycleListener != null) {
                scene = activityLifecycleListener.getCurrentActivityName();
                if (TextUtils.isEmpty(scene)) {
                    if (sceneRetryCount < 3) {
                        scene = activityLifecycleListener.getActivityName();
                        sceneRetryCount++;
                    }
                    if (TextUtils.isEmpty(scene)) {
                        return;
                    }
                }
            } else {
                LogX.e("FrameTask", "mActivityLifecycleListener is null or visibleScene is empty. visibleScene = " + scene);
            }

            // reset empties visibleScene, so the first frame of a round only records its scene,
            // and later scene changes within the round are counted.
            if (!TextUtils.isEmpty(laggyStats.visibleScene)
                    && !scene.equals(laggyStats.visibleScene)) {
                laggyStats.switchPages++;
            }
            laggyStats.visibleScene = scene;
            if (!TextUtils.isEmpty(normalStats.visibleScene)
                    && !scene.equals(normalStats.visibleScene)) {
                normalStats.switchPages++;
            }
            normalStats.visibleScene = scene;

            laggyStats.addFrame(droppedFrames);
            normalStats.addFrame(droppedFrames);


            // Rounds close on summed frame time, not wall time. With a 10 s interval, 589 on-time
            // frames of 17 ms (10013 ms) close the round.
            if (laggyStats.sumFrameCostMs >= laggyReportIntervalMs) {
                laggyStats.report();
                laggyStats.reset();
            }

            if(normalStats.sumFrameCostMs >= normalReportIntervalMs) {
                normalStats.report();
                normalStats.reset();
            }
        }
    }

    /**
     * Totals for one round: recordType 0 is the normal round and 1 the laggy one. As a Poolable it
     * recycles by resetting in place.
     */
    private class FrameStats implements Pools.Poolable {
        String visibleScene;
        int switchPages;
        long sumFrameCostMs;
        int sumFrames = 0;
        double fps;
        int sumDroppedFrames;
        int recordType;
        int [] dropLevelCounts = new int [dropLevelCount + 2]; // drop, level 1~3, freeze
        int [] dropLevelCosts = new int [dropLevelCount + 2];

        @Override
        public Object recycle() { return reset(); }

        FrameStats(int recordType){
            this.recordType = recordType;
        }

        public FrameStats reset() {
            visibleScene = "";
            switchPages = 0;
            sumFrames = 0;
            sumFrameCostMs = 0;
            sumDroppedFrames = 0;
            fps = 0;
            synchronized (this) {
                Arrays.fill(dropLevelCounts, 0);
                Arrays.fill(dropLevelCosts, 0);
            }
            return this;
        }

        void addFrame(int droppedFrames) {
            synchronized (this) {
                // Each frame adds itself plus its dropped frames; 2 dropped frames add 3 × 17 = 51
                // ms.
                sumFrameCostMs += (droppedFrames+1) * frameIntervalMs;
                sumDroppedFrames += droppedFrames;
                sumFrames++;
                // The level comes from the dropped part only. 2 dropped frames (34 ms) land in
                // index 0, 3 reach level 1, 9 level 2, 24 level 3 and 42 (714 ms) level 4.
                long frameCostMs = droppedFrames * frameIntervalMs;
                if (frameCostMs >= dropLevel4Ms) {
                    dropLevelCounts[4]++;
                    dropLevelCosts[4] += droppedFrames;
                } else if (frameCostMs >= dropLevel3Ms) {
                    dropLevelCounts[3]++;
                    dropLevelCosts[3] += droppedFrames;
                } else if (frameCostMs >= dropLevel2Ms) {
                    dropLevelCounts[2]++;
                    dropLevelCosts[2] += droppedFrames;
                } else if (frameCostMs >= dropLevel1Ms) {
                    dropLevelCounts[1]++;
                    dropLevelCosts[1] += droppedFrames;
                } else{
                    dropLevelCounts[0]++;
                    dropLevelCosts[0] += Math.max(droppedFrames, 0);
                }
                // Divides by whole seconds: 589 frames over 10013 ms give 589 / 10 = 58.9. Before
                // one full second has built up, the double division by 0 gives Infinity instead of
                // throwing.
                int sumSecond = (int) (sumFrameCostMs / 1000);
                fps = sumFrames * 1.0 / sumSecond;
            }
        }

        /**
         * Normal rounds always report. With minDropLevel 2, a laggy round reports on two level-2
         * hits or one hit at level 3 or 4; with 3, one hit at level 3 or 4 is enough.
         */
        boolean shouldReport() {
            if (recordType == 0) { // 流畅数据直接上报
                return true;
            } else if(minDropLevel >= 0 && minDropLevel <= 4) { // 卡顿事件，达到等级阈值时上报
                for (int i = minDropLevel; i <= 4; i++) {
                    if(i == 2) { // 卡顿二级，需要至少2次
                        if (dropLevelCounts[i] >= 2) {
                            return true;
                        }
                    } else {
                        if (dropLevelCounts[i] >= 1) {
                            return true;
                        }
                    }

                }
            }
            return false;
        }

        /**
         * Whether or not it reports, the caller resets the round right afterwards, so totals never
         * carry over.
         */
        void report() {
            if (shouldReport()) {
                String taskName = getTaskName();
                FrameInfo info = new FrameInfo();
                info.visibleScene = CommonUtil.extractClassName(visibleScene);
                info.switchPages = switchPages;
                info.fps = fps;
                info.recordType = recordType;
                info.sumSeconds = (int) (sumFrameCostMs / 1000);
                info.sumFrames = sumFrames;
                info.sumDroppedFrames = sumDroppedFrames;
                info.dropLevel0Count = dropLevelCounts[0];
                info.dropLevel1Count = dropLevelCounts[1];
                info.dropLevel2Count = dropLevelCounts[2];
                info.dropLevel3Count = dropLevelCounts[3];
                info.dropLevel4Count = dropLevelCounts[4];

                WarnSdkConfig sdkConfig = WarnSdkManager.getInstance().getConfig();
                if (sdkConfig != null) {
                    IBusinessInfoCallback businessInfoCallback = sdkConfig.getBusinessInfoCallback();
                    if (businessInfoCallback != null) {
                        info.businessInfo = businessInfoCallback.getBusinessInfo(getTaskName());
                    }
                }
                LogX.d("FrameTask", "reportInfo");
                ReportHelper2.reportTask(taskName, info);

                //卡顿达到一定的轮次数上报，为减少监控损耗，关闭该项监控
                if (1 == info.recordType){
                    laggyRoundCount = laggyRoundCount + 1;
                    if (laggyRoundCount > 10){
                        LogX.d("FrameTask", "keep laggy for last 10 rounds. to minimal performance impact, stop frame task");
                        FrameTask.this.stop();
                    }
                }

            }else {
                if (laggyRoundCount > 0){
                    laggyRoundCount--;
                }
            }
            if (LogX.isRecordLog()) {
                LogX.d("FrameTask", this.toString());
            }
        }

        @Override
        public String toString() {
            return "visibleScene=" + visibleScene
                    + ", switchPages=" + switchPages
                    + ", recordType=" + recordType
                    + ", sumFrame=" + sumFrames
                    + ", sumDroppedFrames=" + sumDroppedFrames
                    + ", sumFrameCost=" + sumFrameCostMs
                    + ", dropLevel=" + Arrays.toString(dropLevelCounts)
                    + ", FPS=" + String.format("%.1f", fps);

        }

    }

    @Override
    public void start() {
        // Does nothing when the task cannot work or has already started; a started task must be
        // stopped before start can build it again.
        if(!isCanWork() || isStarted()) {
            return;
        }

        super.start();

        // 重新读取一下配置下发后的参数
        applyMonitorConfig();

        if (WarnSdkManager.getInstance().getContext() == null) {
            return;
        }
        // A still-running HandlerThread is reused. getLooper blocks until that thread's looper
        // exists, so the Handler is created only once the looper is ready.
        if (fpsThread == null) {
            fpsThread = new HandlerThread("FrameTask-FPSThread", Process.THREAD_PRIORITY_BACKGROUND);
        }
        if (!fpsThread.isAlive()) {
            fpsThread.start();
        }
        frameHandler = new Handler(fpsThread.getLooper());
        collector = new FrameCollector();
        frameRunnable = new FrameRunnable();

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

        // Without a lifecycle tracker the task stays started but never requests frames, and pause
        // or resume never happens.
        activityLifecycleListener = WarnConfigManager.getInstance().getActivityLifecycleListener();
        if (activityLifecycleListener == null) {
            return;
        }
        activityLifecycleListener.addForegroundListener(lifecycleListener);
        if (!activityLifecycleListener.isForeground()) {
            LogX.d("FrameTask", "FrameTask ：app is background");
            // Starting in the background pauses at level 1, so the later onAppForeground call to
            // tryResume(1) begins the frame loop.
            pause(1);
            return;
        }
        requestFrame();
    }

    /**
     * Out-of-range settings are written back into mMonitorInfo as defaults; for example,
     * laggyReportInterval 0 becomes 10, giving 10000 ms. The normal interval is fixed at one
     * minute.
     */
    private void applyMonitorConfig(){
        if (this.mMonitorInfo != null){

            // 卡顿信息采集上报间隔(取值范围[1,100])
            if (this.mMonitorInfo.laggyReportInterval < 1 || this.mMonitorInfo.laggyReportInterval > 100){
                this.mMonitorInfo.laggyReportInterval = 10;
            }
            // 帧率监控上报触发卡顿等级阈值（采集间隔内卡顿帧超过阈值即上报）
            if (this.mMonitorInfo.dropLevelThreshold < 2 || this.mMonitorInfo.dropLevelThreshold > 4){
                this.mMonitorInfo.dropLevelThreshold = 2;
            }
            // 流畅帧数取样率 取值范围[1,1000] 默认值：100
            if (this.mMonitorInfo.normalSampleRate < 1 || this.mMonitorInfo.normalSampleRate > 1000){
                this.mMonitorInfo.normalSampleRate = 100;
            }

            laggyReportIntervalMs = this.mMonitorInfo.laggyReportInterval * 1000;
            minDropLevel = this.mMonitorInfo.dropLevelThreshold;
            normalReportIntervalMs = 1 * 60 * 1000; //FPS统计上报间隔
        }
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void tryResume(int level) {
        // Only a started, paused task goes on. A frame is requested only if super.tryResume
        // actually cleared the pause.
        if (!isStarted()) {
            return;
        }
        if (!isPaused()) {
            return;
        }
        super.tryResume(level);
        if (!isPaused()) {
            requestFrame();
        }
    }

    /**
     * Once collector is null, FrameRunnables already queued do nothing, and frameRunnable being
     * null stops doFrame from posting further frames. Looper quit also drops pending messages.
     */
    @Override
    protected void releaseOnUiThread() {

        if (activityLifecycleListener != null) {
            activityLifecycleListener.removeForegroundListener(lifecycleListener);
            activityLifecycleListener = null;
            lifecycleListener = null;
        }

        if (fpsThread != null) {
            fpsThread.quit();
        }
        fpsThread = null;
        frameHandler = null;
        collector = null;
        frameRunnable = null;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Choreographer frame callbacks fire once per post, so the flag is cleared before deciding
        // whether to post again.
        frameCallbackPosted = false;
        if (lastFrameTimeNs == 0) {
            lastFrameTimeNs = frameTimeNanos;
            // wait for next frame
            postNextFrame();
            return;
        }

        if (frameRunnable != null) {
            FrameRunnable runnable = new FrameRunnable();
            runnable.frameCostNs = frameTimeNanos - lastFrameTimeNs;
            runnable.scene = visibleScene;
            // The gap is handed to fpsThread so that classification and reporting stay off this
            // thread; the baseline then moves to this frame.
            frameHandler.post(runnable);
            lastFrameTimeNs = frameTimeNanos;
            postNextFrame();
        }
    }

    private void requestFrame() {
        // Resetting lastFrameTimeNs makes the first frame after start or resume a baseline only.
        if (!frameCallbackPosted) {
            lastFrameTimeNs = 0;//reset
            Choreographer c = Choreographer.getInstance();
            if (c != null) {
                c.postFrameCallback(FrameTask.this);
                frameCallbackPosted = true;
            } else {
                frameCallbackPosted = false;
            }
        }
    }

    private void postNextFrame() {
        // Leaving the flag false when stopped or paused ends the loop and lets a later
        // requestFrame start it again.
        if (!isStarted()) {
            frameCallbackPosted = false;
            return;
        }
        if (isPaused()) {
            frameCallbackPosted = false;
            return;
        }
        Choreographer c = Choreographer.getInstance();
        if (c != null) {
            c.postFrameCallback(FrameTask.this);
            frameCallbackPosted = true;
        } else {
            frameCallbackPosted = false;
        }
    }

    @Override
    public String getTaskName() {
        // Used as the report task name and as the key passed to the business info callback.
        return "fps";
    }
}
