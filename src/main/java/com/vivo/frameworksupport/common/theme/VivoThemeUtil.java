/*
 * Builds one shared theme helper lazily, picking the implementation from the system ROM version
 * and, on older ROMs, from which dialog style resources exist. The first call's context goes into
 * the chosen helper; later calls return the cached instance whatever context they pass.
 */
package com.vivo.frameworksupport.common.theme;

import android.content.Context;

import com.vivo.frameworksupport.CLog;
import com.vivo.frameworksupport.common.VersionUtil;

/**
 * vivo theme util
 *
 */
public class VivoThemeUtil {

    /**
     * Set once under LOCK and never reset, so a later version change has no effect here.
     */
    private static IThemeUtil sThemeUtil;
    private static final String TAG = "VivoThemeUtil";

    /**
     * Zero-length array used only as a monitor for the lazy creation.
     */
    private static byte[] LOCK = new byte[0];

    public static IThemeUtil getInstance(Context context) {
        // The null check and the assignment both sit inside the lock, so concurrent first calls
        // create a single instance.
        synchronized (LOCK) {
            if ((VivoThemeUtil.sThemeUtil == null)) {
                float currentVersion = VersionUtil.getSystemRomVersion();
                CLog.i(TAG, "system version = " + currentVersion);
                // The negative version is checked first, so non-vivo devices skip the ROM 3 and
                // 2.5.1 tests.
                if (currentVersion < 0) {
                    CLog.w(TAG, "no vivo phone!!!!!");
                    //do not adapt the other phones, use 2.5 compat util
                    VivoThemeUtil.sThemeUtil = new ThemeUtilForRom25(context);
                } else if (VersionUtil.isAboveOrEqualRom3()) {
                    CLog.i(TAG, "new ThemeUtilForRom30Above()");
                    VivoThemeUtil.sThemeUtil = new ThemeUtilForRom30Above(context);
                } else if (VersionUtil.isEqualRom2_5_1()) {
                    CLog.i(TAG, "ROM2.5.1, new ThemeUtilForRom251()");
                    VivoThemeUtil.sThemeUtil = new ThemeUtilForRom251(context);
                } else {
                    int rom25StyleId = context.getResources().getIdentifier("vivo:style/Theme.bbk.AlertDialog", null, null);
                    int rom251StyleId = context.getResources().getIdentifier("vivo:style/Theme.Vigour.Light.Dialog.Alert", null, null);
                    // A missing 2.5 style together with a present 2.5.1 style is treated as ROM
                    // 2.5.1, and changeVersion is called before the helper is made.
                    if (rom25StyleId <= 0 && rom251StyleId > 0) {
                        VersionUtil.changeVersion(2.51F);
                        VivoThemeUtil.sThemeUtil = new ThemeUtilForRom251(context);
                        CLog.i(TAG, "2.5 resource not found, new ThemeUtilForRom251()");
                    } else {
                        VivoThemeUtil.sThemeUtil = new ThemeUtilForRom25(context);
                        CLog.i(TAG, "new ThemeUtilForRom25()");
                    }
                }
            }
        }
        return VivoThemeUtil.sThemeUtil;
    }

    private VivoThemeUtil() {

    }

}
