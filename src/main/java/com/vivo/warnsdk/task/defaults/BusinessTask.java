/*
 * Collects business events. Any incoming config gets monitor type 2, and a null config is replaced
 * by a fresh MonitorInfo so the type can still be set. Starting fixes the sample rate and flushes
 * ReportHelper2's cache. Saved events whose eventCode is on the config blacklist are dropped
 * before they reach the base task.
 */
package com.vivo.warnsdk.task.defaults;

import com.vivo.warnsdk.config.MonitorInfo;
import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.BaseTask;
import com.vivo.warnsdk.task.WarnEvent;
import com.vivo.warnsdk.utils.CollectionUtils;

import java.util.HashSet;

/**
 * 业务信息监测任务
 */
public class BusinessTask extends BaseTask {

    @Override
    public String getTaskName() {
        return "business";
    }

    @Override
    public void setMonitorInfo(MonitorInfo monitorInfo) {
        if (monitorInfo == null) {
            monitorInfo = new MonitorInfo();
        }
        monitorInfo.monitorType = 2;
        super.setMonitorInfo(monitorInfo);
    }

    @Override
    public void start() {
        if (!isCanWork() || isStarted()) {
            return;
        }
        super.start();
        applyDefaults();
        ReportHelper2.flushCache();
    }

    /**
     * 业务信息的采样率固定为10000
     */
    private void applyDefaults() {
        if (mMonitorInfo != null) {
            mMonitorInfo.sampleRate = 10000;
        }
    }

    @Override
    public void save(WarnEvent event) {
        // Null events are dropped here. Non-null events that are not BusinessInfo skip the
        // blacklist check and go straight to super.save.
        if (event == null) return;
        HashSet<String> blackList = WarnConfigManager.getInstance().getBlackList();
        if (CollectionUtils.isNotEmpty(blackList) && event instanceof BusinessInfo &&
                blackList.contains(((BusinessInfo) event).eventCode)) {
            return;
        }
        super.save(event);
    }

    @Override
    protected void releaseOnUiThread() {

    }
}
