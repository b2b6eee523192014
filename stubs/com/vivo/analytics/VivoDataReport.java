// Stand-in for the analytics SDK's facade com.vivo.analytics.VivoDataReport (vendor SDK, not available):
// the app (init) and SDKs (initBySDK, under their own appId) register; their events are recorded by
// ReportRecorder with the identifier mask set for that appId. Events for an appId not initialised are
// dropped with a log line.
package com.vivo.analytics;

import android.content.Context;
import android.util.Log;

import com.vivo.analytics.core.event.Event;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.analytics.trace.TraceEvent;

import java.util.HashMap;
import java.util.Map;

public final class VivoDataReport {

    private static final String TAG = "VivoDataReport";
    private static final VivoDataReport sInstance = new VivoDataReport();

    private String mAppId;
    private final Map<String, Integer> mIdentifiers = new HashMap<>();

    private VivoDataReport() {
    }

    public static VivoDataReport getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context) {
        mAppId = context.getPackageName();
        if (!mIdentifiers.containsKey(mAppId)) {
            mIdentifiers.put(mAppId, 0);
        }
        Log.i(TAG, "init appId=" + mAppId);
    }

    public synchronized void initBySDK(Context context, String appId, String sdkVersion) {
        if (!mIdentifiers.containsKey(appId)) {
            mIdentifiers.put(appId, 0);
        }
        Log.i(TAG, "initBySDK appId=" + appId + " version=" + sdkVersion + " host=" + context.getPackageName());
    }

    public synchronized void setIdentifiers(int identifiers) {
        setIdentifiers(mAppId, identifiers);
    }

    public synchronized void setIdentifiers(String appId, int identifiers) {
        if (appId == null || !mIdentifiers.containsKey(appId)) {
            Log.w(TAG, "setIdentifiers before init, appId=" + appId);
            return;
        }
        mIdentifiers.put(appId, identifiers);
    }

    public synchronized void enableIdTransform(boolean enable) {
        Log.i(TAG, "idTransform=" + enable);
    }

    public void onSingleDelayEvent(SingleEvent event) {
        report(mAppId, event, false);
    }

    public void onTraceDelayEvent(TraceEvent event) {
        report(mAppId, event, false);
    }

    public void onTraceImediateEvent(TraceEvent event) {
        report(mAppId, event, true);
    }

    public void onSingleDelayEventBySDK(String appId, SingleEvent event) {
        report(appId, event, false);
    }

    public void onSingleImemediateEventBySDK(String appId, SingleEvent event) {
        report(appId, event, true);
    }

    private synchronized void report(String appId, Event event, boolean immediate) {
        Integer identifiers = appId == null ? null : mIdentifiers.get(appId);
        if (identifiers == null) {
            Log.w(TAG, "appId " + appId + " not initialised, event dropped: " + event);
            return;
        }
        ReportRecorder.record(appId, immediate, identifiers, event);
    }
}
