// Stand-in for com.vivo.vcode.Tracker of the vendor's VCode reporting SDK (not available): instead of
// uploading, it logs each event of an initialised module and keeps it in memory.
package com.vivo.vcode;

import android.util.Log;

import com.vivo.vcode.bean.SingleEvent;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private static final String TAG = "VCode";
    private static final List<SingleEvent> sEvents = new ArrayList<>();

    /**
     * @return false (and nothing kept) when the event's module was not initialised
     */
    public static boolean onSingleEvent(SingleEvent event) {
        if (event == null || !TrackerConfig.isInitialized(event.getModuleId())) {
            Log.w(TAG, "dropped, module not initialised: " + event);
            return false;
        }
        Log.d(TAG, "event " + event);
        synchronized (sEvents) {
            sEvents.add(event);
        }
        return true;
    }

    /**
     * The events kept so far, oldest first.
     */
    public static List<SingleEvent> getSingleEvents() {
        synchronized (sEvents) {
            return new ArrayList<>(sEvents);
        }
    }
}
