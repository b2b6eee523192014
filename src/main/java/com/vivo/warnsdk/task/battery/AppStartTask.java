/*
 * Monitors the app start phase. The task asks for a hook. On a start that is allowed to run, it
 * clamps the sample rate and reports, once, any event stored in pendingReport before the task
 * started. Stopping asks InstrumentationHooker to undo its hook later and logs whether the hook is
 * still in place.
 */
package com.vivo.warnsdk.task.battery;

import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.BaseEvent;
import com.vivo.warnsdk.task.BaseTask;
import com.vivo.warnsdk.task.foreground.InstrumentationHooker;

import vivo.util.VLog;

/**
 * 应用启动阶段的监测任务
 */
public class AppStartTask extends BaseTask {

    /**
     * Volatile, so a value set on any thread is visible to start(), which reports it and then
     * clears it.
     */
    public static volatile BaseEvent pendingReport;

    @Override
    public String getTaskName() {
        return "appstart";
    }

    @Override
    public boolean isRequireHook() {
        return true;
    }

    @Override
    protected void releaseOnUiThread() {

    }

    @Override
    public void start() {
        if (!isCanWork() || isStarted()) {
            return;
        }
        super.start();

        normalizeSampleRate();

        // 上报启动前缓存的事件
        if (pendingReport != null) {
            ReportHelper2.reportTask(getTaskName(), pendingReport);
            pendingReport = null;
        }
    }

    /**
     * 修正采样率，不在 1~100 范围内时使用默认值 30
     */
    private void normalizeSampleRate() {
        if (mMonitorInfo == null) return;
        // Example: 0 or 150 becomes 30, while 50 is kept.
        if (mMonitorInfo.sampleRate < 1 || mMonitorInfo.sampleRate > 100) {
            mMonitorInfo.sampleRate = 30;
        }
    }

    @Override
    public void stop() {
        super.stop();
        InstrumentationHooker.unhookInstrumentationDelayed();
        VLog.d("AppStartTask", "is unhook instrumentation success: " + !InstrumentationHooker.isHooked());
    }
}
