/*
 * ReportSink backed by the VCode Tracker under one fixed module id. Immediate and delayed sends
 * take the same path, each posting one SingleEvent stamped with the current time.
 * updateIdentifiers builds its mask in the opposite sense to StReporter, starting from all eight
 * low bits set.
 */
package com.vivo.warnsdk.report.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.vcode.Tracker;
import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcode.bean.SingleEvent;
import com.vivo.warnsdk.report.ReportSink;
import com.vivo.warnsdk.utils.DeviceUtils;
import com.vivo.warnsdk.utils.LogX;

import java.util.HashMap;

public class VCodeReporter implements ReportSink {

    private static final String MODULE_ID = "YOUR_VCODE_MODULE_ID";

    @Override
    public void sendImmediate(String eventId, HashMap<String, String> data) {
        // A null map becomes an empty one, so the event is still sent with no fields.
        if (data == null) {
            data = new HashMap<>();
        }
        Tracker.onSingleEvent(new SingleEvent(MODULE_ID, eventId,
                System.currentTimeMillis(), 1000L, data));
        if (LogX.isRecordLog()) {
            LogX.d("report event by vcode");
        }
    }

    @Override
    public void sendDelayed(String eventId, HashMap<String, String> data) {
        sendImmediate(eventId, data);
    }

    @Override
    public void updateIdentifiers() {
        // each available identifier clears its bit in the mask
        int identifierMask = 255;
        if (!TextUtils.isEmpty(DeviceUtils.getOaid())) {
            identifierMask -= 8;
        }
        if (!TextUtils.isEmpty(DeviceUtils.getAaid())) {
            identifierMask -= 16;
        }
        if (!TextUtils.isEmpty(DeviceUtils.getVaid())) {
            identifierMask -= 4;
        }
        if (!TextUtils.isEmpty(DeviceUtils.getImei())) {
            identifierMask -= 1;
        }

        try {
            TrackerConfig.setIdentifier(identifierMask);
        } catch (Throwable e) {
            LogX.e("VCodeReport updateIdentifierMask error");
        }
    }

    public boolean init(Context context) {
        try {
            // The application context is cast to Application; if that cast or the SDK setup
            // throws, init returns false.
            TrackerConfig.initByComponent((Application) context.getApplicationContext(), false,
                    new ModuleInfo(MODULE_ID, String.valueOf(1391), "1.3.9.1", "com.vivo.warnsdk", 1));
            return true;
        } catch (Throwable e) {
            LogX.e("VCodeReport", "init VCode SDK Exception");
            return false;
        }
    }
}
