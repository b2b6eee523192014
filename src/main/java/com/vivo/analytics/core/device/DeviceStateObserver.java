/*
 * Registers and unregisters Android system listeners for connectivity, screen and battery changes,
 * each kept in its own field so a second registration is refused while one is active. Each
 * listener first writes the new state into the static holders in NetworkUtils or DeviceStateUtils,
 * which other code reads. It calls the caller's ResultCallback only when that state differs from
 * what was held before. Register and unregister must be paired on the same instance, because
 * unregistering acts on the stored listener and then clears the field, which allows registration
 * again.
 */
package com.vivo.analytics.core.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.analytics.core.log.Logger;

/**
 * 监听设备状态
 */
public final class DeviceStateObserver {

    private static final String TAG = "DeviceStateObserver";
    /**
     * All registerReceiver, unregisterReceiver and system service lookups go through this one
     * context, so the listeners are tied to it.
     */
    private final Context context;

    /**
     * Non-null only while a network callback is registered on API 23 and above; the register
     * method also uses it as the guard against registering twice.
     */
    private ConnectivityManager.NetworkCallback networkCallback = null;
    /**
     * Below API 23 this receiver takes the place of networkCallback. The SDK version is fixed on a
     * device, so only one of the two fields is ever used.
     */
    private BroadcastReceiver connectivityReceiver = null;
    private BroadcastReceiver screenReceiver = null;
    private BroadcastReceiver batteryReceiver = null;

    public DeviceStateObserver(Context context) {
        this.context = context;
    }

    /**
     * Every call site in this class ignores the boolean that onResult returns.
     */
    public interface ResultCallback<T> {
        boolean onResult(T result);
    }

