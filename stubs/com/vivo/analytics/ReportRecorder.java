// Part of the stand-in for the analytics SDK (vendor SDK, not available): keeps in memory every event the
// facades (VivoTracker, VivoDataReport, VivoSDKTracker) accept, with its appId, path and identifier mask,
// and logs it, so a run can see what was reported.
package com.vivo.analytics;

import android.util.Log;

import com.vivo.analytics.core.event.Event;

import java.util.ArrayList;
import java.util.List;

public final class ReportRecorder {

    private static final String TAG = "VivoAnalytics";
    private static final List<Record> sRecords = new ArrayList<>();

    private ReportRecorder() {
    }

    public static final class Record {
        public final String appId;
        public final boolean immediate;
        public final int identifiers;
        public final Event event;

        Record(String appId, boolean immediate, int identifiers, Event event) {
            this.appId = appId;
            this.immediate = immediate;
            this.identifiers = identifiers;
            this.event = event;
        }
    }

    static void record(String appId, boolean immediate, int identifiers, Event event) {
        Log.i(TAG, (immediate ? "immediate" : "delay") + " event appId=" + appId + " identifiers="
                + identifiers + " " + event);
        synchronized (sRecords) {
            sRecords.add(new Record(appId, immediate, identifiers, event));
        }
    }

    public static List<Record> getRecords() {
        synchronized (sRecords) {
            return new ArrayList<>(sRecords);
        }
    }

    public static void clear() {
        synchronized (sRecords) {
            sRecords.clear();
        }
    }
}
