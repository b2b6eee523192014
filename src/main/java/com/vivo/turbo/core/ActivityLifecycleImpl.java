/*
 * Counts activities that are started but not yet stopped and turns changes in that count into
 * app-level events on WebturboAppLifecycle. Going from zero to one reports foreground, dropping
 * back to zero reports background, and destroying an activity while the count is zero reports the
 * app destroyed. The private constructor leaves creation to the Singleton holder behind
 * getInstance.
 */
package com.vivo.turbo.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vivo.turbo.utils.Singleton;

/**
 * 记录和关联Activity的生命周期-辅助WebeApp的生命周期
 *
 **/
public class ActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {

    /**
     * Example: after A starts and then B starts the count is 2, and stopping A leaves 1, so no
     * background event is sent.
     */
    private int mForegroundActivityCount = 0;

    private static final Singleton<ActivityLifecycleImpl> sInstance = new Singleton<ActivityLifecycleImpl>() {
        @Override
        protected ActivityLifecycleImpl newInstance() {
            return new ActivityLifecycleImpl();
        }
    };

    private ActivityLifecycleImpl() {
    }

    public static ActivityLifecycleImpl getInstance() {
        return sInstance.getInstance();
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (0 == mForegroundActivityCount) {
            WebturboAppLifecycle.getInstance().appForeground();
        }
        mForegroundActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        mForegroundActivityCount--;
        if (0 == mForegroundActivityCount) {
            WebturboAppLifecycle.getInstance().appBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Each destroy seen while the count is zero sends another appDestroyed.
        if (0 == mForegroundActivityCount) {
            WebturboAppLifecycle.getInstance().appDestroyed();
        }
    }
}
