package com.vivo.warnsdk.prefs;

import com.vivo.warnsdk.manager.WarnSdkManager;

/**
 * The SDK's config cache, kept in the SharedPreferences file "warnsdk_config". Opened with the
 * SDK's context on first use.
 */
public class ConfigStore extends PreferenceStore {
    private static final String SP_NAME = "warnsdk_config";
    private static volatile ConfigStore sInstance;

    private ConfigStore() {
        open(WarnSdkManager.getInstance().getContext(), SP_NAME);
    }

    public static ConfigStore getInstance() {
        if (sInstance == null) {
            synchronized (ConfigStore.class) {
                if (sInstance == null) {
                    sInstance = new ConfigStore();
                }
            }
        }
        return sInstance;
    }
}
