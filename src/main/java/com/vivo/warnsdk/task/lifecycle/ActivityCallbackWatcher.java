/*
 * One-shot watcher that fires notifyTriggered on the first Activity lifecycle callback of any kind
 * after startWatching, then unregisters itself from the Application. Registration uses the SDK's
 * stored context, whose application context is cast to Application; with no context set, start and
 * stop do nothing.
 */
package com.vivo.warnsdk.task.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.vivo.warnsdk.manager.WarnSdkManager;

public class ActivityCallbackWatcher extends WatcherBase implements Application.ActivityLifecycleCallbacks {
    @Override
    public void stopWatching() {
        unregisterCallbacks();
    }

    @Override
    public void startWatching() {
        registerCallbacks();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        onActivityChanged();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        onActivityChanged();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        onActivityChanged();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        onActivityChanged();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        onActivityChanged();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        onActivityChanged();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        onActivityChanged();
    }

    private void registerCallbacks() {
        Context context = WarnSdkManager.getInstance().getContext();
        if(context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        Application application = (Application)applicationContext;
        application.registerActivityLifecycleCallbacks(this);
    }

    private void unregisterCallbacks() {
        Context context = WarnSdkManager.getInstance().getContext();
        if(context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        Application application = (Application)applicationContext;
        application.unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * Unregistering right after the first notification means later callbacks go unseen until
     * startWatching registers again; calling stopWatching after a trigger only repeats the
     * unregister.
     */
    private void onActivityChanged() {
        notifyTriggered();
        //activity相关生命周期回调只回调一次就可以了
        unregisterCallbacks();
    }
}
