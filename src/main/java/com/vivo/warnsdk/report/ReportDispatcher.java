/*
 * Process-wide singleton that picks one reporting backend at init and forwards every send and
 * identifier update to it. Until init succeeds, sink stays null and those calls return without
 * doing anything, so events sent earlier are dropped rather than queued.
 */
package com.vivo.warnsdk.report;

import android.content.Context;

import com.vivo.warnsdk.manager.WarnSdkConfig;
import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.report.sdk.StReporter;
import com.vivo.warnsdk.report.sdk.VCodeReporter;
import com.vivo.warnsdk.utils.LogX;

import java.util.HashMap;

public class ReportDispatcher implements ReportSink {

    private ReportSink sink;
    // 1 = ST reporting, 2 = VCode reporting
    private int reportType = 1;

    private ReportDispatcher() {
    }

    @Override
    public void sendImmediate(String eventId, HashMap<String, String> data) {
        if (sink == null) {
            return;
        }
        sink.sendImmediate(eventId, data);
    }

    @Override
    public void sendDelayed(String eventId, HashMap<String, String> data) {
        if (sink == null) {
            return;
        }
        sink.sendDelayed(eventId, data);
    }

    @Override
    public void updateIdentifiers() {
        if (sink == null) {
            return;
        }
        sink.updateIdentifiers();
    }

    public boolean init(Context context) {
        // Once a sink is chosen, later calls return true without reinitializing; a failed attempt
        // leaves sink null so init can be retried.
        if (sink != null) {
            return true;
        }
        boolean hasInit;
        try {
            WarnSdkConfig warnSdkConfig = WarnSdkManager.getInstance().getConfig();
            // report type 1 in the config selects VCode
            if (warnSdkConfig != null && warnSdkConfig.getReportType() == 1) {
                VCodeReporter vCodeReport = new VCodeReporter();
                hasInit = vCodeReport.init(context);
                if (hasInit) {
                    sink = vCodeReport;
                    // reportType changes only on success, so after a failed VCode init it still
                    // reads 1.
                    reportType = 2;
                }
            } else {
                // A null config or any report type other than 1 falls through to the ST backend.
                StReporter stReport = new StReporter();
                hasInit = stReport.init(context);
                if (hasInit) {
                    sink = stReport;
                    reportType = 1;
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including one from the config lookup or a reporter constructor,
            // counts as a failed init.
            hasInit = false;
            LogX.d("DataReport", "DataReport init error");
        }

        return hasInit;
    }

    public int getReportType() {
        return reportType;
    }

    public static ReportDispatcher getInstance() {
        return ReportDispatcher.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static ReportDispatcher instance = new ReportDispatcher();
    }
}
