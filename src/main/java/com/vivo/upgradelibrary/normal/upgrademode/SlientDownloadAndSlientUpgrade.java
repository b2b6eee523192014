/*
 * Upgrade mode that neither prompts nor tracks progress. prepareDownload and progress updates do
 * nothing but log, and a finished or already-present download goes straight to the shared
 * InstallManager. Cancellations and most failures are reported as UpGradeState values through
 * callBackUpgradeState. Battery level is checked both before the upgrade continues and again
 * before each install.
 */
package com.vivo.upgradelibrary.normal.upgrademode;

import com.vivo.upgradelibrary.common.log.Logger;
import com.vivo.upgradelibrary.common.modulebridge.InstallStateManager;
import com.vivo.upgradelibrary.common.upgrademode.BaseUpgrade;
import com.vivo.upgradelibrary.common.upgrademode.download.DownloadState;
import com.vivo.upgradelibrary.common.utils.CommonUtils;
import com.vivo.upgradelibrary.normal.upgrademode.install.InstallManager;
import com.vivo.upgradelibrary.upmode.UpGradeState;

public class SlientDownloadAndSlientUpgrade extends UiBaseUpgrade {
    public static final String TAG = "SlientDownloadAndSlientUpgrade";

    public SlientDownloadAndSlientUpgrade(BaseUpgrade.UpgradeCallback callback) {
        super(callback);
        Logger.log(TAG, "SlientDownloadAndSlientUpgrade");
    }

    @Override
    public void prepareUpgrade(boolean fileExist) {
        Logger.log(TAG, "prepareUpgrade");
        doPrepareUpgrade(TAG, fileExist);
    }

    @Override
    public void prepareDownload(float progress) {
        Logger.log(TAG, "prepareDownload");
    }

    @Override
    public void onDownloadSuccess(String downloadPath) {
        Logger.log(TAG, "onDownloadSuccess: file path is " + downloadPath);
        installAfterDownload(downloadPath);
    }

    @Override
    public void onDownloadCancel() {
        Logger.log(TAG, "onDownloadCanceled");
        callBackUpgradeState(UpGradeState.CANCELED_WITH_DOWNLOAD_FAILED);
    }

    @Override
    public void onDownloadFailed(DownloadState state) {
        if (null == state) {
            Logger.log(TAG, "download state is null");
            return;
        }
        Logger.log(TAG, "onDownloadFailed:" + state.getMessage() + " code:" + state.getCode());
        // Only codes 3, 22 and 24 change anything. Code 6 and any other code are just logged, and
        // the upgrade gets no state callback.
        switch (state.getCode()) {
            case 3:
                callBackUpgradeState(UpGradeState.CANCELED_WITH_LOW_DISK);
                break;
            case 6:
                Logger.log(TAG, "onDownloadSuccess,but md5 is error");
                break;
            case 22:
                dealDownloadError(state.getCode());
                break;
            case 24:
                callBackUpgradeState(UpGradeState.CANCELED_WITH_NONE_NETWORK);
                break;
            default:
                Logger.log(TAG, "downloadFailed" + state.toString());
                break;
        }
    }

    @Override
    public void onProgressUpdate(float progress, boolean isPatch) {
    }

    @Override
    public void installWhenFileExist(String filePath) {
        super.installWhenFileExist(filePath);
        Logger.log(TAG, "installWhenFileExist " + filePath);
        // InstallManager is a shared singleton, so the allowed flag is set right before every
        // install() to keep an earlier call's flag from applying. install() is called even when
        // the flag is false.
        InstallManager.getInstance().setInstallAllowed(checkCanInstall());
        InstallManager.getInstance().install(filePath);
    }

    @Override
    public int getUpgradeLevel() {
        return 8;
    }


    @Override
    public void installAfterDownload(String filePath) {
        super.installAfterDownload(filePath);
        Logger.log(TAG, "installAfterDownload");
        InstallManager.getInstance().setInstallAllowed(checkCanInstall());
        InstallManager.getInstance().install(filePath);
    }

    @Override
    public boolean checkCanContinueUpgrade() {
        // Low battery reports CANCELED_WITH_LOW_POWER and returns false so the caller stops.
        // Otherwise the upgrade continues.
        if (!CommonUtils.isBatteryEnough(context)) {
            Logger.log(TAG, "low power now, cancel upgrade");
            callBackUpgradeState(UpGradeState.CANCELED_WITH_LOW_POWER);
            return false;
        }
        return true;
    }

    @Override
    public void dealNoneNetWorkBeforeDownload() {
        super.dealNoneNetWorkBeforeDownload();
        Logger.log(TAG, "handle none network");
        callBackUpgradeState(UpGradeState.CANCELED_WITH_NONE_NETWORK);
    }


    @Override
    public void dealDownloadFileExist(String downloadPath) {
        super.dealDownloadFileExist(downloadPath);
        Logger.log(TAG, "dealDownloadFileExist " + downloadPath);
        // An ignored version stops here with only a log line: no install and no state callback.
        if (CommonUtils.IgnoreVersionChecker.isIgnored(appUpdateInfo)) {
            Logger.log(TAG, "file exist but upgrade is stop because Ignore Version");
        } else {
            installWhenFileExist(downloadPath);
        }

    }

    /**
     * Returns false without any callback when the stored install state for stateKey is 50. It
     * returns false with a low-power callback when the battery is short, and true otherwise. The
     * battery check therefore runs again on every install, not only in checkCanContinueUpgrade.
     */
    private boolean checkCanInstall() {
        if (InstallStateManager.getInstance().getState(stateKey) != 50) {
            if (!CommonUtils.isBatteryEnough(context)) {
                Logger.log(TAG, "low power now, cancel install");
                callBackUpgradeState(UpGradeState.CANCELED_WITH_LOW_POWER);
                return false;
            }

            return true;
        }

        return false;
    }
}
