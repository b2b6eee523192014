/*
 * Tracks whether the app is in the foreground from Activity lifecycle callbacks and passes each
 * transition on to listeners. The first onActivityStarted while the flag is false marks the app
 * foreground and notifies the listener set, then the primary listener, the activity listener and
 * the secondary listener. onActivityStopped marks it background only when a reflective scan of
 * ActivityThread finds no unpaused activity. The same scan backs getActivityName,
 * getCurrentActivityName and refreshForeground, while onActivityResumed records the resumed
 * activity's toString as the current name. Fields are copied into locals before use, so listeners
 * can be swapped or cleared between callbacks.
 */
package com.vivo.warnsdk.task.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.vivo.warnsdk.utils.LogX;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Created lazily by the first addForegroundListener call; until then every dispatch that reads
     * it skips the set, and only the single-slot listeners are notified.
     */
    private CopyOnWriteArraySet<ActivityLifecycleCallback> listeners;
    private ActivityLifecycleCallback primaryListener;
    private ActivityLifecycleCallback secondaryListener;
    private ActivityLifecycleCallback.ActivityListener activityListener;
    /**
     * Set true on the first start after being false, and false again on a stop that finds no
     * running activity, so each foreground or background transition is reported once;
     * refreshForeground overwrites it without notifying anyone.
     */
    private volatile boolean foreground = false;
    /**
     * Holds Activity.toString() of the last resumed activity, or of the activity found by the
     * reflective scan while it is still empty.
     */
    private volatile String currentActivityName;
    /**
     * Counts reflective lookups made by getCurrentActivityName while the name is empty; at five it
     * stops trying and returns the stored value as is.
     */
    private int retryCount = 0;

    public void addForegroundListener(ActivityLifecycleCallback listener) {
        // The set is created before the null check, so even a null listener leaves a non-null,
        // possibly empty, set.
        if (listeners == null) {
            listeners = new CopyOnWriteArraySet<>();
        }

        if (listener == null) {
            return;
        }

        listeners.add(listener);
    }

    public void setPrimaryListener(ActivityLifecycleCallback listener) {
        primaryListener = listener;
    }

    public void setSecondaryListener(ActivityLifecycleCallback listener) {
        secondaryListener = listener;
    }

    public void removeForegroundListener(ActivityLifecycleCallback listener) {
        CopyOnWriteArraySet<ActivityLifecycleCallback> current = listeners;
        if (current == null || listener == null) {
            return;
        }

        current.remove(listener);
    }

    public void setActivityListener(ActivityLifecycleCallback.ActivityListener l) {
        activityListener = l;
    }

    public void clearActivityListener() {
        activityListener = null;
    }

    public void clearListeners() {
        CopyOnWriteArraySet<ActivityLifecycleCallback> current = listeners;
        if (current != null) {
            current.clear();
        }
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityLifecycleCallback.ActivityListener currentActivityListener = activityListener;
        if (currentActivityListener != null) {
            currentActivityListener.onActivityCreated(activity);
        }
    }

    public void onActivityStarted(Activity activity) {
        ActivityLifecycleCallback.ActivityListener startedListener = activityListener;
        if (startedListener != null) {
            startedListener.onActivityStarted(activity);
        }
        // Only the background-to-foreground edge notifies; later starts of other activities while
        // already foreground only reach the per-activity callback above.
        if (!foreground) {
            foreground = true;
            CopyOnWriteArraySet<ActivityLifecycleCallback> current = listeners;
            if (current != null) {
                for (ActivityLifecycleCallback listener : current) {
                    if (listener != null) {
                        listener.onAppForeground(activity);
                    }
                }
            }

            // Notification order is the set, then primary, then the activity listener, then
            // secondary.
            ActivityLifecycleCallback primary = primaryListener;
            if (primary != null) {
                primary.onAppForeground(activity);
            }
            ActivityLifecycleCallback.ActivityListener currentActivityListener = activityListener;
            if (currentActivityListener != null) {
                currentActivityListener.onAppForeground(activity);
            }
            ActivityLifecycleCallback secondary = secondaryListener;
            if (secondary != null) {
                secondary.onAppForeground(activity);
            }
        }
    }

    public void onActivityResumed(Activity activity) {
        // The name is updated before listeners run, so an onActivityChanged handler that calls
        // getCurrentActivityName sees the newly resumed activity.
        currentActivityName = activity.toString();
        CopyOnWriteArraySet<ActivityLifecycleCallback> current = listeners;
        if (current != null) {
            for (ActivityLifecycleCallback listener : current) {
                listener.onActivityChanged(activity);
            }
        }
        ActivityLifecycleCallback.ActivityListener currentActivityListener = activityListener;
        if (currentActivityListener != null) {
            currentActivityListener.onActivityResumed(activity);
        }
    }

    public void onActivityPaused(Activity paramActivity) {
    }

    public void onActivityStopped(Activity activity) {
        // getActivityName returns null only when the scan finds no record with paused false and a
        // non-null activity; by onStop the stopping activity is already paused, so a non-null
        // result means another activity is still running and the app stays foreground. The
        // activity listener gets no background event here, unlike the foreground path.
        if (getActivityName() == null && foreground) {
            foreground = false;
            CopyOnWriteArraySet<ActivityLifecycleCallback> current = listeners;
            if (current != null) {
                for (ActivityLifecycleCallback listener : current) {
                    if (listener != null) {
                        listener.onAppBackground(activity);
                    }
                }
            }

            ActivityLifecycleCallback primary = primaryListener;
            if (primary != null) {
                primary.onAppBackground(activity);
            }
            ActivityLifecycleCallback secondary = secondaryListener;
            if (secondary != null) {
                secondary.onAppBackground(activity);
            }
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
        ActivityLifecycleCallback.ActivityListener currentActivityListener = activityListener;
        if (currentActivityListener != null) {
            currentActivityListener.onActivityDestroyed(activity);
        }
    }

    public String getCurrentActivityName() {
        // Example: with the name empty, the first five calls each run the reflective scan and
        // raise retryCount to 1 through 5; from the sixth call on, the stored value is returned
        // without scanning until onActivityResumed fills it.
        if (TextUtils.isEmpty(currentActivityName) && retryCount < 5) {
            currentActivityName = getActivityName();
            retryCount++;
        }
        return currentActivityName;
    }

    public String getActivityName() {
        Activity activity = findTopActivity();
        if (activity != null) {
            if (TextUtils.isEmpty(currentActivityName)) {//保持与onActivityResumed一致
                currentActivityName = activity.toString();
            }
            // The fresh toString is returned even when a different name is already stored; the
            // stored one is filled only when empty.
            return activity.toString();
        }
        return null;
    }

    public Activity findTopActivity() {
        StringBuilder sb = new StringBuilder();
        long startTime = SystemClock.uptimeMillis();
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread", new Class[0]);
            Object currentActivityThread = currentActivityThreadMethod.invoke(null, new Object[0]);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = null;
            // mActivities is a HashMap before KitKat and an ArrayMap from KitKat on; both are then
            // read through the Map interface.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activities = (HashMap) activitiesField.get(currentActivityThread);
            } else {
                activities = (ArrayMap) activitiesField.get(currentActivityThread);
            }
            if (activities.size() < 1) {
                return null;
            }
            // Returns the first record in map iteration order whose paused flag is false and whose
            // activity is set; paused records and records without an activity are skipped, and
            // null follows when none match.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();

                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    if (activity != null) {
                        return activity;
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as a missing field on a given platform, is logged and
            // becomes a null result, which callers treat as no running activity.
            LogX.e("ActLifeListener", "error happened when get top activity name", e);
        } finally {
            // Runs on every path out of the try, including the early returns, so the lookup cost
            // is logged each time.
            long cost = SystemClock.uptimeMillis() - startTime;
            sb.append("get top activity name cost:").append(cost);
            LogX.d("ActLifeListener", sb.toString());
        }
        return null;
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * 调用getActivityName刷新页面前后台状态
     */
    public void refreshForeground() {
        // A null or empty name from the scan means background; the flag is set directly and no
        // listener hears of the change.
        if (TextUtils.isEmpty(getActivityName())) {
            foreground = false;
        } else {
            foreground = true;
        }
    }
}
