// Stand-in for com.vivo.vcode.TrackerConfig of the vendor's VCode reporting SDK (not available): keeps the
// modules initialised for reporting and the identifier mask.
package com.vivo.vcode;

import android.app.Application;
import android.util.Log;

import com.vivo.vcode.bean.ModuleInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrackerConfig {
    private static final String TAG = "VCode";
    private static final Map<String, ModuleInfo> sModules = new ConcurrentHashMap<>();
    private static volatile int sIdentifier;

    public static void initByComponent(Application application, boolean isDebug, ModuleInfo moduleInfo) {
        if (application == null || moduleInfo == null) {
            throw new IllegalArgumentException("application and moduleInfo must not be null");
        }
        sModules.put(moduleInfo.getModuleId(), moduleInfo);
        Log.d(TAG, "init " + moduleInfo);
    }

    /**
     * @param identifier bit mask of the identifiers the app can not supply
     */
    public static void setIdentifier(int identifier) {
        sIdentifier = identifier;
        Log.d(TAG, "identifier mask " + identifier);
    }

    static boolean isInitialized(String moduleId) {
        return moduleId != null && sModules.containsKey(moduleId);
    }
}
