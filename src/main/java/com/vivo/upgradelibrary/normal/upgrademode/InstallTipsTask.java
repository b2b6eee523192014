/*
 * PrepareUpgradeTask posts this to the upgrade's handler when install-optimal mode is on and the
 * app is not known to be in the background. It hands the prepared ApkInstaller to the bridge's
 * InstallOptimal through onApkDownloadEnd. It does nothing if no InstallOptimal is registered.
 */
package com.vivo.upgradelibrary.normal.upgrademode;

import com.vivo.upgradelibrary.common.log.Logger;
import com.vivo.upgradelibrary.common.modulebridge.BridgeManager;
import com.vivo.upgradelibrary.normal.upgrademode.install.ApkInstaller;
import com.vivo.upgradelibrary.upmode.InstallOptimal;

final class InstallTipsTask implements Runnable {
    final PrepareUpgradeTask task;
    final ApkInstaller apkInstaller;

    InstallTipsTask(PrepareUpgradeTask task, ApkInstaller apkInstaller) {
        this.task = task;
        this.apkInstaller = apkInstaller;
    }

    @Override
    public final void run() {
        Logger.log("BaseNormalUpgrade", "this app was foreground, prepare show install tips dialog");
        InstallOptimal optimal = BridgeManager.getInstance().getInstallOptimal();
        if (optimal != null) {
            optimal.onApkDownloadEnd(this.apkInstaller);
        }

    }
}
