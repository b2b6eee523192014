/*
 * Process-wide singleton that sends each SDK event to up to two analytics back ends found by
 * reflection at runtime. getInstance builds the object once, loading an event-transfer class and a
 * collect-data class by name, and returns null whenever no collect-data object was obtained.
 * writeEvent queues a copy of the event on a lazily started worker HandlerThread for the
 * event-transfer path. It also writes the event synchronously to the collect-data object when
 * permission and a remote control switch allow. A main-thread handler stops the worker after five
 * minutes without events; the worker handler is created, used and cleared under the lock on
 * mainHandler.
 */
package com.vivo.seckeysdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VivoAnalysisReporter {
    /**
     * Set during reflection setup and added to every event-transfer event; they stay "unknown" if
     * setup fails before reaching them.
     */
    private static String versionName = "unknown";
    private static String versionCode = "unknown";
    private static String appPackageName = "unknown";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile VivoAnalysisReporter instance;

    private Object vivoCollectDataInstance;
    private Class<?> vivoCollectDataClass;
    private Method vivoCollectDataGetInstance;

    /**
     * Set together in the first try block of initReflection; writeEvent skips the event-transfer
     * path unless both the instance and the method are non-null.
     */
    private Object eventTransferInstance;
    private Class<?> eventTransferClass;
    private Method singleEventMethod;

    /**
     * Handler on the worker thread: null until the first event and again after the idle quit, and
     * only touched under the mainHandler lock.
     */
    private Handler vcodeHandler;

    private final Handler mainHandler;

    private VivoAnalysisReporter() {
        this.vivoCollectDataInstance = null;
        this.vivoCollectDataClass = null;
        this.vivoCollectDataGetInstance = null;

        this.eventTransferInstance = null;
        this.eventTransferClass = null;
        this.singleEventMethod = null;

        this.vcodeHandler = null;

        // Quits the vcode worker thread once it has been idle
        this.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Message 4097 is the idle timer armed by writeEvent, delivered on the main thread
                // five minutes after the last event.
                if (message.what == 4097) {
                    SdkLog.logInfo("SecurityKey", "vcode thread quit");
                    synchronized (mainHandler) {
                        if (vcodeHandler != null) {
                            vcodeHandler.removeCallbacksAndMessages(null);
                            // Pending runnables are removed first, then the looper quits; clearing
                            // the field makes the next writeEvent start a fresh thread.
                            vcodeHandler.getLooper().quitSafely();
                            vcodeHandler = null;
                        }
                    }
                }
            }
        };
    }

    /**
     * The singleton is stored even when reflection fails, so setup runs only once per process. The
     * return value is null whenever no collect-data object was obtained, even if the
     * event-transfer path was set up, so ReportUtils then sends nothing.
     */
    public static VivoAnalysisReporter getInstance(Context context) {
        if (instance == null) {
            Class<VivoAnalysisReporter> clazz = VivoAnalysisReporter.class;
            synchronized (clazz) {
                if (instance == null) {
                    VivoAnalysisReporter reporter = new VivoAnalysisReporter();
                    if (!reporter.initReflection(context)) {
                        SdkLog.logError("SecurityKey", " VivoAnalysis Reflect Failed");
                    }
                    instance = reporter;
                }
            }
        }
        VivoAnalysisReporter ins = instance;
        if (ins.vivoCollectDataInstance == null) {
            return null;
        }
        return ins;
    }

    /**
     * Loads the event-transfer class, its singleton and its singleEvent method, then reads package
     * and version info; a failure anywhere there is logged and the rest of that block is skipped.
     * Returns true only when a collect-data object is obtained, first through its static
     * getInstance(Context), then through its Context constructor.
     */
    private boolean initReflection(Context context) {
        try {
            this.eventTransferClass = Class.forName("com.vivo.vcodetransbase.EventTransfer");
            this.eventTransferInstance = this.eventTransferClass.getMethod("getInstance").invoke(null);
            this.singleEventMethod = this.eventTransferClass.getMethod("singleEvent", String.class, String.class, Long.TYPE, Long.TYPE, Map.class);
            appPackageName = context.getPackageName();
            versionCode = VivoAnalysisReporter.getVersionCode(context);
            versionName = VivoAnalysisReporter.getVersionName(context);
        } catch (Throwable throwable) {
            SdkLog.logError("SecurityKey", "Error: " + throwable.getMessage(), throwable);
        }
        try {
            this.vivoCollectDataClass = Class.forName("com.vivo.common.VivoCollectData");
        } catch (Exception e) {
            SdkLog.logError("SecurityKey", "Error: " + e.getMessage(), e);
            return false;
        }
        try {
            this.vivoCollectDataInstance = this.vivoCollectDataClass.getMethod("getInstance", Context.class).invoke(null, context);
        } catch (Throwable throwable) {
            SdkLog.logError("SecurityKey", "Error: " + throwable.getMessage(), throwable);
            try {
                this.vivoCollectDataInstance = this.vivoCollectDataClass.getDeclaredConstructor(Context.class).newInstance(context);
            } catch (Throwable e) {
                SdkLog.logError("SecurityKey", "Error: " + e.getMessage(), e);
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up getControlInfo by reflection on each call; any exception, including a null result
     * failing to unbox, yields false.
     */
    public boolean isControlEnabled(String key) {
        if (this.vivoCollectDataInstance == null) {
            return false;
        }
        try {
            Class<?> clazz = Class.forName("com.vivo.common.VivoCollectData");
            Method method = clazz.getMethod("getControlInfo", String.class);
            return (Boolean) method.invoke(this.vivoCollectDataInstance, key);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The EventTransfer path runs whatever hasLogPermission is. The VivoCollectData write needs
     * hasLogPermission, an instance and control "213" enabled.
     */
    public void writeEvent(boolean hasLogPermission, String dataType, String key, long startTime, long endTime, long duration, int collectType, HashMap<String, String> dataMap) {
        if (this.eventTransferInstance != null && this.singleEventMethod != null) {
            // Cancels the pending idle quit so the worker is not stopped while this event waits;
            // it is rearmed at the end.
            mainHandler.removeMessages(4097);
            // The copy lets the worker add uuid, package and version fields without touching the
            // caller's map, which is also passed unchanged to writeData below.
            final HashMap<String, String> eventData = dataMap == null ? null : new HashMap<>(dataMap);
            Runnable vcodeRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // A non-numeric key makes buildVcode throw, and the event is then logged
                        // and dropped on the worker thread.
                        String vcodekey = buildVcode(key);
                        eventData.put("uuid", UUID.randomUUID().toString());
                        eventData.put("app_package_name", appPackageName);
                        eventData.put("app_version_code", versionCode);
                        eventData.put("app_version_name", versionName);
                        // Only the start time is forwarded; the end-time argument is fixed at 0.
                        singleEventMethod.invoke(eventTransferInstance, "F428", vcodekey, startTime, 0, eventData);
                    } catch (Throwable e) {
                        SdkLog.logError("SecurityKey", "wD Exception:" + e.getMessage());
                    }
                }
            };
            synchronized (mainHandler) {
                if (vcodeHandler == null) {
                    SdkLog.logInfo("SecurityKey", "new vcode thread");
                    HandlerThread thread = new HandlerThread("seckey_vcode");
                    thread.start();
                    // getLooper waits until the new thread's looper is ready; if it returns null
                    // no handler is made and this event is not posted.
                    Looper looper = thread.getLooper();
                    if (looper != null) {
                        vcodeHandler = new Handler(looper);
                    }
                }
                if (vcodeHandler != null) {
                    vcodeHandler.post(vcodeRunnable);
                }
            }
            // Rearms the idle quit for 300000 ms (five minutes) after this event.
            mainHandler.sendEmptyMessageDelayed(4097, 300000L);
        }
        // The control switch checked is "213", the same literal ReportUtils passes as dataType.
        if (hasLogPermission && this.vivoCollectDataInstance != null && isControlEnabled("213")) {
            try {
                Class<?> clazz = Class.forName("com.vivo.common.VivoCollectData");
                // The method is looked up again on every write, and the caller's map is passed
                // without the fields added on the worker.
                Method method = clazz.getMethod("writeData", String.class, String.class, Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE, HashMap.class);
                method.invoke(this.vivoCollectDataInstance, dataType, key, startTime, endTime, duration, collectType, dataMap);
            } catch (Exception exception) {
                SdkLog.logError("SecurityKey", "wD Exception:" + exception.getMessage());
            }
        }
    }

    /**
     * Offsets the event id: id minus 21310 plus 10001, so "21310" gives "F428|10001" and "21312"
     * gives "F428|10003".
     */
    private static String buildVcode(String key) {
        return "F428|" + (Integer.parseInt(key) - 21310 + 10001);
    }

    /**
     * Returns the package's versionCode as text, or "0" when the package is not found.
     */
    private static String getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.logError("SecurityKey", "Exception:" + e.getMessage(), e);
        }
        return Integer.toString(versionCode);
    }

    /**
     * Returns the package's versionName, or an empty string when the package is not found.
     */
    private static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.logError("SecurityKey", "Exception:" + e.getMessage(), e);
        }
        return versionName;
    }
}
