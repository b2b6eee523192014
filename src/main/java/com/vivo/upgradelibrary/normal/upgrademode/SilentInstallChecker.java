/*
 * Decides whether the silent install path may be used, and ContinueUpgradeTask and
 * PrepareUpgradeTask branch on the answer. Custom ROMs and other systems are checked by different
 * rules.
 */
package com.vivo.upgradelibrary.normal.upgrademode;

import android.content.Context;

import com.vivo.upgradelibrary.common.modulebridge.AppContextManager;
import com.vivo.upgradelibrary.common.modulebridge.ConfigManager;
import com.vivo.upgradelibrary.common.utils.CommonUtils;
import com.vivo.upgradelibrary.common.utils.InstallUtils;
import com.vivo.upgradelibrary.normal.upgrademode.install.service.InstallServiceHelper;

public final class SilentInstallChecker {
    public static boolean canInstallSilently() {
        Context context = AppContextManager.getInstance().getContext();
        // Without an application context nothing can be checked, so the answer is false.
        if (context == null) {
            return false;
        } else if (CommonUtils.isCustomRom()) {
            if (CommonUtils.hasInstallPermission(context)) {
                return true;
            } else {
                // Lacking install permission, an available install service is accepted instead.
                // connect() is started as a side effect, so merely asking can open that
                // connection.
                if (InstallServiceHelper.getInstance().isAvailable()) {
                    InstallServiceHelper.getInstance().connect();
                    return true;
                }

                return false;
            }
        } else {
            // Outside custom ROMs, both an available installer and a config that does not forbid
            // silent install are needed.
            if (InstallUtils.isInstallerAvailable(context)) {
                ConfigManager.getInstance();
                if (!ConfigManager.isSilentInstallForbidden()) {
                    return true;
                }
            }
            return false;
        }
    }
}
