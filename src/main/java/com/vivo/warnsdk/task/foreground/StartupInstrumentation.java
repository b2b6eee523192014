/*
 * Wraps another Instrumentation, forwarding each hook to it (or to the base class when there is
 * none) while timing Application and Activity lifecycle callbacks to report app-start and
 * activity-start costs. The constructor stamps the attach time. Application onCreate stamps its
 * end. Each Activity onCreate stamps its start and end, counts the activity as alive and marks the
 * instance as not yet resumed. The first resume of the most recently created activity class
 * reports a cold start once, or a hot start when exactly one activity is alive, then an
 * activity-start cost. Each report goes straight to its monitor task when that task is started, or
 * is parked in a static pendingReport field until it is.
 */
package com.vivo.warnsdk.task.foreground;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.TestLooperManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.vivo.warnsdk.manager.WarnSdkConfig;
import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.MonitorTask;
import com.vivo.warnsdk.task.TaskManager;
import com.vivo.warnsdk.task.battery.AppStartRecord;
import com.vivo.warnsdk.task.battery.AppStartTask;
import com.vivo.warnsdk.task.wakelock.ActivityStartRecord;
import com.vivo.warnsdk.task.wakelock.ActivityStartTask;
import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;

import java.util.HashMap;
import java.util.Map;

/**
 * 监控App/Activity的启动情况，拦截不同时期的生命周期回调，内部采用代理模式对{@link Instrumentation}的行为进行覆写。<br>
 * 冷启动耗时：从本实例创建到首个 Activity onResume 结束；<br>
 * 热启动耗时：从 Activity onCreate 开始到 onResume 结束。
 */

public class StartupInstrumentation extends Instrumentation {
    /**
     * Wrapped instrumentation. It stays null when the constructor receives null or returns early
     * for a missing config, and every override then falls back to the base Instrumentation.
     */
    private Instrumentation delegate = null;

    // 最近一次 Activity onResume 结束的时间
    private long activityResumeEndTime;
    // 标识：Activity 是否已经回调过 onResume
    private Map<String, Boolean> activityResumeFlags = new HashMap<>(5);
    //  是否冷启动阶段。默认冷启动
    private boolean pendingColdStart = true;
    // Application#onCreate 结束时间点
    private long appCreateTime;
    // App.attach 时间点
    private long appAttachTime;
    // 最近一个 Activity 的创建时间
    private long activityCreateTime;

    /**
     * Class of the most recently created activity. Only a resume of an activity of exactly this
     * class can trigger start reports, so resuming an older activity of another class after a
     * newer one was created reports nothing.
     */
    private Class<? extends Activity> lastActivityClass;
    // 最近一个 Activity 在 onCreate 结束之后的时间
    private long activityCreateEndTime;
    /**
     * Incremented on each activity onCreate and decremented on each onDestroy, never below zero. A
     * value of 1 at a qualifying resume after the cold start is what marks a hot start.
     */
    private int activeActivityCount; // 存活的 Activity 数量

    /**
     * Stamps the attach time as the cold-start reference point. In manual mode it instead reports
     * config-supplied costs immediately, because the lifecycle callbacks before this instance
     * existed were never seen.
     */
    public StartupInstrumentation(Instrumentation instrumentation) {
        WarnSdkConfig config = WarnSdkManager.getInstance().getConfig();
        // Without a config nothing is set up: the delegate stays null and the manual branch is
        // skipped, so every later call goes to the base class.
        if (config == null) {
            return;
        }
        appAttachTime = System.currentTimeMillis();
        if (instrumentation != null) {
            delegate = instrumentation;
        }
        // 判断是否手动注入
        if (1 == config.getInitPosition()) {
            // 手动注入者，不考虑冷启动、前后台切换这些逻辑
            pendingColdStart = false;
            // In manual mode a positive configured cold cost is reported as type 0. reportAppStart
            // keeps any positive cost as given, so the timestamps are not used for it. Example:
            // 1200 gives record.cost 1200, and since no activity or Application times exist yet,
            // the applicationCost, activityCreateCost and activityResumeCost breakdowns are all 0.
            long manualColdStartCost = config.getManualColdStartCost();
            if (manualColdStartCost > 0) {
                reportAppStart(0, manualColdStartCost);
            }
            long manualFirstActivityStartCost = config.getManualFirstActivityStartCost();
            String manualFirstActivityInstanceName = config.getManualFirstActivityInstanceName();
            // The first-activity cost is reported only when both the name is non-empty and the
            // cost is positive. Marking the name as resumed means a later onCreate for an instance
            // with the same toString key keeps the true flag, so its resume does not report it
            // again.
            if (!TextUtils.isEmpty(manualFirstActivityInstanceName) && manualFirstActivityStartCost > 0) {
                reportActivityStart(manualFirstActivityInstanceName, manualFirstActivityStartCost);
                activityResumeFlags.put(manualFirstActivityInstanceName, true);
                activeActivityCount++;
            }
        }
    }

