/*
 * Pauses or resumes the SDK's base tasks as the device's power state changes. Three listener sets
 * feed it: a super power save broadcast, the battery-changed broadcast, and a low power mode
 * broadcast paired with a system-settings observer. Every callback re-evaluates the state through
 * DeviceUtils and ends in onPowerStateChanged. Three flags record what is registered, so a
 * foreground event does not register a listener twice. When the mode is 1, app lifecycle callbacks
 * register missing listeners on each return to the foreground and schedule their removal five
 * minutes after the app goes to the background.
 */
package com.vivo.warnsdk.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;

import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleCallback;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleTracker;
import com.vivo.warnsdk.utils.AsyncThreadTask;
import com.vivo.warnsdk.utils.DeviceUtils;
import com.vivo.warnsdk.utils.LogX;

/**
 * 用于控制 SDK 耗电策略：监听低电量、省电模式和超级省电模式的变化，据此暂停或恢复基础任务。<br>
 * 模式为 1 时，app 进入前台注册监听，退到后台 5min 后解注册监听。
 *
 * @hide
 */
public class PowerConsumeManager {

    /**
     * PowerConsumeManager 单例对象
     */
    private static PowerConsumeManager sInstance;
    /**
     * Supplied by WarnConfigManager when the manager is first created. If it is null, no lifecycle
     * hook is installed and listeners change only through direct register and unregister calls.
     */
    private ActivityLifecycleTracker mLifecycleListener;
    private boolean mLowPowerRegistered;
    private boolean mSuperPowerRegistered;
    private boolean mBatteryRegistered;
    /**
     * Read at each lifecycle event rather than at construction, so setMode takes effect on the
     * next foreground or background switch. The default of 0 leaves the lifecycle hooks inactive.
     */
    private int mMode;

    /**
     * Posted with a 300000 ms (five minute) delay when the app goes to the background, and removed
     * again on return to the foreground. Each unregister call returns early if the SDK context is
     * null.
     */
    private Runnable mDelayedCheckTask = new Runnable() {
        @Override
        public void run() {
            unregisterBatteryListener(WarnSdkManager.getInstance().getContext());
            unregisterLowPowerListener(WarnSdkManager.getInstance().getContext());
            unregisterSuperPowerListener(WarnSdkManager.getInstance().getContext());
        }
    };

