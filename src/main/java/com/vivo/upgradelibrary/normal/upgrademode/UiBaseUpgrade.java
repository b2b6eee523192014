/*
 * Base for upgrade modes. startUpgrade runs UpgradeUtils.prepare() before the inherited start, and
 * download checks the network and storage permission before calling doDownload. Subclasses such as
 * SlientDownloadAndSlientUpgrade decide the reaction, for example in
 * dealNoneNetWorkBeforeDownload.
 */
package com.vivo.upgradelibrary.normal.upgrademode;

import com.vivo.upgradelibrary.common.log.Logger;
import com.vivo.upgradelibrary.common.modulebridge.BridgeManager;
import com.vivo.upgradelibrary.common.modulebridge.ConfigManager;
import com.vivo.upgradelibrary.common.modulebridge.bridge.PermissionBridge;
import com.vivo.upgradelibrary.common.upgrademode.BaseUpgrade;
import com.vivo.upgradelibrary.common.utils.CommonUtils;
import com.vivo.upgradelibrary.common.utils.DeviceUtils;
import com.vivo.upgradelibrary.common.utils.NetworkUtils;
import com.vivo.upgradelibrary.common.utils.UpgradeUtils;

public abstract class UiBaseUpgrade extends BaseUpgrade {
    public UiBaseUpgrade(BaseUpgrade.UpgradeCallback callback) {
        super(callback);
    }

    @Override
    public void startUpgrade() {
        UpgradeUtils.prepare();
        super.startUpgrade();
    }

    @Override
    public void download(final boolean auto) {
        // With no connection, only the subclass hook runs and no download starts.
        if (!NetworkUtils.isConnected(context)) {
            dealNoneNetWorkBeforeDownload();
            Logger.log("UiBaseUpgrade", "doDownload: network unconnected...");
        } else {
            // storage permission has to be granted before the download may start
            if (ConfigManager.getInstance().isStoragePermissionRequired() && !CommonUtils.hasStoragePermission()
                    && !DeviceUtils.isStoragePermissionExempt()) {
                PermissionBridge permissionService = BridgeManager.getInstance().getPermissionBridge();
                // Without a permission bridge, the download is dropped with just a log line.
                if (permissionService == null) {
                    Logger.log("UiBaseUpgrade", "download but cannot request storage permission");
                    return;
                }

                // Whether or not the request is made, the method returns below without
                // downloading. When the bridge is disabled or cannot request, nothing further
                // happens. Otherwise StoragePermissionCallback receives this upgrade and the same
                // auto flag.
                if (permissionService.isEnabled() && permissionService.canRequest()) {
                    permissionService.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                            new StoragePermissionCallback(this, auto));
                }

                return;
            }

            doDownload(auto);
        }

    }
}
