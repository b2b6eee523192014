/*
 * Starts installing a downloaded update by one of three paths. In install-optimal mode an
 * ApkInstaller is installed at once in the background or handed to InstallTipsTask otherwise. When
 * silent install is possible, the app installs silently in the background or shows the install
 * dialog in the foreground. All other cases use the default installer. State comes from the shared
 * NormalUpgrade: its update info, handler, installers and dialog helper.
 */
package com.vivo.upgradelibrary.normal.upgrademode;

import com.vivo.upgradelibrary.UpgradeModleBuilder;
import com.vivo.upgradelibrary.common.log.Logger;
import com.vivo.upgradelibrary.common.modulebridge.BridgeManager;
import com.vivo.upgradelibrary.common.modulebridge.bridge.AppStateBridge;
import com.vivo.upgradelibrary.common.upgrademode.BaseDialogHelper;
import com.vivo.upgradelibrary.common.utils.CommonUtils;
import com.vivo.upgradelibrary.normal.upgrademode.install.ApkInstaller;

final class PrepareUpgradeTask implements Runnable {
    final NormalUpgrade upgrade;
    final String upgradeTag;

    PrepareUpgradeTask(NormalUpgrade upgrade, String upgradeTag) {
        this.upgrade = upgrade;
        this.upgradeTag = upgradeTag;
    }

    @Override
    public final void run() {
        // Runs before every branch, including the early return, so dialog state is cleared even
        // when nothing gets installed.
        BaseDialogHelper.clearDialogState();

        if (upgrade.isInstallOptimalEnabled()) {
            // The ApkInstaller needs the update's file name, so without update info this mode does
            // nothing.
            if (upgrade.appUpdateInfo == null) {
                return;
            }

            final ApkInstaller dialogInfo = new ApkInstaller(upgrade.context, this.upgradeTag, upgrade.appUpdateInfo.filename);
            // in the background install at once, in the foreground let InstallOptimal show its tips first
            AppStateBridge bridge2 = BridgeManager.getInstance().getAppStateBridge();
            // A missing app-state bridge counts as foreground, so the tips task is posted instead
            // of installing directly.
            if (bridge2 != null && bridge2.isBackground()) {
                Logger.log("BaseNormalUpgrade", "this app was background, do install silent now");
                dialogInfo.install(true);
            } else {
                upgrade.handler.post(new InstallTipsTask(this, dialogInfo));
            }
        } else if (SilentInstallChecker.canInstallSilently()) {
            AppStateBridge bridge = BridgeManager.getInstance().getAppStateBridge();
            // Here too a missing bridge leads to the dialog. In the background the normal
            // installer runs only if the silent installer returns false.
            if (bridge != null && bridge.isBackground()) {
                if (!upgrade.silentInstaller.install(this.upgradeTag, -1)) {
                    upgrade.normalInstaller.install(this.upgradeTag, -1);
                }
            } else {
                upgrade.dialogHelper.showInstallDialog(this.upgradeTag,
                        CommonUtils.isCustomRom() && !UpgradeModleBuilder.getIsReomveExitSetupButton());
            }
        } else {
            upgrade.defaultInstaller.install(this.upgradeTag, -1);
        }

    }
}