    /**
     * 注册网络状态监听
     *
     * @param callback {@link ResultCallback<boolean>}
     * @return 是否成功
     */
    public boolean registerNetworkObserver(final ResultCallback<Boolean> callback) {
        // Uses the platform NetworkCallback on API 23 (M) and above, and a CONNECTIVITY_ACTION
        // broadcast receiver below it. Returns true only when this call made a new registration;
        // returns false when one already exists or registration threw.
        ConnectivityManager cm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (null == networkCallback) {
                try {
                    networkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            // Reads the cached type before refreshing so a change can be detected.
                            // If the type read before differs from the one read after, the
                            // callback gets the current connected flag; if they are equal, only a
                            // debug line is logged.
                            int last = NetworkUtils.getNetworkType();
                            NetworkUtils.updateNetworkState(context);
                            if (last != NetworkUtils.getNetworkType()) {
                                if (callback != null) {
                                    callback.onResult(NetworkUtils.isNetworkConnected());
                                }
                            } else {
                                if (Logger.DEBUG) {
                                    Logger.debug(TAG, "network not change!!!");
                                }
                            }
                        }

                        @Override
                        public void onLost(Network network) {
                            // Uses the same before-and-after comparison as onAvailable, so losing
                            // a network reports nothing when the refreshed type equals the cached
                            // one.
                            int last = NetworkUtils.getNetworkType();
                            NetworkUtils.updateNetworkState(context);
                            if (last != NetworkUtils.getNetworkType()) {
                                if (callback != null) {
                                    callback.onResult(NetworkUtils.isNetworkConnected());
                                }
                            } else {
                                if (Logger.DEBUG) {
                                    Logger.debug(TAG, "network not change!!!");
                                }
                            }
                        }
                    };
                    // Refreshes the cache before registering, so the first onAvailable or onLost
                    // compares against the current state and not a value left from earlier.
                    NetworkUtils.updateNetworkState(context);
                    cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // The request is built without adding any conditions of its own.
                    NetworkRequest request = new NetworkRequest.Builder().build();
                    cm.registerNetworkCallback(request, networkCallback);
                    return true;
                } catch (Throwable t) {
                    if (Logger.DEBUG) {
                        Logger.error(TAG, "registerNetworkCallback", t);
                    }
                }
            }
        } else {
            if (null == connectivityReceiver) {
                try {
                    connectivityReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // Same change test as the callback path. The context passed to
                            // onReceive is used for the refresh.
                            int last = NetworkUtils.getNetworkType();
                            NetworkUtils.updateNetworkState(context);
                            if (last != NetworkUtils.getNetworkType()) {
                                if (callback != null) {
                                    callback.onResult(NetworkUtils.isNetworkConnected());
                                }
                            } else {
                                if (Logger.DEBUG) {
                                    Logger.debug(TAG, "network not change!!!");
                                }
                            }
                        }
                    };
                    // Seeds the cached state before the receiver starts getting broadcasts, just
                    // as the callback path does.
                    NetworkUtils.updateNetworkState(context);
                    context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                    return true;
                } catch (Throwable t) {
                    if (Logger.DEBUG) {
                        Logger.error(TAG, "registerNetworkReceiver", t);
                    }
                }
            }
        }

        // Reached when a listener is already registered or when registration threw.
        return false;
    }

    /**
     * 注销网络状态监听
     *
     * @return 是否成功
     */
    public boolean unregisterNetworkObserver() {
        // Picks the same branch as registration did, because both methods test the same SDK
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (null != networkCallback) {
                try {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    cm.unregisterNetworkCallback(networkCallback);
                    // Cleared only after unregistering succeeds. If the call throws, the field
                    // stays set and the method returns false.
                    networkCallback = null;
                    return true;
                } catch (Throwable t) {
                    if (Logger.DEBUG) {
                        Logger.error(TAG, "unRegisterNetworkCallback", t);
                    }
                }
            }
        } else {
            if (null != connectivityReceiver) {
                try {
                    // Unregisters through the same context used to register the receiver.
                    context.unregisterReceiver(connectivityReceiver);
                    connectivityReceiver = null;
                    return true;
                } catch (Throwable t) {
                    if (Logger.DEBUG) {
                        Logger.error(TAG, "unRegisterNetworkReceiver", t);
                    }
                }
            }
        }

        return false;
    }

    /**
     * 注册屏幕状态监听
     *
     * @param callback {@link ResultCallback<boolean>}
     * @return 是否成功
     */
    public boolean registerScreenObserver(final ResultCallback<Boolean> callback) {
        boolean register = false;
        // A receiver that already exists makes this method return false without registering again.
        if (null == screenReceiver) {
            try {
                screenReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Ignores null intents and intents with an empty action.
                        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                            String action = intent.getAction();
                            // Records the state before applying the broadcast so that only real
                            // transitions are reported. For example, ACTION_USER_PRESENT arriving
                            // after ACTION_SCREEN_ON keeps the state true and fires nothing.
                            boolean lastState = DeviceStateUtils.isScreenOn();

                            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                                DeviceStateUtils.setScreenOn(false);
                            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                                DeviceStateUtils.setScreenOn(true);
                            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                                DeviceStateUtils.setScreenOn(true);
                            }

                            boolean currentState = DeviceStateUtils.isScreenOn();
                            // A screen-off while the cached state is already off produces no
                            // callback.
                            if (lastState != currentState && callback != null) {
                                callback.onResult(currentState);
                            }
                        }
                    }
                };
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_USER_PRESENT);
                context.registerReceiver(screenReceiver, intentFilter);
                register = true;
            } catch (Throwable t) {
                if (Logger.DEBUG) {
                    Logger.error(TAG, "registerScreenReceiver", t);
                }
            }
        }

        Logger.error(TAG, "registerScreenReceiver success");

        // True only when this call created the receiver and registered it without an exception.
        return register;
    }

    /**
     * 注销屏幕状态监听
     *
     * @return 是否成功
     */
    public boolean unregisterScreenObserver() {
        // Clears the field only after unregistering succeeds, so a later register call can create
        // a fresh receiver.
        if (null != screenReceiver) {
            try {
                context.unregisterReceiver(screenReceiver);
                screenReceiver = null;
                return true;
            } catch (Throwable t) {
                if (Logger.DEBUG) {
                    Logger.error(TAG, "unRegisterScreenReceiver", t);
                }
            }
        }

        return false;
    }

    /**
     * A mutable snapshot that the battery receiver reuses. The same instance is handed to every
     * callback call, so its fields change on later broadcasts.
     */
    public static final class BatteryState {
        public int level;
        public int status;
        public int health;

        public BatteryState() {
            // These starting values of 0, unknown status and unknown health mean the first
            // broadcast with a positive level or a known status or health passes the change test.
            level = 0;
            status = BatteryManager.BATTERY_STATUS_UNKNOWN;
            health = BatteryManager.BATTERY_HEALTH_UNKNOWN;
        }

        @Override
        public String toString() {
            return "{level: " + level + ", status: " + status + ", health: " + health + "}";
        }
    }

    /**
     * 注册电量状态监听
     *
     * @param callback {@link ResultCallback<BatteryState>}
     * @return 是否成功
     */
    public boolean registerBatteryObserver(final ResultCallback<BatteryState> callback) {
        if (null == batteryReceiver) {
            try {
                batteryReceiver = new BroadcastReceiver() {
                    // One snapshot per receiver. It keeps the last reported values across
                    // broadcasts and is compared against each new one.
                    final BatteryState batteryState = new BatteryState();

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                                        BatteryManager.BATTERY_STATUS_UNKNOWN);
                                // With the defaults of 100, a missing level or scale reads as
                                // full.
                                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                                // Converts the level to a percentage with integer division. For
                                // example, level 45 on scale 50 gives 45*100/50 = 90, and level 2
                                // on scale 3 gives 66.
                                level = level * 100 / scale;
                                // The shared level is updated on every broadcast, whether or not
                                // the callback fires.
                                DeviceStateUtils.setBatteryLevel(level);
                                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH,
                                        BatteryManager.BATTERY_HEALTH_UNKNOWN);

                                // Reports when status or health changes, when the level rises, or
                                // on any broadcast while the battery is full. A drop in level
                                // alone is not reported and is not stored. For example, with 80
                                // stored and a discharging status, a discharging broadcast at 79
                                // fires nothing and 80 stays stored.
                                if (status != batteryState.status
                                        || level > batteryState.level
                                        || health != batteryState.health
                                        || status == BatteryManager.BATTERY_STATUS_FULL) {
                                    batteryState.status = status;
                                    batteryState.level = level;
                                    batteryState.health = health;
                                    if (callback != null) {
                                        callback.onResult(batteryState);
                                    }
                                }
                            }
                        }
                    }
                };
                //初始化
                DeviceStateUtils.setBatteryLevel(DeviceStateUtils.readBatteryCapacity(context));
                // ACTION_BATTERY_CHANGED is a sticky broadcast. The level is read from
                // BatteryManager just before this line so that getBatteryLevel has a real value
                // before the first broadcast arrives.
                context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                return true;
            } catch (Throwable t) {
                if (Logger.DEBUG) {
                    Logger.error(TAG, "registerBatteryReceiver", t);
                }
            }
        }
        // Reached when a battery receiver already exists or registration threw.
        return false;
    }

    /**
     * 注销电量状态监听
     *
     * @return 是否成功
     */
    public boolean unregisterBatteryObserver() {
        // Unregisters only the receiver stored by registerBatteryObserver; a fresh BatteryState
        // comes with the next registration.
        if (null != batteryReceiver) {
            try {
                context.unregisterReceiver(batteryReceiver);
                batteryReceiver = null;
                return true;
            } catch (Throwable t) {
                if (Logger.DEBUG) {
                    Logger.error(TAG, "unRegisterBatteryReceiver", t);
                }
            }
        }
        return false;
    }

}
