/*
 * Persists the notification switch as one boolean in the default MMKV instance; when nothing is
 * stored, or no instance is returned, the switch reads as on.
 */
package com.vivo.usercenter.help;

import com.tencent.mmkv.MMKV;

public class NotificationHelper {

    private static final String KEY_NOTIFICATION_SWITCH = "mmkvNotificationSwitch";

    public static void setNotificationSwitch(boolean isChecked) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            mmkv.encode(KEY_NOTIFICATION_SWITCH, isChecked);
        }
    }

    public static boolean getNotificationSwitch() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            return mmkv.decodeBool(KEY_NOTIFICATION_SWITCH, true);
        }
        return true;
    }
}
