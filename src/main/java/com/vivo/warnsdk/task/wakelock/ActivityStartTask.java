/*
 * Monitors activity starts the same way the app start task does. It asks for a hook and clamps the
 * sample rate to 1..100, with 30 as the fallback. It reports once any pendingReport stored before
 * start. On stop it asks InstrumentationHooker to undo its hook later and logs whether the hook is
 * still in place.
 */
package com.vivo.warnsdk.task.wakelock;

import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.BaseEvent;
import com.vivo.warnsdk.task.BaseTask;
import com.vivo.warnsdk.task.foreground.InstrumentationHooker;

import vivo.util.VLog;

/**
 * 启动activity的监测任务
 */
public class ActivityStartTask extends BaseTask {

    /**
     * Volatile, so a value set on any thread is visible to start(), which reports it and then
     * clears it.
     */
    public static volatile BaseEvent pendingReport;
    @Override
    public String getTaskName() {
        return "activitystart";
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
        if (mMonitorInfo.sampleRate < 1 || mMonitorInfo.sampleRate > 100) {
            mMonitorInfo.sampleRate = 30;
        }
    }

    @Override
    public void stop() {
        super.stop();
        InstrumentationHooker.unhookInstrumentationDelayed();
        VLog.d("ActivityTask", "is unhook instrumentation success: " + !InstrumentationHooker.isHooked());
    }
}
