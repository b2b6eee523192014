/*
 * ReportSink backed by the VivoDataReport SDK under one fixed app id, used by ReportDispatcher
 * only after init returns true. Each send wraps the event id and data in a SingleEvent stamped
 * with the current millisecond time as a string. updateIdentifiers tells the SDK which device
 * identifiers are currently non-empty.
 */
package com.vivo.warnsdk.report.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.analytics.VivoDataReport;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.warnsdk.report.ReportSink;
import com.vivo.warnsdk.utils.DeviceUtils;
import com.vivo.warnsdk.utils.LogX;

import java.util.HashMap;

public class StReporter implements ReportSink {

    private static final String APP_ID = "YOUR_ST_APP_ID";

    @Override
    public void sendImmediate(final String eventId, HashMap<String, String> data) {
        final SingleEvent event = new SingleEvent(eventId, String.valueOf(System.currentTimeMillis()), null, data);
        VivoDataReport.getInstance().onSingleImemediateEventBySDK(APP_ID, event);
    }

    @Override
    public void sendDelayed(final String eventId, HashMap<String, String> data) {
        final SingleEvent event = new SingleEvent(eventId, String.valueOf(System.currentTimeMillis()), null, data);
        VivoDataReport.getInstance().onSingleDelayEventBySDK(APP_ID, event);
    }

    @Override
    public void updateIdentifiers() {
        // each available identifier sets its bit in the mask
        int identifierMask = 0;
        if (!TextUtils.isEmpty(DeviceUtils.getImei())) {
            identifierMask |= 1;
        }
        if (!TextUtils.isEmpty(DeviceUtils.getOaid())) {
            identifierMask |= 16;
        }
        if (!TextUtils.isEmpty(DeviceUtils.getVaid())) {
            identifierMask |= 32;
        }
        if (!TextUtils.isEmpty(DeviceUtils.getAaid())) {
            identifierMask |= 8;
        }

        try {
            VivoDataReport.getInstance().setIdentifiers(APP_ID, identifierMask);
        } catch (Throwable e) {
            LogX.e("STReport updateIdentifierMask error");
        }
    }

    public boolean init(Context context) {
        try {
            VivoDataReport.getInstance().initBySDK(context, APP_ID, "1391");
        } catch (Throwable e) {
            LogX.e("STReport", "init ST SDK Exception");
            return false;
        }
        return true;
    }

}