    /**
     * 监听 superpower模式变化广播回调
     */
    private BroadcastReceiver mSuperPowerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Only the value start counts as entering the mode. Any other value, including a
            // missing extra, is treated as leaving it before the state is rechecked.
            String superPowerMode = intent.getStringExtra("sps_action");
            if ("start".equals(superPowerMode)) {
                LogX.w("PowerConsumeManager", "device enter super power save mode.");
                DeviceUtils.setSuperPowerSaveMode(true);
            } else {
                LogX.w("PowerConsumeManager", "device exit super power save mode.");
                DeviceUtils.setSuperPowerSaveMode(false);
            }
            onPowerStateChanged(DeviceUtils.powerCheck());
        }
    };

    /**
     * 监听 battery低电量模式 变化广播回调
     */
    private BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Unlike the other callbacks, this one hands the broadcast itself to powerCheck.
            // ACTION_BATTERY_CHANGED is sticky, so the receiver is also called with the last
            // battery broadcast right after it is registered.
            onPowerStateChanged(DeviceUtils.powerCheck(intent));
        }
    };

    /**
     * 监听 省电模式 变化广播回调
     */
    private BroadcastReceiver mLowPowerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPowerStateChanged(DeviceUtils.powerCheck());
        }
    };

    /**
     * 监听 省电模式 变化ContentObserver
     */
    private ContentObserver mLowPowerObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            onPowerStateChanged(DeviceUtils.powerCheck());
        }
    };

    /**
     * 构造函数。注册 app 前后台回调：模式为 1 时，进入前台注册尚未注册的监听，进入后台延迟 5min 解注册所有监听。
     */
    private PowerConsumeManager() {
        mLifecycleListener = WarnConfigManager.getInstance().getActivityLifecycleListener();
        if (mLifecycleListener == null) {
            return;
        }
        mLifecycleListener.setSecondaryListener(new ActivityLifecycleCallback() {
            @Override
            public void onAppForeground(final Activity activity) {
                if (mMode == 1 && WarnSdkManager.getInstance().getContext() != null) {
                    // Cancels a pending five-minute unregister, so returning within that window
                    // leaves the listeners in place. The flags then skip any listener that is
                    // still registered.
                    AsyncThreadTask.getInstance().removeRunnable(mDelayedCheckTask);
                    if (!mSuperPowerRegistered) {
                        registerSuperPowerListener(WarnSdkManager.getInstance().getContext());
                    }
                    if (!mBatteryRegistered) {
                        registerBatteryListener(WarnSdkManager.getInstance().getContext());
                    }
                    if (!mLowPowerRegistered) {
                        registerLowPowerListener(WarnSdkManager.getInstance().getContext());
                    }
                }
            }

            @Override
            public void onAppBackground(final Activity activity) {
                if (mMode == 1 && WarnSdkManager.getInstance().getContext() != null) {
                    // The task runs on the UI thread five minutes later unless onAppForeground
                    // removes it first.
                    AsyncThreadTask.executeDelayedToUI(mDelayedCheckTask, 300000L);
                }
            }
        });
    }

    /**
     * 设置监控模式
     *
     * @param mode 监控模式
     */
    public void setMode(int mode) {
        mMode = mode;
    }

    /**
     * 获取 PowerConsumeManager 单例对象
     *
     * @return PowerConsumeManager 单例对象
     */
    public static PowerConsumeManager getInstance() {
        if (sInstance == null) {
            synchronized (WarnSdkManager.class) {
                if (sInstance == null) {
                    sInstance = new PowerConsumeManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 注册超级省电模式广播回调
     *
     * @param context context
     */
    public void registerSuperPowerListener(Context context) {
        if (context == null) {
            return;
        }
        LogX.d("PowerConsumeManager", "register super power mode listener");
        try {
            // The flag is set before the call, so it reads true even when registration throws, and
            // a later foreground event will not retry.
            mSuperPowerRegistered = true;
            context.registerReceiver(mSuperPowerReceiver, new IntentFilter("intent.action.super_power_save"));
        } catch (Throwable e) {
            LogX.e("PowerConsumeManager", "register super power mode listener failed: ", e);
        }
    }

    /**
     * 解注册超级省电模式广播回调
     *
     * @param context context
     */
    public void unregisterSuperPowerListener(Context context) {
        if (context == null) {
            return;
        }
        LogX.d("PowerConsumeManager", "unregister super power mode listener");
        try {
            // The flag is cleared first. Unregistering a receiver that is not registered throws
            // IllegalArgumentException, which is caught here and only logged.
            mSuperPowerRegistered = false;
            context.unregisterReceiver(mSuperPowerReceiver);
        } catch (Throwable e) {
            LogX.e("throwable caught during unregister super power mode listener: ", e);
        }
    }

    /**
     * 注册电量变化广播回调
     *
     * @param context context
     */
    public void registerBatteryListener(Context context) {
        if (context == null) {
            return;
        }
        LogX.d("PowerConsumeManager", "register battery level listener");
        try {
            context.registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // Set only after registration succeeds, unlike the super power flag.
            mBatteryRegistered = true;
        } catch (Throwable e) {
            LogX.e("PowerConsumeManager", "register battery level listener failed: ", e);
        }
    }

    /**
     * 解注册电量变化广播回调
     *
     * @param context context
     */
    public void unregisterBatteryListener(Context context) {
        if (context == null) {
            return;
        }
        LogX.d("PowerConsumeManager", "unregister battery level listener");
        try {
            context.unregisterReceiver(mBatteryReceiver);
            mBatteryRegistered = false;
        } catch (Throwable e) {
            LogX.e("throwable caught during unregister battery level listener: ", e);
        }
    }

    /**
     * 注册省电模式 变化广播回调 和 ContentObserver
     *
     * @param context context
     */
    public void registerLowPowerListener(Context context) {
        if (context == null) {
            return;
        }
        LogX.d("PowerConsumeManager", "register low power mode listener");

        try {
            // The platform broadcast exists from API 21, so older devices rely on the settings
            // observer below alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.registerReceiver(mLowPowerReceiver, new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
                mLowPowerRegistered = true;
            }
        } catch (Throwable e) {
            LogX.e("PowerConsumeManager", "register low power mode listener with native api failed: ", e);
        }

        try {
            // Registered independently of the broadcast, so the flag becomes true if either
            // registration succeeds. notifyForDescendants is false, so only this exact setting URI
            // triggers onChange.
            context.getContentResolver().registerContentObserver(Settings.System.getUriFor("power_save_type"), false, mLowPowerObserver);
            mLowPowerRegistered = true;
        } catch (Throwable e) {
            LogX.e("PowerConsumeManager", "register low power mode listener with fos contentObserver failed: ", e);
        }
    }

    /**
     * 解注册省电模式 变化广播回调 和 ContentObserver
     *
     * @param context context
     */
    public void unregisterLowPowerListener(Context context) {
        if (context == null) {
            return;
        }
        LogX.d("PowerConsumeManager", "unregister low power mode listener");
        try {
            // Receiver and observer are removed in separate try blocks, so a failure on one still
            // lets the other be removed.
            context.unregisterReceiver(mLowPowerReceiver);
            mLowPowerRegistered = false;
        } catch (Throwable e) {
            LogX.e("throwable caught during unregister low power mode listener - receiver: ", e);
        }

        try {
            context.getContentResolver().unregisterContentObserver(mLowPowerObserver);
            mLowPowerRegistered = false;
        } catch (Throwable e) {
            LogX.e("throwable caught during unregister low power mode listener - observer: ", e);
        }
    }

    /**
     * 根据电量状态变化，控制基础任务的开启和暂停。<br>
     * 电量状态正常时恢复基础任务；处于低电量或省电模式时暂停基础任务。
     *
     * @param powerOk 电量状态是否正常
     */
    public void onPowerStateChanged(boolean powerOk) {
        // Called from the broadcast receivers and from the observer's handler thread. It pauses or
        // resumes on every call, even when the state has not changed.
        if (powerOk) {
            WarnSdkManager.getInstance().getTaskManager().resumeTasks(2, 1);
        } else {
            LogX.w("PowerConsumeManager", "check device in low battery or power save mode. try pause base tasks.");
            WarnSdkManager.getInstance().getTaskManager().pauseTasks(2, 1);
        }
    }
}
