package com.vivo.warnsdk.task.foreground;

import android.app.Activity;

/**
 * Listener of ActivityLifecycleTracker: the app coming to the foreground or going to the
 * background, and a new activity on top.
 */
public abstract class ActivityLifecycleCallback {

    public abstract void onAppForeground(Activity activity);

    public abstract void onAppBackground(Activity activity);

    public void onActivityChanged(Activity activity) {
    }

    /**
     * Also hears the single activities' lifecycle (set with setActivityListener).
     */
    public abstract static class ActivityListener extends ActivityLifecycleCallback {

        public void onActivityCreated(Activity activity) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }
}
