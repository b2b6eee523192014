/*
 * Resumes an upgrade whose package is already downloaded. If silent install is possible, it either
 * shows the existing-file install dialog or, for an update marked silent, tries the silent
 * installer and then the normal installer. Otherwise it shows the file-exist dialog. It reads all
 * of its state from the NormalUpgrade it is given.
 */
package com.vivo.upgradelibrary.normal.upgrademode;

import com.vivo.upgradelibrary.UpgradeModleBuilder;
import com.vivo.upgradelibrary.common.utils.CommonUtils;
import com.vivo.upgradelibrary.common.utils.UpgradeUtils;

final class ContinueUpgradeTask implements Runnable {
    final NormalUpgrade upgrade;
    final String upgradeTag;

    ContinueUpgradeTask(NormalUpgrade upgrade, String upgradeTag) {
        this.upgrade = upgrade;
        this.upgradeTag = upgradeTag;
    }

    @Override
    public final void run() {
        if (SilentInstallChecker.canInstallSilently()) {
            if (!UpgradeUtils.isSilentUpgrade(this.upgrade.appUpdateInfo)) {
                // upgradeTag is passed where the helper expects a file path. The flag is true only
                // on a custom ROM when getIsReomveExitSetupButton() is false.
                this.upgrade.dialogHelper.showExistInstallDialog(this.upgradeTag,
                        CommonUtils.isCustomRom() && !UpgradeModleBuilder.getIsReomveExitSetupButton());
            } else if (!this.upgrade.silentInstaller.install(this.upgradeTag, -1)) {
                // Reached only when the silent installer returns false, so a failed silent attempt
                // still falls back to the normal installer with the same tag.
                this.upgrade.normalInstaller.install(this.upgradeTag, -1);
            }
        } else {
            this.upgrade.dialogHelper.showFileExistDialog(this.upgradeTag);
        }

    }
}
