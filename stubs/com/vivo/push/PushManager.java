// Stand-in for the vivo push SDK's com.vivo.push.PushManager (vendor SDK, not available; there is no push
// server here): keeps the on/off state that turnOnPush sets, in the app's storage, and answers listeners.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.push.util.ContextDelegate;
import com.vivo.push.util.VivoPushException;

public class PushManager {

    /** Answers of IPushActionListener.onStateChanged. */
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_NOT_INITIALIZED = 1;

    private static final String PREFS = "vivo_push";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_NOTIFY_STYLE = "notify_style";

    private static PushManager sInstance;

    private final Context mContext;
    private volatile boolean mInitialized;

    private PushManager(Context context) {
        mContext = context;
    }

    public static synchronized PushManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new PushManager(app);
        }
        return sInstance;
    }

    public void initialize() throws VivoPushException {
        if (mContext.getPackageName() == null) {
            throw new VivoPushException("no package to register push for");
        }
        mInitialized = true;
    }

    public boolean isEnablePush() {
        return prefs().getBoolean(KEY_ENABLED, false);
    }

    public void turnOnPush(IPushActionListener listener) {
        int state;
        if (mInitialized) {
            prefs().edit().putBoolean(KEY_ENABLED, true).apply();
            state = STATE_SUCCESS;
        } else {
            state = STATE_NOT_INITIALIZED;
        }
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public void setNotifyStyle(int style) {
        prefs().edit().putInt(KEY_NOTIFY_STYLE, style).apply();
    }

    private SharedPreferences prefs() {
        return ContextDelegate.getContext(mContext).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
