// Stand-in for the vivo push SDK's com.vivo.push.util.ContextDelegate (vendor SDK, not available): when enabled,
// the push client keeps its state in device-protected storage, so it can be read before the user unlocks.
package com.vivo.push.util;

import android.content.Context;
import android.os.Build;

public final class ContextDelegate {

    private static volatile boolean sEnable;

    private ContextDelegate() {
    }

    public static void setEnable(boolean enable) {
        sEnable = enable;
    }

    public static Context getContext(Context context) {
        if (sEnable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !context.isDeviceProtectedStorage()) {
            return context.createDeviceProtectedStorageContext();
        }
        return context;
    }
}