    /**
     * Returns the wrapped instance, or null when none was installed.
     */
    public Instrumentation getDelegate() {
        return delegate;
    }


    /**
     * Application#onCreate 回调，记录其结束时刻
     *
     * @param application {@link Application}
     */
    @Override
    public void callApplicationOnCreate(Application application) {
        LogX.d("InstrumentationWarnImpl", "callApplicationOnCreate start; " + application.getClass().getSimpleName());
        // The end stamp is taken only after the real Application onCreate returns, so
        // appCreateTime marks its end. The logged cost runs from appAttachTime, covering attach
        // through onCreate.
        if (delegate != null) {
            delegate.callApplicationOnCreate(application);
        } else {
            super.callApplicationOnCreate(application);
        }
        appCreateTime = System.currentTimeMillis();
        LogX.d("InstrumentationWarnImpl", "callApplicationOnCreate end. cost:" + (System.currentTimeMillis() - appAttachTime)
            + "; " + application.getClass().getSimpleName());
    }

    /**
     * New Activity be created, record its creation time and count it as alive
     *
     * @param activity       {@link Activity}
     * @param savedInstState {@link Bundle}
     */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle savedInstState) {
        // The start is stamped before the delegate runs, so activityCreateTime includes the real
        // onCreate. It is overwritten by every new activity, so later costs always refer to the
        // latest one.
        activityCreateTime = System.currentTimeMillis();
        activeActivityCount += 1;
        lastActivityClass = activity.getClass();
        LogX.d("InstrumentationWarnImpl", "CREATE ACTIVITY: " + lastActivityClass.getSimpleName() + "; " + activityCreateTime);
        // 标识此Activity还没有回调 onResume
        if (!activityResumeFlags.containsKey(activity.toString())) {
            activityResumeFlags.put(activity.toString(), false);
        }
        LogX.d("InstrumentationWarnImpl", "callActivityOnCreate start; " + activity.getClass().getSimpleName());
        long time = System.currentTimeMillis();
        if (delegate != null) {
            delegate.callActivityOnCreate(activity, savedInstState);
        } else {
            super.callActivityOnCreate(activity, savedInstState);
        }
        // Stamped after the real onCreate returns. activityCreateCost in the app-start record is
        // this minus activityCreateTime.
        activityCreateEndTime = System.currentTimeMillis();
        LogX.d("InstrumentationWarnImpl", "callActivityOnCreate end. cost: " + (System.currentTimeMillis() - time)
            + "; " + activity.getClass().getSimpleName());
    }

    /**
     * Same bookkeeping as the two-argument overload. Only the forwarded call differs, passing the
     * persistent state through.
     */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        activityCreateTime = System.currentTimeMillis();
        activeActivityCount += 1;
        lastActivityClass = activity.getClass();
        LogX.d("InstrumentationWarnImpl", "CREATE ACTIVITY: " + lastActivityClass.getSimpleName() + "; at time: " + activityCreateTime);
        // 标识此Activity还没有回调 onResume
        if (!activityResumeFlags.containsKey(activity.toString())) {
            activityResumeFlags.put(activity.toString(), false);
        }
        LogX.d("InstrumentationWarnImpl", "callActivityOnCreate start; " + activity.getClass().getSimpleName());
        long time = System.currentTimeMillis();
        // On versions below LOLLIPOP the call goes to the base class even when a delegate exists.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            delegate.callActivityOnCreate(activity, savedInstanceState, persistentState);
        } else {
            super.callActivityOnCreate(activity, savedInstanceState, persistentState);
        }
        activityCreateEndTime = System.currentTimeMillis();
        LogX.d("InstrumentationWarnImpl", "callActivityOnCreate end. cost: " + (System.currentTimeMillis() - time)
            + "; " + activity.getClass().getSimpleName());
    }

    /**
     * Activity is now interactive and resumed, report start costs
     *
     * @param activity {@link Activity}
     */
    @Override
    public void callActivityOnResume(Activity activity) {
        LogX.d("InstrumentationWarnImpl", "callActivityOnResume start; " + activity.getClass().getSimpleName());
        long time = System.currentTimeMillis();
        if (delegate != null) {
            // The original onResume runs before any measurement, so the resume end stamp below
            // includes its full duration.
            delegate.callActivityOnResume(activity);
        } else {
            super.callActivityOnResume(activity);
        }
        LogX.d("InstrumentationWarnImpl", "callActivityOnResume end. cost: " + (System.currentTimeMillis() - time)
            + "; " + activity.getClass().getSimpleName());
        // Shared end point for the cold cost (minus appAttachTime), the hot cost and the activity
        // cost (both minus activityCreateTime).
        activityResumeEndTime = System.currentTimeMillis();

        Boolean mayFirstResumeActivity = activityResumeFlags.get(activity.toString());
        // A missing key, meaning an instance never seen in onCreate or already destroyed, counts
        // as not yet resumed.
        boolean resumed = mayFirstResumeActivity == null ? false : mayFirstResumeActivity;
        // Reports happen only on the first resume of an instance of the latest created class.
        // Example: A is created and then B; B's resume reports, but A's later resume does not,
        // because its class differs or its flag is already true. A hot start needs the cold start
        // already consumed and exactly one live activity, such as reopening after every activity
        // was destroyed.
        if (activity.getClass() == lastActivityClass && !resumed) {
            // 记录标识此Activity已经回调过 onResume
            activityResumeFlags.put(activity.toString(), true);
            // 最近创建的 Activity 首次回调 onResume
            if (pendingColdStart) {
                // 上报冷启动事件，同时更新冷启动状态标识 pendingColdStart
                pendingColdStart = false;
                // The flag is cleared before reporting, so only one cold start is ever reported
                // per instance. Example: attach at 1000 and resume end at 1850 gives a cold cost
                // of 850.
                reportAppStartWithoutCost(0);
            } else if (activeActivityCount == 1) {
                // 热启动：当前仅有一个 activity 存活
                reportAppStartWithoutCost(1);
            }

            // Reported on every qualifying first resume, whether or not an app start was reported
            // alongside it.
            reportActivityResumed(activity);
        }
    }

    /**
     * Builds a record from the class name extracted from the instance string. When the
     * activitystart task exists and is started, the record is reported unless the task is paused,
     * in which case it is dropped. Otherwise it is parked in ActivityStartTask.pendingReport,
     * replacing any record parked earlier.
     */
    private void reportActivityStart(String activityInstanceName, long cost) {
        ActivityStartRecord record = new ActivityStartRecord();
        record.activityName = CommonUtil.extractClassName(activityInstanceName);
        record.cost = cost;
        MonitorTask task = TaskManager.getInstance().getTask("activitystart");
        if (task != null && task.isStarted()) {
            if (!task.isPaused()) {
                ReportHelper2.reportTask("activitystart", record);
            }
        } else {
            ActivityStartTask.pendingReport = record;
        }
        LogX.d("InstrumentationWarnImpl", "RESUMED ACTIVITY: " + activityInstanceName + "; launch activity cost: " + cost);
    }

    private void reportActivityResumed(Activity activity) {
        // -1 means no activity has been created yet. Otherwise the cost is resume end minus the
        // latest creation start; for example, a create at 5000 and a resume end at 5320 give 320.
        long cost = -1;
        if (activityCreateTime != 0) {
            cost = activityResumeEndTime - activityCreateTime;
        }
        reportActivityStart(activity.toString(), cost);
    }

    /**
     * 上报app的启动事件
     *
     * @param type 0 冷启动、1 热启动
     * @param cost 耗时
     */
    private void reportAppStart(int type, long cost) {
        if (type == 0) {
            // Zero or negative is the signal to compute the cost from timestamps; any positive
            // cost, such as a manual one, is kept unchanged.
            if (cost <= 0) {
                cost = activityResumeEndTime - appAttachTime;
            }
            // Costs above ten seconds are only logged; they are still reported.
            if (cost > 10_000) {
                LogX.d("abnormal cold start cost found: " + cost
                    + "; mEndTime=" + activityResumeEndTime + "; mAppAttachTime=" + appAttachTime);
            }
            // A negative cost, possible only after computing it, is dropped without a report. A
            // cost of exactly 0 still goes through.
            if (cost < 0) {
                return;
            }
        } else if (type == 1) {
            // The hot cost is always computed from the latest activity's timestamps, ignoring the
            // cost argument, and is not checked for a negative value.
            cost = activityResumeEndTime - activityCreateTime;
            if (cost > 10_000) {
                LogX.d("abnormal hot start cost found: " + cost
                    + "; mEndTime=" + activityResumeEndTime + "; mStartTime=" + activityCreateTime);
            }
        } else {
            // Any type other than 0 or 1 produces no report.
            return;
        }
        LogX.d("InstrumentationWarnImpl", "app start time: " + cost);
        // Example cold breakdown: attach 1000, Application onCreate end 1300, activity create
        // 1400, create end 1600, resume end 1850. This gives cost 850, applicationCost 300,
        // activityCreateCost 200 and activityResumeCost 250. A hot start always gets
        // applicationCost 0.
        AppStartRecord record = new AppStartRecord();
        record.reportTime = System.currentTimeMillis();
        record.startType = type;
        record.cost = cost;
        // 冷启动：从 App attach 到 Application onCreate 结束的时长
        record.applicationCost = type == 0 && appCreateTime > 0 ? appCreateTime - appAttachTime : 0;
        // 执行最近一个 Activity 的 onCreate 方法的时间
        record.activityCreateCost = activityCreateEndTime - activityCreateTime;
        // 最近一个 Activity 的 onCreate 结束 到 onResume() 执行完成
        record.activityResumeCost = activityResumeEndTime - activityCreateEndTime;
        // Same dispatch as activity reports: sent if the appstart task is started and not paused,
        // dropped if it is paused, and otherwise parked in AppStartTask.pendingReport, overwriting
        // any earlier record.
        MonitorTask task = TaskManager.getInstance().getTask("appstart");
        if (task != null && task.isStarted()) {
            if (!task.isPaused()) {
                ReportHelper2.reportTask("appstart", record);
            }
        } else {
            AppStartTask.pendingReport = record;
        }
    }

    /**
     * Passing 0 is what makes the cold branch compute its cost, whereas manual cold costs call
     * reportAppStart directly with their own value.
     */
    private void reportAppStartWithoutCost(int type) {
        // 冷启动：activityResumeEndTime - appAttachTime ，appAttachTime 由 StartupInstrumentation 创建时获取到
        // 热启动：activityResumeEndTime - activityCreateTime ，activityCreateTime 由 callActivityOnCreate 回调中获取
        reportAppStart(type, 0);
    }


    /**
     * Activity 销毁时移除其 onResume 标识并减少存活数量
     *
     * @param activity {@link Activity}
     */
    @Override
    public void callActivityOnDestroy(Activity activity) {
        LogX.d("InstrumentationWarnImpl", "callActivityOnDestroy start; " + activity.getClass().getSimpleName());
        long time = System.currentTimeMillis();
        // The flag is removed before forwarding, so a later instance with the same toString key
        // starts out as not yet resumed.
        activityResumeFlags.remove(activity.toString());
        if (delegate != null) {
            delegate.callActivityOnDestroy(activity);
        } else {
            super.callActivityOnDestroy(activity);
        }

        // The floor keeps the count at zero when destroys arrive for activities that were never
        // counted, for example ones created before this wrapper was installed.
        if (activeActivityCount > 0) {
            activeActivityCount -= 1;
        }

        LogX.d("InstrumentationWarnImpl", "callActivityOnDestroy end. cost: " + (System.currentTimeMillis() - time)
            + "; " + activity.getClass().getSimpleName());
    }


    /**
     * Only forwards; activity construction is not timed, and measurement starts at
     * callActivityOnCreate.
     */
    @Override
    public Activity newActivity(ClassLoader cl, String className,
            Intent intent)
        throws InstantiationException, IllegalAccessException,
        ClassNotFoundException {
        if (delegate != null) {
            return delegate.newActivity(cl, className, intent);
        } else {
            return super.newActivity(cl, className, intent);
        }
    }

    /**
     * Only forwards. Application construction is not timed; the cold-start reference is the
     * constructor's attach stamp.
     */
    @Override
    public Application newApplication(ClassLoader cl, String className,
            Context context)
        throws InstantiationException, IllegalAccessException,
        ClassNotFoundException {
        if (delegate != null) {
            return delegate.newApplication(cl, className, context);
        } else {
            return super.newApplication(cl, className, context);
        }
    }

    /**
     * Start, stop and pause only forward. They change no timing state, so they never affect the
     * reported costs.
     */
    @Override
    public void callActivityOnStart(Activity activity) {
        if (delegate != null) {
            delegate.callActivityOnStart(activity);
        } else {
            super.callActivityOnStart(activity);
        }
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        if (delegate != null) {
            delegate.callActivityOnStop(activity);
        } else {
            super.callActivityOnStop(activity);
        }
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        if (delegate != null) {
            delegate.callActivityOnPause(activity);
        } else {
            super.callActivityOnPause(activity);
        }
    }

    /**
     * This is the instrumentation's own onCreate, not an activity's, so it is forwarded without
     * touching any timing state.
     */
    @Override
    public void onCreate(Bundle arguments) {
        if (delegate != null) {
            delegate.onCreate(arguments);
        } else {
            super.onCreate(arguments);
        }
    }

    @Override
    public void start() {
        if (delegate != null) {
            delegate.start();
        } else {
            super.start();
        }
    }

    @Override
    public void onStart() {
        if (delegate != null) {
            delegate.onStart();
        } else {
            super.onStart();
        }
    }

    @Override
    public boolean onException(Object obj, Throwable e) {
        // Returns whatever the wrapped or base handler decides about the exception, unchanged.
        if (delegate != null) {
            return delegate.onException(obj, e);
        } else {
            return super.onException(obj, e);
        }
    }

    @Override
    public void sendStatus(int resultCode, Bundle results) {
        if (delegate != null) {
            delegate.sendStatus(resultCode, results);
        } else {
            super.sendStatus(resultCode, results);
        }
    }

    @Override
    public void addResults(Bundle results) {
        // On versions below O the call goes to the base class even when a delegate exists.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            delegate.addResults(results);
        } else {
            super.addResults(results);
        }
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        // Only forwards; no pending start report is flushed here.
        if (delegate != null) {
            delegate.finish(resultCode, results);
        } else {
            super.finish(resultCode, results);
        }
    }

    @Override
    public void setAutomaticPerformanceSnapshots() {
        if (delegate != null) {
            delegate.setAutomaticPerformanceSnapshots();
        } else {
            super.setAutomaticPerformanceSnapshots();
        }
    }

    @Override
    public void startPerformanceSnapshot() {
        if (delegate != null) {
            delegate.startPerformanceSnapshot();
        } else {
            super.startPerformanceSnapshot();
        }
    }

    @Override
    public void endPerformanceSnapshot() {
        if (delegate != null) {
            delegate.endPerformanceSnapshot();
        } else {
            super.endPerformanceSnapshot();
        }
    }

    @Override
    public void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        } else {
            super.onDestroy();
        }
    }

    @Override
    public Context getContext() {
        // Context queries are answered by the wrapped instance when present, so callers see its
        // contexts rather than this wrapper's.
        if (delegate != null) {
            return delegate.getContext();
        } else {
            return super.getContext();
        }
    }

    @Override
    public ComponentName getComponentName() {
        if (delegate != null) {
            return delegate.getComponentName();
        } else {
            return super.getComponentName();
        }
    }

    @Override
    public Context getTargetContext() {
        if (delegate != null) {
            return delegate.getTargetContext();
        } else {
            return super.getTargetContext();
        }
    }

    @Override
    public String getProcessName() {
        // On versions below O the base class answers even when a delegate exists.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return delegate.getProcessName();
        }
        return super.getProcessName();
    }

    @Override
    public boolean isProfiling() {
        // Only forwards; profiling state belongs entirely to the delegate or base class.
        if (delegate != null) {
            return delegate.isProfiling();
        }
        return super.isProfiling();
    }

    @Override
    public void startProfiling() {
        if (delegate != null) {
            delegate.startProfiling();
        } else {
            super.startProfiling();
        }
    }

    @Override
    public void stopProfiling() {
        if (delegate != null) {
            delegate.stopProfiling();
        } else {
            super.stopProfiling();
        }
    }

    @Override
    public void setInTouchMode(boolean inTouch) {
        if (delegate != null) {
            delegate.setInTouchMode(inTouch);
        } else {
            super.setInTouchMode(inTouch);
        }
    }

    @Override
    public void waitForIdle(Runnable recipient) {
        // Idle waits and main-thread runs are forwarded as-is, with no timing added.
        if (delegate != null) {
            delegate.waitForIdle(recipient);
        } else {
            super.waitForIdle(recipient);
        }
    }

    @Override
    public void waitForIdleSync() {
        if (delegate != null) {
            delegate.waitForIdleSync();
        } else {
            super.waitForIdleSync();
        }
    }

    @Override
    public void runOnMainSync(Runnable runner) {
        if (delegate != null) {
            delegate.runOnMainSync(runner);
        } else {
            super.runOnMainSync(runner);
        }
    }

    @Override
    public Activity startActivitySync(Intent intent) {
        // Synchronous activity starts pass through here only as a forward. The launched activity's
        // lifecycle still arrives through the callActivityOn hooks above, which time it.
        if (delegate != null) {
            return delegate.startActivitySync(intent);
        }
        return super.startActivitySync(intent);
    }

    @Override
    public void addMonitor(ActivityMonitor monitor) {
        if (delegate != null) {
            delegate.addMonitor(monitor);
        } else {
            super.addMonitor(monitor);
        }
    }

    @Override
    public ActivityMonitor addMonitor(IntentFilter filter,
            ActivityResult result, boolean block) {
        if (delegate != null) {
            return delegate.addMonitor(filter, result, block);
        } else {
            return super.addMonitor(filter, result, block);
        }
    }

    @Override
    public ActivityMonitor addMonitor(String cls, ActivityResult result,
            boolean block) {
        if (delegate != null) {
            return delegate.addMonitor(cls, result, block);
        } else {
            return super.addMonitor(cls, result, block);
        }
    }

    @Override
    public boolean checkMonitorHit(ActivityMonitor monitor, int minHits) {
        if (delegate != null) {
            return delegate.checkMonitorHit(monitor, minHits);
        }
        return super.checkMonitorHit(monitor, minHits);
    }

    @Override
    public Activity waitForMonitor(ActivityMonitor monitor) {
        if (delegate != null) {
            return delegate.waitForMonitor(monitor);
        }
        return super.waitForMonitor(monitor);
    }

    @Override
    public Activity waitForMonitorWithTimeout(ActivityMonitor monitor,
            long timeOut) {
        if (delegate != null) {
            return delegate.waitForMonitorWithTimeout(monitor, timeOut);
        }
        return super.waitForMonitorWithTimeout(monitor, timeOut);
    }

    @Override
    public void removeMonitor(ActivityMonitor monitor) {
        if (delegate != null) {
            delegate.removeMonitor(monitor);
        } else {
            super.removeMonitor(monitor);
        }
    }

    @Override
    public boolean invokeMenuActionSync(final Activity targetActivity,
            final int id, final int flag) {
        if (delegate != null) {
            return delegate.invokeMenuActionSync(targetActivity, id, flag);
        }
        return super.invokeMenuActionSync(targetActivity, id, flag);
    }

    @Override
    public boolean invokeContextMenuAction(final Activity targetActivity,
            final int id, final int flag) {
        if (delegate != null) {
            return delegate.invokeContextMenuAction(targetActivity, id, flag);
        }
        return super.invokeContextMenuAction(targetActivity, id, flag);
    }

    @Override
    public void sendStringSync(String text) {
        // Input injection calls only forward and never change start-timing state.
        if (delegate != null) {
            delegate.sendStringSync(text);
        } else {
            super.sendStringSync(text);
        }
    }

    @Override
    public void sendKeySync(KeyEvent event) {
        if (delegate != null) {
            delegate.sendKeySync(event);
        } else {
            super.sendKeySync(event);
        }
    }

    @Override
    public void sendKeyDownUpSync(int key) {
        if (delegate != null) {
            delegate.sendKeyDownUpSync(key);
        } else {
            super.sendKeyDownUpSync(key);
        }
    }

    @Override
    public void sendCharacterSync(int keyCode) {
        if (delegate != null) {
            delegate.sendCharacterSync(keyCode);
        } else {
            super.sendCharacterSync(keyCode);
        }
    }

    @Override
    public void sendPointerSync(MotionEvent event) {
        if (delegate != null) {
            delegate.sendPointerSync(event);
        } else {
            super.sendPointerSync(event);
        }
    }

    @Override
    public void sendTrackballEventSync(MotionEvent event) {
        if (delegate != null) {
            delegate.sendTrackballEventSync(event);
        } else {
            super.sendTrackballEventSync(event);
        }
    }

    @Override
    public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent,
            ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance)
        throws InstantiationException, IllegalAccessException {
        // This long overload is also forwarded without any timing.
        if (delegate != null) {
            return delegate.newActivity(clazz, context, token, application, intent, info, title, parent, id,
                lastNonConfigurationInstance);
        } else {
            return super.newActivity(clazz, context, token, application, intent, info, title, parent, id,
                lastNonConfigurationInstance);
        }
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity,
            Bundle savedInstanceState) {
        if (delegate != null) {
            delegate.callActivityOnRestoreInstanceState(activity, savedInstanceState);
        } else {
            super.callActivityOnRestoreInstanceState(activity, savedInstanceState);
        }
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity,
            Bundle savedInstanceState, PersistableBundle persistentState) {
        // On versions below LOLLIPOP the base class handles this even when a delegate exists.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            delegate.callActivityOnRestoreInstanceState(activity, savedInstanceState, persistentState);
        } else {
            super.callActivityOnRestoreInstanceState(activity, savedInstanceState, persistentState);
        }
    }

    @Override
    public void callActivityOnPostCreate(Activity activity,
            Bundle savedInstanceState) {
        if (delegate != null) {
            delegate.callActivityOnPostCreate(activity, savedInstanceState);
        } else {
            super.callActivityOnPostCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void callActivityOnPostCreate(Activity activity,
            Bundle savedInstanceState, PersistableBundle persistentState) {
        // On versions below LOLLIPOP the base class handles this even when a delegate exists.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            delegate.callActivityOnPostCreate(activity, savedInstanceState, persistentState);
        } else {
            super.callActivityOnPostCreate(activity, savedInstanceState, persistentState);
        }
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        // New intents for an existing activity only forward. They change no resume flags, so they
        // cannot trigger start reports.
        if (delegate != null) {
            delegate.callActivityOnNewIntent(activity, intent);
        } else {
            super.callActivityOnNewIntent(activity, intent);
        }
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        // Restarts only forward; a restarted activity keeps its resume flag, so its next resume
        // reports nothing.
        if (delegate != null) {
            delegate.callActivityOnRestart(activity);
        } else {
            super.callActivityOnRestart(activity);
        }
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity,
            Bundle outState) {
        if (delegate != null) {
            delegate.callActivityOnSaveInstanceState(activity, outState);
        } else {
            super.callActivityOnSaveInstanceState(activity, outState);
        }
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity,
            Bundle outState, PersistableBundle persistentState) {
        // On versions below LOLLIPOP the base class handles this even when a delegate exists.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            delegate.callActivityOnSaveInstanceState(activity, outState, persistentState);
        } else {
            super.callActivityOnSaveInstanceState(activity, outState, persistentState);
        }
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        if (delegate != null) {
            delegate.callActivityOnUserLeaving(activity);
        } else {
            super.callActivityOnUserLeaving(activity);
        }
    }

    @Override
    public void startAllocCounting() {
        // Allocation counting and count queries are answered by the delegate when one exists.
        if (delegate != null) {
            delegate.startAllocCounting();
        } else {
            super.startAllocCounting();
        }
    }

    @Override
    public void stopAllocCounting() {
        if (delegate != null) {
            delegate.stopAllocCounting();
        } else {
            super.stopAllocCounting();
        }
    }

    @Override
    public Bundle getAllocCounts() {
        if (delegate != null) {
            return delegate.getAllocCounts();
        }
        return super.getAllocCounts();
    }

    @Override
    public Bundle getBinderCounts() {
        if (delegate != null) {
            return delegate.getBinderCounts();
        }
        return super.getBinderCounts();
    }

    @Override
    public UiAutomation getUiAutomation() {
        if (delegate != null) {
            return delegate.getUiAutomation();
        }
        return super.getUiAutomation();
    }

    @Override
    public UiAutomation getUiAutomation(int flags) {
        // On versions below N the base class answers even when a delegate exists.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return delegate.getUiAutomation(flags);
        }
        return super.getUiAutomation(flags);
    }


    @Override
    public TestLooperManager acquireLooperManager(Looper looper) {
        // On versions below O the base class supplies the looper manager even when a delegate
        // exists.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return delegate.acquireLooperManager(looper);
        }
        return super.acquireLooperManager(looper);
    }
}
