/*
 * Static front end for reporting. Plain events get common fields added and go through
 * ReportDispatcher. Network records, business events and task events are instead saved into the
 * matching monitor task, looked up by name from the WarnSdkManager task manager. Business events
 * that arrive before the business task has started can be parked in pendingEvents by reportOrCache
 * and replayed later by flushCache. Network saves always run on AsyncThreadTask, and task saves do
 * when called from the main thread, so the objects passed in are modified and saved off the
 * caller's thread.
 */
package com.vivo.warnsdk.report;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.warnsdk.manager.WarnSdkConfig;
import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.task.BaseEvent;
import com.vivo.warnsdk.task.MonitorTask;
import com.vivo.warnsdk.task.defaults.BusinessInfo;
import com.vivo.warnsdk.task.net.NetRecord;
import com.vivo.warnsdk.utils.AsyncThreadTask;
import com.vivo.warnsdk.utils.BaseInfoUtils;
import com.vivo.warnsdk.utils.LogX;
import com.vivo.warnsdk.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReportHelper2 {

    public static boolean init(Context context) {
        return ReportDispatcher.getInstance().init(context);
    }

    public static void updateIdentifiers() {
        ReportDispatcher.getInstance().updateIdentifiers();
    }

    public static void reportEvent(String eventId, HashMap<String, String> data) {

        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        if (data == null) {
            return;
        }

        // attachCommonFields writes into the caller's map, so the caller sees the added keys
        // afterwards.
        attachCommonFields(data);
        ReportDispatcher.getInstance().sendImmediate(eventId, data);
    }

    public static void reportDelayedEvent(String eventId, HashMap<String, String> data) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        if (data == null) {
            return;
        }

        attachCommonFields(data);
        ReportDispatcher.getInstance().sendDelayed(eventId, data);
    }

    public static void reportNetInfo(final NetRecord info) {
        // All checks and the save run on AsyncThreadTask, so the caller returns at once and info
        // is read and changed later on that thread.
        AsyncThreadTask.execute(new Runnable() {
            @Override
            public void run() {

                WarnSdkConfig config = WarnSdkManager.getInstance().getConfig();
                if (config == null) {
                    LogX.d("reportNetInfo config null");
                    return;
                }
                if (!WarnSdkManager.getInstance().getTaskManager().canTaskWork("net")) {
                    LogX.d("reportNetInfo task can not Work");
                    return;
                }
                if (info == null) {
                    LogX.d("reportNetInfo info == null");
                    return;
                }
                if (config.isHostInBlackList(info.requestUrl)) {
                    LogX.d("in isHostInBlackList");
                    return;
                }
                if (config.isSuffixInBlackList(info.requestUrl)) {
                    LogX.d("in isSuffixInBlackList");
                    return;
                }
                // Elapsed time from the recorded start to now: a start of 1000 ms with now at 1250
                // ms gives a responseTime of 250.
                info.responseTime = System.currentTimeMillis() - info.requestStartTime;

                Context context = WarnSdkManager.getInstance().getContext();

                info.connectionCount = NetworkUtils.getCellularNetWork(context);
                info.networkStatus = NetworkUtils.isNetworkAvailable(context) ? 1 : 0;
                MonitorTask task = WarnSdkManager.getInstance().getTaskManager().getTask("net");
                if (task != null) {
                    info.mReportType = 1;
                    task.save(info);
                } else {
                    LogX.d("reportNetInfo task == null");
                }
            }
        });
    }


    public static void reportBusinessEvent(String eventCode, HashMap<String, String> info) {
        reportBusinessInfo(eventCode, info, false);
    }

    public static void reportBusinessInfo(String eventCode, HashMap<String, String> info, boolean isMain) {

        // A null or empty event code, a null map or an empty map drops the event with a log;
        // events replayed by flushCache pass the same check.
        if (TextUtils.isEmpty(eventCode) || info == null || info.size() <= 0) {
            LogX.d("reportBusinessInfo info == null");
            return;
        }


        MonitorTask task = WarnSdkManager.getInstance().getTaskManager().getTask("business");
        if (task != null) {
            BusinessInfo businessInfo = new BusinessInfo();
            businessInfo.eventCode = eventCode;
            businessInfo.data = info;
            // isMain picks both the event id and report type 0; otherwise the other id and report
            // type 1 are used.
            businessInfo.mEventId = isMain ? "00004|118" : "00002|118";
            businessInfo.mReportType = isMain ? 0 : 1;
            task.save(businessInfo);
        } else {
            LogX.d("reportBusinessInfo task == null");
        }
    }

    public static void reportTask(final String taskName, final BaseEvent event) {
        Runnable runnable = buildTaskRunnable(taskName, event);
        // On the main thread the save moves to AsyncThreadTask; on any other thread it runs
        // inline, so the caller waits for task.save.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            AsyncThreadTask.execute(runnable);
        } else {
            runnable.run();
        }
    }

    private static Runnable buildTaskRunnable(final String taskName, final BaseEvent event) {
        return new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(taskName)) {
                    LogX.d("reportInfo taskName is empty");
                    return;
                }
                if (event == null) {
                    LogX.d("reportInfo " + taskName + " info == null");
                    return;
                }

                MonitorTask task = WarnSdkManager.getInstance().getTaskManager().getTask(taskName);
                if (task != null) {
                    task.save(event);
                } else {
                    LogX.d("reportInfo " + taskName + " task == null");
                }
            }
        };
    }

    /**
     * put overwrites any avc, avn, processName, zeusEnv or tablet entries the caller already
     * supplied.
     */
    public static void attachCommonFields(HashMap<String, String> data) {
        if (data == null) {
            return;
        }
        data.put("avc", BaseInfoUtils.getAppVersionCode(WarnSdkManager.getInstance().getContext()));
        data.put("avn", BaseInfoUtils.getAppVersionName(WarnSdkManager.getInstance().getContext()));
        data.put("processName", BaseInfoUtils.getCurrentProcessName());
        data.put("zeusEnv", BaseInfoUtils.getZeusEnv());
        data.put("tablet", BaseInfoUtils.getDeviceType());
    }

    // business events held back until the business task has started
    public static ConcurrentHashMap<String, ArrayList<HashMap<String, String>>> pendingEvents = new ConcurrentHashMap<>();

    /**
     * In the caching branch eventId must be non-null, because ConcurrentHashMap rejects null keys.
     */
    public static void reportOrCache(String eventId, HashMap<String, String> event) {
        MonitorTask businessTask =
                WarnSdkManager.getInstance().getTaskManager().getTask("business");
        if (businessTask == null || !businessTask.isStarted()) {
            // The lock makes the get, append and put one step, so two threads caching the same
            // eventId cannot each create a list and lose an event.
            synchronized (pendingEvents) {
                ArrayList<HashMap<String, String>> maps = pendingEvents.get(eventId);
                maps = maps == null ? new ArrayList<HashMap<String, String>>() : maps;
                maps.add(event);
                pendingEvents.put(eventId, maps);
            }
        } else {
            reportBusinessInfo(eventId, event, false);
        }
    }

    public static void flushCache() {
        HashMap<String, ArrayList<HashMap<String, String>>> snapshot;
        synchronized (pendingEvents) {
            // Copying and clearing under the same lock means events cached during the replay land
            // in fresh lists and wait for the next flush, instead of being lost or replayed twice.
            snapshot = new HashMap<>(pendingEvents);
            pendingEvents.clear();
        }
        for (Map.Entry<String, ArrayList<HashMap<String, String>>> entry : snapshot.entrySet()) {
            String eventId = entry.getKey();
            ArrayList<HashMap<String, String>> events = entry.getValue();
            if (events == null) {
                continue;
            }
            // Order within one eventId follows caching order, while order across event ids follows
            // the HashMap and is unspecified. flushCache does not check that the business task has
            // started, so if it is still missing, reportBusinessInfo logs and drops each item.
            for (HashMap<String, String> item : events) {
                reportBusinessInfo(eventId, item, false);
            }
        }
    }
}
